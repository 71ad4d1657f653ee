SELECT CASE H.DIA WHEN 1 THEN 'Segunda-feira'
                  WHEN 2 THEN 'Terça-feira'
                  WHEN 3 THEN 'Quarta-feira'
                  WHEN 4 THEN 'Quinta-feira'
                  WHEN 5 THEN 'Sexta-feira'
                  WHEN 6 THEN 'Sábado'
                  WHEN 7 THEN 'Domingo' END AS DIA,
       H.ENTRADA1,
       H.SAIDA1,
       H.ENTRADA2,
       H.SAIDA2,
       H.ENTRADA3,
       H.SAIDA3,
       H.ENTRADA4,
       H.SAIDA4
  FROM ${db.aise.schema}.RHFUNCIONARIO F
  JOIN ${db.aise.schema}.RHHORARIOTRABALHO H
    ON H.ENTIDADE = F.ENTIDADE
   AND H.HORARIO = F.HORARIO
 WHERE F.ENTIDADE = :entidade
   AND F.MATRICULA = :matricula
   AND H.FLEXIVEL = 'S'
   AND H.DIA > 0
 ORDER BY H.DIA
