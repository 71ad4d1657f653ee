SELECT ID,
       DESCRICAO
  FROM ${db.contabilidade.schema}.TIPOOPERACAORECEITA
