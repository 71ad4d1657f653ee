SELECT COUNT(*)
  FROM protocolo.PROCESSOS P
 WHERE P.ENTIDADE = :entidade
   AND P.ANO = :exercicio
   AND P.TIPO = :tipo
