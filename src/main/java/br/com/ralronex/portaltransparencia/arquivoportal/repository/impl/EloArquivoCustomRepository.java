/*
 * Streams a stored file's bytes from the eloarquivo schema straight into an HTTP response over
 * plain JDBC. getDownloadQuery picks a SQL template from the active profile and the database
 * platform. downloadArquivo fills in the chunk size, schema and id, then runs the query on a
 * read-only, forward-only statement that fetches one row at a time. handleResults sets the headers
 * from the first row and copies each row's binary column to the response. On PostgreSQL the
 * content arrives as several rows of up to BUFFER_SIZE bytes; on Oracle and H2 it arrives as a
 * single row.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.repository.impl;

import br.com.ralronex.arquivos.domain.support.ContentType;
import br.com.ralronex.core.exception.EloDatabaseException;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class EloArquivoCustomRepository {

    /**
     * Chunk size in bytes for the PostgreSQL template. A 2,500,000-byte file gives 2500000 /
     * 1000000 + 1 = 3 rows, of 1,000,000, 1,000,000 and 500,000 bytes. An exact multiple, such as
     * 2,000,000 bytes, also gives 3 rows, the last of them empty.
     */
    private static final int BUFFER_SIZE = 1000000;

    // Divide o conteúdo em blocos de %BUFFER% bytes, retornando uma linha por bloco
    protected static final String QUERY_POSTGRESQL = "select a.nome, length(ac.arquivo) as tamanho, " +
            " cast(substring(ac.arquivo " +
            "     from (generate_series(1, LENGTH(ac.arquivo) / %BUFFER% + 1) - 1)*%BUFFER% + 1 " +
            "     for %BUFFER% ) as bytea) as arquivo " +
            "from %ELOARQUIVO%.arquivo_content ac " +
            " join %ELOARQUIVO%.arquivo a on ac.id = a.id " +
            " where a.id = %ID%";

    /**
     * Returns the whole content as one row, which handleResults copies in a single pass.
     */
    protected static final String QUERY_ORACLE = "select a.nome, ac.arquivo, length(ac.arquivo) as tamanho " +
            " from %ELOARQUIVO%.ARQUIVO a " +
            " join %ELOARQUIVO%.ARQUIVO_CONTENT ac on a.id = ac.id " +
            " where a.id = %ID%";

    /**
     * Column label that both templates use for the binary content.
     */
    private static final String ARQUIVO = "arquivo";

    private final DatasourceWrapper datasourceWrapper;

    /**
     * Replaces %ELOARQUIVO% in the templates; it comes from db.eloarquivo.schema and defaults to
     * eloarquivo.
     */
    private final String schemaEloArquivo;

    private final Environment environment;

    public EloArquivoCustomRepository(DatasourceWrapper datasourceWrapper, @Value("${db.eloarquivo.schema:eloarquivo}") String schema, Environment environment) {
        this.datasourceWrapper = datasourceWrapper;
        this.schemaEloArquivo = schema;
        this.environment = environment;
    }

    /**
     * The cloud profile forces the PostgreSQL template whatever platform is reported, and H2
     * shares the Oracle template. Any other platform throws EloDatabaseException with the platform
     * name in the message.
     */
    protected String getDownloadQuery() {
        String platform = datasourceWrapper.getPlatform();
        if (environment.matchesProfiles("cloud") || SqlUtils.isPostgres(platform)) {
            return QUERY_POSTGRESQL;
        } else if (SqlUtils.isOracle(platform) || SqlUtils.isH2(platform)) {
            return QUERY_ORACLE;
        } else {
            throw new EloDatabaseException("Plataforma de banco de dados não suportada: ".concat(platform), null);
        }
    }

    @SneakyThrows
    public void downloadArquivo(HttpServletResponse response, Long id) {
        log.debug("Criando nova conexão para download do arquivo {}", id);
        try (Connection connection = datasourceWrapper.getDataSource().getConnection()) {
            // With autocommit off, the PostgreSQL driver can honour the fetch size set below and
            // read rows through a cursor instead of loading every chunk at once.
            connection.setAutoCommit(false);
            connection.setReadOnly(true);
            try(Statement stmt = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)) {
                // One row per fetch, so the chunks arrive one at a time rather than all together.
                stmt.setFetchSize(1);
                stmt.setFetchDirection(ResultSet.FETCH_FORWARD);
                // Placeholders are replaced as plain text. Every %BUFFER% in the PostgreSQL
                // template gets the same value, and the Oracle template has no %BUFFER%, so that
                // replace leaves it unchanged.
                String query = getDownloadQuery()
                        .replace("%BUFFER%", String.valueOf(BUFFER_SIZE))
                        .replace("%ELOARQUIVO%", schemaEloArquivo)
                        .replace("%ID%", String.valueOf(id));
                log.debug("Iniciando download do arquivo {}", id);
                try(ResultSet rs = stmt.executeQuery(query)) {
                    handleResults(response, rs);
                }
            }
        } catch (Exception e) {
            // The error is logged with the id and rethrown unchanged. @SneakyThrows lets checked
            // SQL and IO exceptions through without a throws clause.
            log.error("Erro ao realizar download do arquivo {}", id, e);
            throw e;
        }
    }

    @SneakyThrows
    private void handleResults(HttpServletResponse response, ResultSet result) {
        // Moves to the first row. On an empty result next() returns false, so isFirst() is false
        // and the file is reported as not found.
        result.next();
        if (!result.isFirst()) {
            throw new EloDatabaseException("Arquivo não encontrado", null);
        }

        // Name and total size come from the first row. On PostgreSQL every chunk row repeats them,
        // so reading them once is enough.
        String filename = result.getString("nome");
        response.setHeader("Content-Disposition", "inline; filename=\"" + filename + "\"");
        response.setContentLengthLong(result.getLong("tamanho"));

        // The content type is chosen from the file name's extension.
        ContentType contentType = ContentType.fromExtension(filename);
        response.setContentType(contentType.getType());

        // A do-while is used because the first row is already current. Each later next() moves to
        // the following chunk, and on Oracle and H2 the loop ends after the single row.
        do {
            // A null binary column throws NullPointerException with this message, aborting the
            // response partway through.
            InputStream binaryStream = Objects.requireNonNull(
                    result.getBinaryStream(ARQUIVO),
                    "Dados do arquivo não encontrados");

            binaryStream.transferTo(response.getOutputStream());
        } while (result.next());
    }
}
