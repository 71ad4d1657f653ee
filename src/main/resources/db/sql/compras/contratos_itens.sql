SELECT I.ENTIDADE,
       I.EXERCICIO,
       I.CONTRATO,
       I.LOTE,
       I.ORDEM,
       I.ITEM,
       I.DESCRICAO,
       I.UNIDADE,
       I.QUANTIDADE,
       I.VALORUNITARIO,
       I.VALOR,
       I.OBSERVACAO
  FROM ${db.compras.schema}.CLCONTRATOITEM I
 WHERE I.ENTIDADE = :entidade
   AND I.EXERCICIO = :exercicio
   AND I.CONTRATO = :contrato
 ORDER BY I.LOTE, I.ORDEM
