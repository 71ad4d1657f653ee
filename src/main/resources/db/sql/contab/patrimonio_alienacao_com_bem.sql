SELECT PA.ID,
       PA.DESCRICAO,
       PA.TIPO
  FROM ${db.contabilidade.schema}.PAT_ALIENACAO PA
 WHERE EXISTS (SELECT 1
                 FROM ${db.contabilidade.schema}.PAT_BEM B
                WHERE B.INCORPORACAO = PA.ID)
 ORDER BY PA.DESCRICAO
