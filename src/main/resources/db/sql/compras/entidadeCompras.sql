SELECT E.ENTIDADE AS ID,
       E.NOME,
       E.CNPJ,
       E.LOGRADOURO,
       E.CIDADE,
       E.UNIDADEFEDERACAO AS UF,
       E.CEP,
       E.ENTIDADEPRINCIPAL,
       E.TIPOENTIDADE,
       E.TELEFONE
  FROM ${db.compras.schema}.ENTIDADE E
 WHERE E.ENTIDADE = :entidade
