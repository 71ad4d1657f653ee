SELECT COALESCE(AVG(CAST(T.DATA - A.DATAPROCESSO AS NUMERIC(10, 2))), 0)
  FROM protocolo.PROCESSOS A
  JOIN protocolo.TRAMITACAO T
    ON T.ENTIDADE = A.ENTIDADE
   AND T.TIPO = A.TIPO
   AND T.NUMERO = A.NUMERO
   AND T.ANO = A.ANO
 WHERE T.SEQUENCIA = (SELECT MIN(T2.SEQUENCIA)
                        FROM protocolo.TRAMITACAO T2
                        JOIN protocolo.SITUACOES S2
                          ON S2.CODIGO = T2.SITUACAO
                       WHERE T2.ENTIDADE = A.ENTIDADE
                         AND T2.TIPO = A.TIPO
                         AND T2.NUMERO = A.NUMERO
                         AND T2.ANO = A.ANO
                         AND S2.TIPOESIC IN ('A', 'I'))
   AND T.DATA <= :dataAtual
   AND A.SITUACAO <> COALESCE(:situacaoCancelado, -1)
   AND A.TIPO IN (SELECT CAST(PA.VALOR AS NUMERIC(10))
                     FROM protocolo.PARAMETROS PA
                    WHERE PA.ENTIDADE = A.ENTIDADE
                      AND PA.CODIGO = 83)
