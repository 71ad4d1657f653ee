/* Parliamentary amendments registered on the portal, with the name of the attached file. The
   caller appends " WHERE 1 = 1 AND E.<column> ..." filters, then ORDER BY and paging; the columns
   are named as the properties of EmendaParlamentar (S/N flags read as 1/0 for the Boolean ones). */
SELECT E.ID,
       E.ENTIDADE,
       E.EXERCICIO,
       E.AUTORIA,
       E.TIPO,
       E.NUMERO,
       E.OBJETO,
       E.FUNCAO,
       E.VALORPREVISTO,
       E.VALORREALIZADO,
       E.ANO,
       CASE WHEN E.VINCULADOCONVENIO = 'S' THEN 1 WHEN E.VINCULADOCONVENIO = 'N' THEN 0 END AS VINCULADOCONVENIO,
       E.ORIGEM_EMENDA,
       E.FORMA_REPASSE,
       CASE WHEN E.TRANSFERENCIA_ESPECIAL = 'S' THEN 1 WHEN E.TRANSFERENCIA_ESPECIAL = 'N' THEN 0 END AS TRANSFERENCIA_ESPECIAL,
       E.DESPESA,
       E.CNPJ_FAVORECIDO,
       E.NOME_FAVORECIDO,
       E.NUMERO_EMPENHO,
       E.ANO_EMPENHO,
       E.IDARQUIVO AS ARQUIVOID,
       A.NOMEARQUIVO AS ARQUIVONOMEORIGINAL
  FROM ELOPORTALEMENDAPARLAMENTAR E
  LEFT JOIN ARQUIVO A ON A.ID = E.IDARQUIVO
