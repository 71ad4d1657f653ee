SELECT EX.MES,
       NVL((SELECT SUM(RD.VALOR)
              FROM ${db.contabilidade.schema}.RECEITADIARIA RD
              JOIN ${db.contabilidade.schema}.RECEITA R
                ON R.ENTIDADE = RD.ENTIDADE
               AND R.EXERCICIO = RD.EXERCICIO
               AND R.RECEITA = RD.RECEITA
             WHERE RD.EXERCICIO = :exercicio
               AND EXTRACT(MONTH FROM RD.DATA) = EX.MES
               AND R.COVID = 'S'), 0) AS VALORARRECADADO,
       NVL((SELECT SUM(NVL(FE.VALOR, 0) - NVL(FE.VALORANULACOES, 0) + NVL(FE.VALORESTANULACOES, 0))
              FROM ${db.contabilidade.schema}.FICHAEMPENHO FE
              JOIN ${db.contabilidade.schema}.EMPENHO E
                ON E.ENTIDADE = FE.ENTIDADE
               AND E.EXERCICIO = FE.EXERCICIO
               AND E.EMPENHO = FE.EMPENHO
               AND E.UNIDADEORCAMENTARIA = FE.UNIDADEORCAMENTARIA
             WHERE FE.EXERCICIO = :exercicio
               AND EXTRACT(MONTH FROM FE.DATA) = EX.MES
               AND E.MPCOVID19 = 'S'), 0) AS VALOREMPENHADO,
       NVL((SELECT SUM(NVL(FE.VALORLIQUIDACOES, 0) - NVL(FE.VALORESTLIQUIDACOES, 0))
              FROM ${db.contabilidade.schema}.FICHAEMPENHO FE
              JOIN ${db.contabilidade.schema}.EMPENHO E
                ON E.ENTIDADE = FE.ENTIDADE
               AND E.EXERCICIO = FE.EXERCICIO
               AND E.EMPENHO = FE.EMPENHO
               AND E.UNIDADEORCAMENTARIA = FE.UNIDADEORCAMENTARIA
             WHERE FE.EXERCICIO = :exercicio
               AND EXTRACT(MONTH FROM FE.DATA) = EX.MES
               AND E.MPCOVID19 = 'S'), 0) AS VALORLIQUIDADO,
       NVL((SELECT SUM(NVL(FE.VALORPAGAMENTO, 0) - NVL(FE.VALORESTPAGAMENTO, 0))
              FROM ${db.contabilidade.schema}.FICHAEMPENHO FE
              JOIN ${db.contabilidade.schema}.EMPENHO E
                ON E.ENTIDADE = FE.ENTIDADE
               AND E.EXERCICIO = FE.EXERCICIO
               AND E.EMPENHO = FE.EMPENHO
               AND E.UNIDADEORCAMENTARIA = FE.UNIDADEORCAMENTARIA
             WHERE FE.EXERCICIO = :exercicio
               AND EXTRACT(MONTH FROM FE.DATA) = EX.MES
               AND E.MPCOVID19 = 'S'), 0) AS VALORPAGO
  FROM (SELECT DISTINCT MES
          FROM ${db.contabilidade.schema}.EXERCICIO_MES
         WHERE EXERCICIO = :exercicio) EX
 ORDER BY EX.MES
