SELECT F.NAME,
       COUNT(*) AS "VALUE"
  FROM (SELECT CASE WHEN I.IDADE IS NULL THEN 'Não Informado'
                    WHEN I.IDADE <= 20 THEN 'Até 20 anos'
                    WHEN I.IDADE <= 30 THEN 'De 21 a 30 anos'
                    WHEN I.IDADE <= 40 THEN 'De 31 a 40 anos'
                    WHEN I.IDADE <= 50 THEN 'De 41 a 50 anos'
                    WHEN I.IDADE <= 60 THEN 'De 51 a 60 anos'
                    ELSE 'Acima de 60 anos'
               END AS NAME,
               CASE WHEN I.IDADE IS NULL THEN 7
                    WHEN I.IDADE <= 20 THEN 1
                    WHEN I.IDADE <= 30 THEN 2
                    WHEN I.IDADE <= 40 THEN 3
                    WHEN I.IDADE <= 50 THEN 4
                    WHEN I.IDADE <= 60 THEN 5
                    ELSE 6
               END AS ORDEM
          FROM (SELECT EXTRACT(YEAR FROM P.DATAPROCESSO) - EXTRACT(YEAR FROM P.DATANASCIMENTO)
                       - CASE WHEN EXTRACT(MONTH FROM P.DATAPROCESSO) * 100 + EXTRACT(DAY FROM P.DATAPROCESSO)
                                 < EXTRACT(MONTH FROM P.DATANASCIMENTO) * 100 + EXTRACT(DAY FROM P.DATANASCIMENTO)
                              THEN 1 ELSE 0 END AS IDADE
                  FROM protocolo.PROCESSOS P
         WHERE P.TIPO IN (SELECT CAST(PA.VALOR AS NUMERIC(10))
                             FROM protocolo.PARAMETROS PA
                            WHERE PA.ENTIDADE = P.ENTIDADE
                              AND PA.CODIGO = 83)
           AND P.ENTIDADE = COALESCE(:entidade, P.ENTIDADE)
           AND P.ANO = COALESCE(:exercicio, P.ANO)) I) F
 GROUP BY F.NAME, F.ORDEM
 ORDER BY F.ORDEM
