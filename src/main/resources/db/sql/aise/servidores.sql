SELECT XX.*
  FROM (SELECT F.ENTIDADE,
               CAST(:exercicio AS NUMBER(4)) AS EXERCICIO,
               F.MATRICULA,
               P.NOME,
               P.CNPJ_CPF,
               C.CARGO,
               C.CARGO AS CODIGOCARGO,
               C.DESCRICAO AS DESCRICAOCARGO,
               C.CBO,
               C.DESCRICAOATIVIDADES,
               CL.DESCRICAO AS CLASSE,
               CL.CLASSE AS CODIGOCLASSE,
               CL.DESCRICAO AS DESCRICAOCLASSE,
               RDC.DEFINICAO,
               RDC.DEFINICAO AS CODIGONATUREZA,
               RDC.DESCRICAO AS DESCRICAONATUREZA,
               RL.LOTACAO AS CODIGOLOTACAO,
               RL.DESCRICAO AS DESCRICAOLOTACAO,
               SF.SITUACAO,
               F.VINCULO,
               F.FORMAINVESTIDURA,
               F.FAIXA,
               F.ADMISSAOEXCEPCIONAL,
               F.EXIBEPONTO,
               CASE WHEN MCO.MATRICULA IS NOT NULL THEN 'S' ELSE 'N' END AS CEDIDO,
               MCO.LOCALCEDIDO AS CEDIDOPARA,
               F.DATAADMISSAO,
               F.DATADEMISSAO,
               F.DATAINICIOCONTRATO,
               F.DATAFIMCONTRATO,
               LT.DESCRICAO AS LOCALTRABALHO,
               H.DESCRICAO AS HORARIOTRABALHO,
               TO_CHAR(H.ENTRADA1, 'HH24:MI') AS HORARIOENTRADA,
               TO_CHAR(H.SAIDA1, 'HH24:MI') AS HORARIOSAIDAINTERVALO,
               TO_CHAR(H.ENTRADA2, 'HH24:MI') AS HORARIOENTRADAINTERVALO,
               TO_CHAR(H.SAIDA2, 'HH24:MI') AS HORARIOSAIDA,
               F.HORASSEMANAIS,
               CASE WHEN :exibirSalarioBase = 'S' THEN REM.SALARIOBASE END AS SALARIOBASE,
               CASE WHEN :exibirVencimentos = 'S' THEN REM.PROVENTOS END AS REMUNERACAO
          FROM ${db.aise.schema}.RHFUNCIONARIO F
          JOIN ${db.aise.schema}.PESSOA P
            ON P.PESSOA = F.PESSOA
          JOIN ${db.aise.schema}.RHCLASSE CL
            ON CL.ENTIDADE = F.ENTIDADE
           AND CL.CLASSE = F.CLASSE
          JOIN (SELECT D.ID AS DEFINICAO, D.DESCRICAO
                  FROM ${db.aise.schema}.RHDEFINICAOCLASSE D) RDC
            ON RDC.DEFINICAO = CL.DEFINICAO
          JOIN (SELECT 1 AS CODIGO, 'Ativo' AS SITUACAO FROM DUAL
                UNION ALL SELECT 2, 'Afastado' FROM DUAL
                UNION ALL SELECT 3, 'Demitido' FROM DUAL
                UNION ALL SELECT 4, 'Exonerado' FROM DUAL
                UNION ALL SELECT 5, 'Aposentado' FROM DUAL) SF
            ON SF.CODIGO = F.SITUACAO
          LEFT JOIN ${db.aise.schema}.RHCARGO C
            ON C.ENTIDADE = F.ENTIDADE
           AND C.CARGO = F.CARGO
          LEFT JOIN ${db.aise.schema}.RHLOTACAO RL
            ON RL.ENTIDADE = F.ENTIDADE
           AND RL.LOTACAO = F.LOTACAO
          LEFT JOIN ${db.aise.schema}.RHLOCALDETRABALHO LT
            ON LT.ENTIDADE = F.ENTIDADE
           AND LT.LOCALTRABALHO = F.LOCALTRABALHO
          LEFT JOIN ${db.aise.schema}.RHHORARIOTRABALHO H
            ON H.ENTIDADE = F.ENTIDADE
           AND H.HORARIO = F.HORARIO
           AND H.DIA = 0
          LEFT JOIN (SELECT MP.ENTIDADE, MP.MATRICULA, MAX(ML.LOCALCEDIDO) AS LOCALCEDIDO
                       FROM ${db.aise.schema}.RHMOVIMENTACAOPESSOAL MP
                       JOIN ${db.aise.schema}.RHMOVIMENTACAOLEGAL ML
                         ON ML.ENTIDADE = MP.ENTIDADE
                        AND ML.MATRICULA = MP.MATRICULA
                        AND ML.MOVIMENTACAO = MP.MOVIMENTACAO
                      WHERE MP.TIPOMOVIMENTACAO = 40
                        AND ML.DATAINICIO <= :dataAtual
                        AND (ML.DATATERMINO IS NULL OR ML.DATATERMINO >= :dataAtual)
                      GROUP BY MP.ENTIDADE, MP.MATRICULA) MCO
            ON MCO.ENTIDADE = F.ENTIDADE
           AND MCO.MATRICULA = F.MATRICULA
          LEFT JOIN (SELECT FF.ENTIDADE, FF.MATRICULA,
                            SUM(CASE WHEN EV.TIPOEVENTO = 'P' THEN FF.VALOR ELSE 0 END) AS PROVENTOS,
                            SUM(CASE WHEN EV.DEFINICAO = 1 THEN FF.VALOR ELSE 0 END) AS SALARIOBASE
                       FROM ${db.aise.schema}.RHFICHAFINANCEIRA FF
                       JOIN ${db.aise.schema}.RHEVENTO EV
                         ON EV.ENTIDADE = FF.ENTIDADE
                        AND EV.EVENTO = FF.EVENTO
                       JOIN ${db.aise.schema}.RHTIPOFOLHA TF
                         ON TF.ENTIDADE = FF.ENTIDADE
                        AND TF.TIPOFOLHA = FF.TIPOFOLHA
                        AND TF.PRINCIPAL = 'S'
                      WHERE FF.ANOCOMPETENCIA = :exercicio
                        AND FF.MESCOMPETENCIA = (SELECT MAX(FC.MESCOMPETENCIA)
                                                   FROM ${db.aise.schema}.RHFECHAMENTOCONTABIL FC
                                                  WHERE FC.ENTIDADE = FF.ENTIDADE
                                                    AND FC.ANOCOMPETENCIA = FF.ANOCOMPETENCIA
                                                    AND FC.TIPOFOLHA = FF.TIPOFOLHA)
                      GROUP BY FF.ENTIDADE, FF.MATRICULA) REM
            ON REM.ENTIDADE = F.ENTIDADE
           AND REM.MATRICULA = F.MATRICULA
         WHERE RDC.DEFINICAO NOT IN (3, 4, 5, 6)
           AND F.DATAADMISSAO <= :dataAtual
           AND (F.DATADEMISSAO IS NULL OR EXTRACT(YEAR FROM F.DATADEMISSAO) >= :exercicio)) XX
 WHERE (XX.ENTIDADE = :entidade OR :unificadados = 'S')
   AND :exercicio >= :exibirapartirde
