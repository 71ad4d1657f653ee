SELECT A.ESTADOCONSERVACAO
  FROM ${db.contabilidade.schema}.PAT_BEM A
 WHERE A.ENTIDADE = :entidade
   AND A.TIPO = :tipo
   AND A.BEM = :bem
   AND A.CHAPA = :chapa
