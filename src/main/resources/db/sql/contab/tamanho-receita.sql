SELECT NVL((SELECT MR.TAMANHO
              FROM ${db.contabilidade.schema}.EXERCICIO E
              JOIN ${db.contabilidade.schema}.MODELORECEITA MR ON MR.MODELORECEITA = E.MODELORECEITA
             WHERE E.ENTIDADE = :entidade
               AND E.EXERCICIO = :exercicio), 0) AS TAMANHO
  FROM DUAL
