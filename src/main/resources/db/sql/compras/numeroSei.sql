SELECT S.ID,
       S.NUMEROSEI,
       S.DESCRICAO,
       S.LINK
  FROM ${db.compras.schema}.CLLICITACAOSEI S
 WHERE S.ENTIDADE = :entidade
   AND S.EXERCICIO = :exercicio
   AND S.TIPOLICITACAO = :tipoLicitacao
   AND S.LICITACAO = :licitacao
 ORDER BY S.ID
