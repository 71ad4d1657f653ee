/* Dev tables read by legislacaoportal (db/sql/compras/diarioOficial.sql, DiarioOficialRepositoryImpl;
   TipoDiario maps apice.TIPODIARIO): editions of the official gazette (SITUACAO 'P' = published),
   their kinds, their documents and the kinds of document. */
CREATE TABLE IF NOT EXISTS APICE.TIPODIARIO (
    TIPO NUMBER(19) NOT NULL PRIMARY KEY,
    DESCRICAO VARCHAR2(200)
);

CREATE TABLE IF NOT EXISTS APICE.DIARIOOFICIAL (
    ANO NUMBER(19) NOT NULL,
    NUMERO NUMBER(19) NOT NULL,
    TIPO NUMBER(19) NOT NULL,
    DESCRICAO VARCHAR2(1000),
    DATA TIMESTAMP,
    DATAPUBLICACAO TIMESTAMP,
    SITUACAO VARCHAR2(1),
    USUARIORESPONSAVEL VARCHAR2(100),
    USUARIOPUBLICACAO VARCHAR2(100),
    ARQUIVO BLOB,
    PRIMARY KEY (ANO, NUMERO, TIPO)
);

CREATE TABLE IF NOT EXISTS APICE.TIPODOCUMENTODIARIO (
    TIPODOCUMENTO NUMBER(19) NOT NULL PRIMARY KEY,
    DESCRICAO VARCHAR2(200)
);

CREATE TABLE IF NOT EXISTS APICE.DIARIOOFICIALDOCUMENTO (
    ANO NUMBER(19) NOT NULL,
    NUMERO NUMBER(19) NOT NULL,
    TIPO NUMBER(19) NOT NULL,
    SEQUENCIA NUMBER(19) NOT NULL,
    TIPODOCUMENTO NUMBER(19),
    TEXTOVARCHAR VARCHAR2(4000),
    PRIMARY KEY (ANO, NUMERO, TIPO, SEQUENCIA)
);

/* Accent folding that the admportal SQL calls: unqualified in the name filter that
   RotaRepositoryImpl appends to rotas-template-entidade.sql, as ${db.contabilidade.schema}.tiraacento
   in the filters of EmendaParlamentarRepositoryImpl. */
CREATE ALIAS IF NOT EXISTS TIRAACENTO FOR "br.com.ralronex.portaltransparencia.h2.Function.tiraAcento";
CREATE ALIAS IF NOT EXISTS SISCOP.TIRAACENTO FOR "br.com.ralronex.portaltransparencia.h2.Function.tiraAcento";
