SELECT A.*
  FROM (SELECT B.*,
               CASE WHEN B.DATAINICIOSUSPENSAO IS NOT NULL
                         AND B.DATAINICIOSUSPENSAO <= :dataAtual
                         AND COALESCE(B.DATAFIMSUSPENSAO, :dataAtual) >= :dataAtual THEN 'Suspenso'
                    WHEN B.VIGENCIA >= :dataAtual THEN 'Vigente'
                    ELSE 'Encerrado'
               END AS SITUACAO,
               CASE WHEN B.VIGENCIA >= :dataAtual THEN DATEDIFF('DAY', :dataAtual, B.VIGENCIA) END AS DIASVENCIMENTO
          FROM (SELECT C.ENTIDADE,
                       C.EXERCICIO,
                       C.CONTRATO,
                       C.NUMEROCONTRATO,
                       C.IDCONTRATO,
                       P.CNPJ_CPF AS CNPJCPF,
                       P.NOME,
                       C.DATAASSINATURA,
                       C.INICIOVIGENCIA,
                       C.TERMINOVIGENCIA,
                       C.VALORCONTRATADO,
                       COALESCE((SELECT SUM(AD.VALORADITIVO)
                                   FROM ${db.compras.schema}.CLADITIVO AD
                                  WHERE AD.ENTIDADE = C.ENTIDADE
                                    AND AD.EXERCICIO = C.EXERCICIO
                                    AND AD.NUMERO = C.CONTRATO), 0) AS VALORADITIVO,
                       COALESCE((SELECT MAX(AD.DATATERMINO)
                                   FROM ${db.compras.schema}.CLADITIVO AD
                                  WHERE AD.ENTIDADE = C.ENTIDADE
                                    AND AD.EXERCICIO = C.EXERCICIO
                                    AND AD.NUMERO = C.CONTRATO
                                    AND AD.DATATERMINO > C.TERMINOVIGENCIA), C.TERMINOVIGENCIA) AS VIGENCIA,
                       C.TIPOATO,
                       AC.DESCRICAO AS DESCRICAOTIPOATO,
                       C.TIPOCONTRATO,
                       C.TIPOCONTRATO AS SIGLATIPOCONTRATO,
                       T.DESCRICAO AS DESCRICAOTIPOLICITACAO,
                       C.TIPOLICITACAO,
                       C.NUMEROLICITACAO,
                       C.LICITACAO,
                       C.OBJETO,
                       C.ENTIDADELICITACAO,
                       EL.NOME AS DESCRICAOENTIDADELICITACAO,
                       C.EXERCICIOLICITACAO,
                       E.UNIDADEFEDERACAO AS UF,
                       C.RATEIO,
                       C.DATAINICIOSUSPENSAO,
                       C.DATAFIMSUSPENSAO,
                       C.MOTIVOSUSPENSAO,
                       C.MPCOVID19,
                       C.MPCOVID19 AS ISCOVID,
                       C.ATADEADESAO
                  FROM ${db.compras.schema}.CLCONTRATO C
                  JOIN ${db.compras.schema}.ENTIDADE E
                    ON E.ENTIDADE = C.ENTIDADE
                  LEFT JOIN ${db.compras.schema}.PESSOA P
                    ON P.PESSOA = C.PESSOA
                  LEFT JOIN ${db.compras.schema}.CLCONTRATOATOCONTRATUAL AC
                    ON AC.TIPOATO = C.TIPOATO
                  LEFT JOIN ${db.compras.schema}.CLTIPOLICITACAO T
                    ON T.TIPOLICITACAO = C.TIPOLICITACAO
                  LEFT JOIN ${db.compras.schema}.ENTIDADE EL
                    ON EL.ENTIDADE = C.ENTIDADELICITACAO) B) A
