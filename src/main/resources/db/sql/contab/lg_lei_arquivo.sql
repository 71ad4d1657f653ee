SELECT L.ID,
       L.ANO,
       'lei-' || L.ID || '-' || L.ANO || '.pdf' AS NOMEARQUIVO,
       L.ID AS IDARQUIVO,
       L.DATAPUBLICACAO,
       'LEGISLATIVOLEI' AS TABELA
  FROM ${db.contabilidade.schema}.LEGISLATIVOLEI L
 WHERE L.ID = :IDLEIATO
   AND L.ANO = :ANO
