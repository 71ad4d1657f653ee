SELECT A.*
  FROM (SELECT P.PESSOA,
               P.IDUNICO,
               P.TIPOPESSOA,
               P.NOME,
               P.NOMEFANTASIA,
               P.CNPJ_CPF,
               P.FORNECEDOR,
               P.SITUACAO,
               S.DESCRICAO AS SITUACAODESCRICAO,
               P.DATAINISUSPENSAO,
               P.DATAFINSUSPENSAO,
               P.DATAPUBLICACAO,
               P.OBSERVACAO,
               AR.IDARQUIVO AS ARQUIVOID,
               AR.NOMEARQUIVO AS ARQUIVONOME,
               T.DESCRICAO AS TIPODESCRICAO,
               P.PROCESSOADMINISTRATIVO
          FROM ${db.compras.schema}.PESSOA P
          LEFT JOIN ${db.compras.schema}.CLSITUACAOPESSOA S
            ON S.SITUACAO = P.SITUACAO
          LEFT JOIN ${db.compras.schema}.CLTIPOOCORRENCIA T
            ON T.TIPO = P.TIPO
          LEFT JOIN ${db.compras.schema}.CLARQUIVO AR
            ON AR.ID = P.IDARQUIVO
           AND COALESCE(AR.ARQUIVOSIGILOSO, 'N') <> 'S') A
