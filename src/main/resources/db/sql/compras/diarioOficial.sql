/* Published editions of the official gazette, with the description of their kind
   (TIPODIARIO) and their documents (DIARIOOFICIALDOCUMENTO, of a kind of TIPODOCUMENTODIARIO),
   which the keyword filter searches. The caller appends "AND DD./DOC./TDOC." filters, ORDER BY
   and paging, so the text ends inside the WHERE clause; the columns are named as the properties
   of DiarioOficial. */
SELECT DD.ANO,
       DD.NUMERO,
       DD.TIPO,
       TD.DESCRICAO AS DESCRICAOTIPO,
       DD.DESCRICAO,
       DD.DATA,
       DD.DATAPUBLICACAO,
       DD.SITUACAO,
       DD.USUARIORESPONSAVEL,
       DD.USUARIOPUBLICACAO,
       LENGTH(DD.ARQUIVO) AS TAMANHOARQUIVO,
       DD.ARQUIVO
  FROM ${db.compras.schema}.DIARIOOFICIAL DD
  JOIN ${db.compras.schema}.TIPODIARIO TD ON TD.TIPO = DD.TIPO
  LEFT JOIN ${db.compras.schema}.DIARIOOFICIALDOCUMENTO DOC ON DOC.ANO = DD.ANO
                                                          AND DOC.NUMERO = DD.NUMERO
                                                          AND DOC.TIPO = DD.TIPO
  LEFT JOIN ${db.compras.schema}.TIPODOCUMENTODIARIO TDOC ON TDOC.TIPODOCUMENTO = DOC.TIPODOCUMENTO
 WHERE DD.SITUACAO = 'P'
