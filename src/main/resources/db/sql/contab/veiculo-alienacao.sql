SELECT PA.ID,
       PA.DESCRICAO,
       PA.TIPO
  FROM ${db.contabilidade.schema}.PAT_ALIENACAO PA
 WHERE EXISTS (SELECT 1
                 FROM ${db.contabilidade.schema}.PAT_VEICULO V
                 JOIN ${db.contabilidade.schema}.PAT_BEM B
                   ON B.ENTIDADE = V.ENTIDADE
                  AND B.TIPO = V.TIPO
                  AND B.BEM = V.BEM
                  AND B.CHAPA = V.CHAPA
                WHERE B.INCORPORACAO = PA.ID)
 ORDER BY PA.DESCRICAO
