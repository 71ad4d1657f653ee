SELECT R.ID,
       R.UUID,
       R.PESSOA,
       R.DATA,
       R.TIPO,
       R.OBSERVACAO,
       R.NUMEROPROTOCOLO,
       R.DATAPROTOCOLO,
       R.ANALISE,
       CASE R.ANALISE WHEN 'D' THEN 'Deferido' WHEN 'I' THEN 'Indeferido' WHEN 'P' THEN 'Parcialmente deferido' ELSE 'Em análise' END AS ANALISEDESCRICAO,
       P.NOME AS PESSOANOME,
       P.CNPJ_CPF AS PESSOACNPJCPF,
       R.RESPEITADOPRAZOLEGAL
  FROM ${db.compras.schema}.CLRECURSO R
  LEFT JOIN ${db.compras.schema}.PESSOA P
    ON P.PESSOA = R.PESSOA
 WHERE R.ENTIDADE = :entidade
   AND R.EXERCICIO = :exercicio
   AND R.TIPOLICITACAO = :tipoLicitacao
   AND R.LICITACAO = :licitacao
 ORDER BY R.NUMERO
