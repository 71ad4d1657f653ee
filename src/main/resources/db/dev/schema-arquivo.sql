/* Dev tables of the file store (schema ELOARQUIVO, another system's tables), as the entities of
   arquivoportal map them: Arquivo (eloarquivo.arquivo), ArquivoContent (eloarquivo.arquivo_content,
   the bytes, sharing the id of its arquivo) and MetaDadoValor (eloarquivo.metadadovalor, joined to
   its arquivo by ID_ARQUIVO). */
CREATE TABLE IF NOT EXISTS ELOARQUIVO.ARQUIVO (
    ID BIGINT NOT NULL,
    NOME VARCHAR(2000),
    MODULO VARCHAR(50),
    DATACRIACAO DATE,
    MIMETYPE VARCHAR(200),
    FULLPATH VARCHAR(1200),
    USUARIO UUID,
    FULLPATHORIGINAL VARCHAR(1200),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS ELOARQUIVO.ARQUIVO_CONTENT (
    ID BIGINT NOT NULL,
    ARQUIVO BLOB,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS ELOARQUIVO.METADADOVALOR (
    ID BIGINT NOT NULL,
    CHAVE VARCHAR(200),
    VALOR VARCHAR(2000),
    ID_ARQUIVO BIGINT,
    PRIMARY KEY (ID)
);

CREATE SEQUENCE IF NOT EXISTS ELOARQUIVO.GEN_ELOARQUIVO START WITH 1000;
