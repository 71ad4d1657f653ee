SELECT TB2.*
  FROM (SELECT RECEITA.ENTIDADE,
               RECEITA.RECEITA,
               RECEITA.DESCRICAO,
               RECEITA.NIVEL,
               RECEITA.FONTERECURSO,
               FONTERECURSO.DESCRICAO AS DESCRICAOFONTE,
               NVL(RECEITA.VALORORCADO, 0) AS VALORORCADO,
               NVL(RECEITA.VALORORCADO, 0) + NVL((SELECT SUM(RECM.VALORALTERACAO)
                                                    FROM ${db.contabilidade.schema}.RECEITAMENSAL RECM
                                                   WHERE RECM.ENTIDADE = RECEITA.ENTIDADE
                                                     AND RECM.EXERCICIO = RECEITA.EXERCICIO
                                                     AND RECM.RECEITA = RECEITA.RECEITA), 0) AS VALORATUALIZADO,
               NVL((SELECT SUM(RD.VALOR)
                      FROM ${db.contabilidade.schema}.RECEITADIARIA RD
                     WHERE RD.ENTIDADE = RECEITA.ENTIDADE
                       AND RD.EXERCICIO = RECEITA.EXERCICIO
                       AND RD.RECEITA = RECEITA.RECEITA
                       AND RD.DATA BETWEEN :dataInicial AND :dataFinal), 0) AS VALORARRECADADO
          FROM ${db.contabilidade.schema}.RECEITA RECEITA
          JOIN ${db.contabilidade.schema}.FONTERECURSO FONTERECURSO ON FONTERECURSO.FONTERECURSO = RECEITA.FONTERECURSO
          JOIN ${db.contabilidade.schema}.FONTERECURSOPADRAO FRP ON FRP.CODIGO = FONTERECURSO.CODIGOFONTEPADRAO
         WHERE RECEITA.EXERCICIO = :exercicio
           AND RECEITA.ACEITAMOVIMENTACAO = 'S'
           $[FILTRO]) TB2
