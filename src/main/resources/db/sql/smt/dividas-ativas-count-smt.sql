SELECT COUNT(*)
  FROM (SELECT p.NOME,
               p.CNPJCPF
          FROM ${db.smt.schema}.CONTRIBUINTE p
          JOIN ${db.smt.schema}.DIVIDAATIVA vp
            ON vp.CONTRIBUINTE = p.ID
         WHERE 1 = 1 $[FILTRO]
         GROUP BY p.NOME, p.CNPJCPF) C
