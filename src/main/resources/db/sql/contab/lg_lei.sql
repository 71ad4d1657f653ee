SELECT A.LEI AS ID,
       A.TIPOLEI AS TIPO,
       'Lei' AS NATUREZA,
       A.LEI AS NUMERO,
       A.ANO AS EXERCICIO,
       ${db.contabilidade.schema}.BLOBTOVARCHAR(A.DESCRICAOBLOB) AS DESCRICAO,
       A.DATALEI AS DATA,
       A.DATALEI AS DATAPUBLICACAO,
       A.SUMULA,
       'L' AS SISTEMA,
       (SELECT COUNT(*)
          FROM ${db.contabilidade.schema}.LG_ARQUIVO ARQ
         WHERE ARQ.NATUREZA = 'LEI'
           AND ARQ.ANO = A.ANO
           AND ARQ.NUMERO = A.LEI) AS TOTALARQUIVO
  FROM ${db.contabilidade.schema}.LG_LEI A
 WHERE A.PUBLICAPORTAL = 'S'
