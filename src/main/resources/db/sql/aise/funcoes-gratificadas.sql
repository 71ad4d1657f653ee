SELECT FG.ENTIDADE,
       FG.FUNCAO,
       FG.DESCRICAO,
       FG.TIPOREMUNERACAO,
       FG.VAGAS,
       (SELECT COUNT(*)
          FROM ${db.aise.schema}.RHMOVIMENTACAOOUTROS MO
         WHERE MO.ENTIDADE = FG.ENTIDADE
           AND MO.FUNCAO = FG.FUNCAO
           AND MO.DATAINICIO <= :dataAtual
           AND (MO.DATAFIM IS NULL OR MO.DATAFIM >= :dataAtual)) AS OCUPADAS,
       FG.VALOR
  FROM ${db.aise.schema}.RHFUNCAO FG
 WHERE FG.ENTIDADE = :entidade
