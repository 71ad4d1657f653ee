SELECT T.FONTERECURSO AS RECEITA,
       FR.DESCRICAO AS DESCRICAO,
       SUM(T.VALORORCADO) AS VALORORCADO,
       SUM(T.VALORATUALIZADO) AS VALORATUALIZADO,
       SUM(T.VALORARRECADADO) AS VALORARRECADADO
  FROM (SELECT R.FONTERECURSO,
               NVL(R.VALORORCADO, 0) AS VALORORCADO,
               NVL(R.VALORORCADO, 0) + NVL((SELECT SUM(RECM.VALORALTERACAO)
                                              FROM ${db.contabilidade.schema}.RECEITAMENSAL RECM
                                             WHERE RECM.ENTIDADE = R.ENTIDADE
                                               AND RECM.EXERCICIO = R.EXERCICIO
                                               AND RECM.RECEITA = R.RECEITA), 0) AS VALORATUALIZADO,
               NVL((SELECT SUM(RD.VALOR)
                      FROM ${db.contabilidade.schema}.RECEITADIARIA RD
                     WHERE RD.ENTIDADE = R.ENTIDADE
                       AND RD.EXERCICIO = R.EXERCICIO
                       AND RD.RECEITA = R.RECEITA), 0) AS VALORARRECADADO
          FROM ${db.contabilidade.schema}.RECEITA R
         WHERE R.ENTIDADE = :entidade
           AND R.EXERCICIO = :exercicio
           AND R.ACEITAMOVIMENTACAO = 'S') T
  LEFT JOIN ${db.contabilidade.schema}.FONTERECURSO FR ON FR.FONTERECURSO = T.FONTERECURSO
 GROUP BY T.FONTERECURSO, FR.DESCRICAO
 ORDER BY T.FONTERECURSO
