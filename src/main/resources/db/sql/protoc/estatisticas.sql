SELECT E.EXERCICIO,
       E.MES,
       COUNT(*) AS PEDIDOS,
       SUM(CASE WHEN E.TIPOESIC = 'A' THEN 1 ELSE 0 END) AS ATENDIDOS,
       SUM(E.CANCELADO) AS CANCELADOS,
       SUM(CASE WHEN E.TIPOESIC = 'I' THEN 1 ELSE 0 END) AS INDEFERIDOS
  FROM (SELECT P.ANO AS EXERCICIO,
               EXTRACT(MONTH FROM P.DATAPROCESSO) AS MES,
               S.TIPOESIC,
               CASE WHEN P.SITUACAO = COALESCE(:situacaoCancelado,
                                               (SELECT MAX(CAST(PA.VALOR AS NUMERIC(10)))
                                                  FROM protocolo.PARAMETROS PA
                                                 WHERE PA.ENTIDADE = P.ENTIDADE
                                                   AND PA.CODIGO = 91)) THEN 1 ELSE 0 END AS CANCELADO
          FROM protocolo.PROCESSOS P
          LEFT JOIN protocolo.SITUACOES S
            ON S.CODIGO = P.SITUACAO
         WHERE P.TIPO IN (SELECT CAST(PA.VALOR AS NUMERIC(10))
                     FROM protocolo.PARAMETROS PA
                    WHERE PA.ENTIDADE = P.ENTIDADE
                      AND PA.CODIGO = 83)
           AND P.DATAPROCESSO <= :dataAtual) E
$[FILTRO]
 GROUP BY E.EXERCICIO, E.MES
 ORDER BY E.EXERCICIO, E.MES
