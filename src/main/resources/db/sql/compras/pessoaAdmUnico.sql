SELECT A.*
  FROM (SELECT U.ID,
               P.PESSOA,
               U.TIPOPESSOA,
               U.NOME,
               U.NOMEFANTASIA,
               U.CNPJ_CPF,
               U.FORNECEDOR,
               U.INATIVO,
               COALESCE(O.SITUACAO, 0) AS SITUACAO,
               S.DESCRICAO AS SITUACAODESCRICAO,
               O.DATAINISUSPENSAO,
               O.DATAFIMSUSPENSAO,
               O.DATAFIMSUSPENSAO AS DATAFINSUSPENSAO,
               O.DATAPUBLICACAO,
               O.OBSERVACAO,
               O.IDARQUIVO AS ARQUIVOID,
               O.NOMEARQUIVO AS ARQUIVONOME,
               T.DESCRICAO AS TIPODESCRICAO,
               O.PROCESSOADMINISTRATIVO
          FROM %1$s.PESSOA U
          LEFT JOIN ${db.compras.schema}.PESSOA P
            ON P.IDUNICO = U.ID
          LEFT JOIN %1$s.PESSOAOCORRENCIA O
            ON O.PESSOA = U.ID
           AND O.ID = (SELECT MAX(O2.ID)
                         FROM %1$s.PESSOAOCORRENCIA O2
                        WHERE O2.PESSOA = U.ID)
          LEFT JOIN ${db.compras.schema}.CLSITUACAOPESSOA S
            ON S.SITUACAO = COALESCE(O.SITUACAO, 0)
          LEFT JOIN ${db.compras.schema}.CLTIPOOCORRENCIA T
            ON T.TIPO = O.TIPO) A
