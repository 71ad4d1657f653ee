SELECT C.ENTIDADE,
       C.CARGO,
       C.CLASSIFICACAO,
       C.DESCRICAO,
       C.SITUACAO
  FROM ${db.aise.schema}.RHCARGO C
 WHERE C.ENTIDADE = :entidade
   AND EXISTS (SELECT 1
                 FROM ${db.aise.schema}.RHCARGOFAIXA CF
                WHERE CF.ENTIDADE = C.ENTIDADE
                  AND CF.CARGO = C.CARGO)
