SELECT L.ID,
       L.ANO,
       'decreto-' || L.ID || '-' || L.ANO || '.pdf' AS NOMEARQUIVO,
       L.ID AS IDARQUIVO,
       L.DATAPUBLICACAO,
       'LEGISLATIVODECRETO' AS TABELA
  FROM ${db.contabilidade.schema}.LEGISLATIVODECRETO L
 WHERE L.ID = :IDLEIATO
   AND L.ANO = :ANO
