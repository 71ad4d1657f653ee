SELECT M.DESCRICAO,
       M.LINK,
       M.DATA
  FROM ${db.compras.schema}.CLMIDIASONLINE M
 WHERE M.ENTIDADE = :entidade
   AND M.EXERCICIO = :exercicio
   AND M.TIPOLICITACAO = :tipoLicitacao
   AND M.LICITACAO = :licitacao
 ORDER BY M.SEQUENCIA
