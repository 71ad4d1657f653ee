SELECT R.IDSCONTRIBUINTES,
       R.NOME,
       R.CNPJCPF,
       R.VALOR
  FROM (SELECT STRING_AGG(CAST(X.ID AS VARCHAR(20)), ',') AS IDSCONTRIBUINTES,
               X.NOME,
               X.CNPJCPF,
               SUM(X.VALOR) AS VALOR,
               ROW_NUMBER() OVER (ORDER BY X.NOME, X.CNPJCPF) AS RN
          FROM (SELECT p.ID,
                       p.NOME,
                       p.CNPJCPF,
                       SUM(vp.VALOR) AS VALOR
                  FROM ${db.smt.schema}.CONTRIBUINTE p
                  JOIN ${db.smt.schema}.DIVIDAATIVA vp
                    ON vp.CONTRIBUINTE = p.ID
                 WHERE 1 = 1 $[FILTRO]
                 GROUP BY p.ID, p.NOME, p.CNPJCPF) X
         GROUP BY X.NOME, X.CNPJCPF) R
 WHERE R.RN > :start
   AND R.RN <= :end
 ORDER BY R.RN
