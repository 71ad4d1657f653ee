SELECT *
  FROM (SELECT CAST(F.MATRICULA AS VARCHAR2(20)) AS MATRICULA,
               MP.TIPOMOVIMENTACAO,
               FP.NOME,
               ML.CARGOCEDIDO,
               ATO.DESCRICAO AS ATOCEDIDO,
               ATO.NUMEROATO,
               TDL.DESCRICAO AS TIPOATO,
               ATO.ANOATO,
               ML.LOCALCEDIDO,
               ML.TIPOCEDIDO,
               ML.DATAINICIO,
               COALESCE(ML.DATATERMINO, AF.DATAFINAL) AS DATAFIM,
               L.DESCRICAO AS DESCRICAOLOTACAO,
               F.DATAADMISSAO,
               F.DATAFIMCONTRATO,
               F.HORASSEMANAIS
          FROM ${db.aise.schema}.RHMOVIMENTACAOLEGAL ML
          JOIN ${db.aise.schema}.RHMOVIMENTACAOPESSOAL MP
            ON MP.ENTIDADE = ML.ENTIDADE
           AND MP.MATRICULA = ML.MATRICULA
           AND MP.MOVIMENTACAO = ML.MOVIMENTACAO
          JOIN ${db.aise.schema}.RHFUNCIONARIO F
            ON F.ENTIDADE = ML.ENTIDADE
           AND F.MATRICULA = ML.MATRICULA
          JOIN ${db.aise.schema}.PESSOA FP
            ON FP.PESSOA = F.PESSOA
          LEFT JOIN ${db.aise.schema}.RHMOVIMENTACAOAFASTAMENTO AF
            ON AF.ENTIDADE = ML.ENTIDADE
           AND AF.MATRICULA = ML.MATRICULA
           AND AF.MOVIMENTACAO = ML.MOVIMENTACAO
          LEFT JOIN ${db.aise.schema}.RHLOTACAO L
            ON L.ENTIDADE = F.ENTIDADE
           AND L.LOTACAO = F.LOTACAO
          LEFT JOIN ${db.aise.schema}.CGATO ATO
            ON ATO.IDATO = MP.IDATO
          LEFT JOIN ${db.aise.schema}.TIPODOCUMENTOLEGAL TDL
            ON TDL.CODIGO = ATO.TIPODOCUMENTOLEGAL
         WHERE ML.ENTIDADE = :entidade
           AND ML.DATAINICIO <= :dataAtual $[FILTRO]) X
