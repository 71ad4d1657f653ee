SELECT A.ENTIDADE,
       A.EXERCICIO,
       A.CONTRATO,
       B.IDCONTRATO,
       A.EXERCICIOCONTRATO,
       A.SEQUENCIA,
       CASE A.TIPO WHEN 'G' THEN 'Gestor' WHEN 'F' THEN 'Fiscal' ELSE A.TIPO END AS TIPO,
       A.GESTOR,
       A.DATAINICIO,
       A.DATATERMINO,
       B.DATAASSINATURA,
       B.INICIOVIGENCIA,
       B.TERMINOVIGENCIA,
       B.VIGENCIA,
       B.TIPOATO,
       B.DESCRICAOTIPOATO,
       B.SITUACAO,
       B.NUMEROCONTRATO,
       C.OCUPANTE,
       A.OBSATODESIGNACAO,
       C.DESCRICAOCARGO,
       B.NUMEROCONTRATO || '/' || B.EXERCICIO AS DISPLAYCONTRATO,
       C.MATRICULA
  FROM ${db.compras.schema}.CLCONTRATORESPONSAVEL A
  JOIN (SELECT V.*,
               CASE WHEN V.DATAINICIOSUSPENSAO IS NOT NULL
                         AND V.DATAINICIOSUSPENSAO <= CURRENT_DATE
                         AND COALESCE(V.DATAFIMSUSPENSAO, CURRENT_DATE) >= CURRENT_DATE THEN 'Suspenso'
                    WHEN V.VIGENCIA >= CURRENT_DATE THEN 'Vigente'
                    ELSE 'Encerrado'
               END AS SITUACAO
          FROM (SELECT CT.*,
                       AC.DESCRICAO AS DESCRICAOTIPOATO,
                       CT.MPCOVID19 AS ISCOVID,
                       COALESCE((SELECT MAX(AD.DATATERMINO)
                                   FROM ${db.compras.schema}.CLADITIVO AD
                                  WHERE AD.ENTIDADE = CT.ENTIDADE
                                    AND AD.EXERCICIO = CT.EXERCICIO
                                    AND AD.NUMERO = CT.CONTRATO
                                    AND AD.DATATERMINO > CT.TERMINOVIGENCIA), CT.TERMINOVIGENCIA) AS VIGENCIA
                  FROM ${db.compras.schema}.CLCONTRATO CT
                  LEFT JOIN ${db.compras.schema}.CLCONTRATOATOCONTRATUAL AC
                    ON AC.TIPOATO = CT.TIPOATO) V) B
    ON B.ENTIDADE = A.ENTIDADE
   AND B.EXERCICIO = A.EXERCICIOCONTRATO
   AND B.CONTRATO = A.CONTRATO
  LEFT JOIN ${db.compras.schema}.CLMEMBRO C
    ON C.MEMBRO = A.MEMBRO
