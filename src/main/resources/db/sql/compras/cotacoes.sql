SELECT C.COTACAO,
       C.PESSOA,
       P.NOME AS FORNECEDOR,
       P.CNPJ_CPF AS CNPJCPF,
       C.DATA,
       C.VALOR
  FROM ${db.compras.schema}.CLCOTACAO C
  JOIN ${db.compras.schema}.PESSOA P
    ON P.PESSOA = C.PESSOA
 WHERE C.ENTIDADE = :entidade
   AND C.EXERCICIO = :exercicio
   AND C.TIPOLICITACAO = :tipoLicitacao
   AND C.LICITACAO = :licitacao
 ORDER BY C.COTACAO, C.VALOR
