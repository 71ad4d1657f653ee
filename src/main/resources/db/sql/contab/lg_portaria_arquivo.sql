SELECT L.ID,
       L.ANO,
       'portaria-' || L.ID || '-' || L.ANO || '.pdf' AS NOMEARQUIVO,
       L.ID AS IDARQUIVO,
       L.DATAPUBLICACAO,
       'LEGISLATIVOPORTARIA' AS TABELA
  FROM ${db.contabilidade.schema}.LEGISLATIVOPORTARIA L
 WHERE L.ID = :IDLEIATO
   AND L.ANO = :ANO
