SELECT NVL(SUM(R.VALORORCADO), 0)
     + NVL((SELECT SUM(RECM.VALORALTERACAO)
              FROM ${db.contabilidade.schema}.RECEITAMENSAL RECM
              JOIN ${db.contabilidade.schema}.RECEITA A
                ON A.ENTIDADE = RECM.ENTIDADE
               AND A.EXERCICIO = RECM.EXERCICIO
               AND A.RECEITA = RECM.RECEITA
             WHERE RECM.ENTIDADE = :entidade
               AND RECM.EXERCICIO = :exercicio
               AND A.ACEITAMOVIMENTACAO = 'S'), 0) AS VALORATUALIZADO
  FROM ${db.contabilidade.schema}.RECEITA R
 WHERE R.ENTIDADE = :entidade
   AND R.EXERCICIO = :exercicio
   AND R.ACEITAMOVIMENTACAO = 'S'
