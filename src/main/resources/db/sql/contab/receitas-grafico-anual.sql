SELECT T.MES,
       SUM(T.VALORPREVISTO) AS VALORPREVISTO,
       SUM(T.VALORARRECADADO) AS VALORARRECADADO
  FROM (SELECT RECM.MES,
               NVL(RECM.VALORPREVISTO, 0) AS VALORPREVISTO,
               0 AS VALORARRECADADO
          FROM ${db.contabilidade.schema}.RECEITA R
          JOIN ${db.contabilidade.schema}.RECEITAMENSAL RECM
            ON RECM.ENTIDADE = R.ENTIDADE
           AND RECM.EXERCICIO = R.EXERCICIO
           AND RECM.RECEITA LIKE RTRIM(R.RECEITA, '0') || '%' $[FILTRORECEITAMENSAL]
         WHERE R.ENTIDADE = :entidade
           AND R.EXERCICIO = :exercicio
           AND R.RECEITA = :receita
        UNION ALL
        SELECT EXTRACT(MONTH FROM RD.DATA) AS MES,
               0 AS VALORPREVISTO,
               NVL(RD.VALOR, 0) AS VALORARRECADADO
          FROM ${db.contabilidade.schema}.RECEITA R
          JOIN ${db.contabilidade.schema}.RECEITADIARIA RD
            ON RD.ENTIDADE = R.ENTIDADE
           AND RD.EXERCICIO = R.EXERCICIO
           AND RD.RECEITA LIKE RTRIM(R.RECEITA, '0') || '%' $[FILTRORECEITADIARIA]
         WHERE R.ENTIDADE = :entidade
           AND R.EXERCICIO = :exercicio
           AND R.RECEITA = :receita $[FILTRO]) T
 GROUP BY T.MES
 ORDER BY T.MES
