/*
 * Collects the optional filters of a convenio search and turns them into named JDBC parameters.
 * Fields are set through Lombok setters, the builder or the all-args constructor, and most
 * nullable filters are read back through hand-written getters that return Optional, which Lombok
 * then leaves in place. toJdbcParameter creates a fresh parameter source on each call and runs one
 * helper per filter, each adding its entry only when the field is not null, so the result holds
 * just the filters actually given.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FindConvenioParams {

    private Long entidade;
    private Long exercicio;

    private Long id;
    private Long nrConvenio;
    private Long nrAnoConvenio;
    private Long situacao;
    private String destinatario;

    private String exportType;

    private Long idContaCorrente;
    private Long tipo;
    private Long local;
    private Long tipoRegistroConvenio;
    private String objeto;

    /**
     * Takes the place of the Lombok getter, so callers must handle an empty Optional instead of a
     * null Long; fields without a hand-written getter, such as entidade and id, keep plain Lombok
     * getters.
     */
    public Optional<Long> getNrConvenio() {
        return Optional.ofNullable(nrConvenio);
    }

    public Optional<Long> getNrAnoConvenio() {
        return Optional.ofNullable(nrAnoConvenio);
    }

    public Optional<Long> getSituacao() {
        return Optional.ofNullable(situacao);
    }

    public Optional<Long> getIdContaCorrente() {
        return Optional.ofNullable(idContaCorrente);
    }

    public Optional<Long> getTipo() {
        return Optional.ofNullable(tipo);
    }


    public Optional<String> getDestinatario() {
        return Optional.ofNullable(destinatario);
    }

    public Optional<Long> getLocal() {
        return Optional.ofNullable(local);
    }

    public Optional<Long> getTipoRegistroConvenio() {
        return Optional.ofNullable(tipoRegistroConvenio);
    }

    public Optional<String> getObjeto() {
        return Optional.ofNullable(objeto);
    }

    /**
     * Every helper writes a distinct name, so the call order does not change the result; a null
     * field leaves its name absent from the source rather than bound to null.
     */
    public MapSqlParameterSource toJdbcParameter() {
        final var params = new MapSqlParameterSource();
        addEntidade(params);
        addId(params);
        addNrConvenio(params);
        addNrAnoConvenio(params);
        addSituacao(params);
        addDestinatario(params);
        addIdContaCorrente(params);
        addTipo(params);
        addLocal(params);
        addTipoRegistroConvenio(params);
        addObjeto(params);
        return params;
    }
    
    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) {
            // Numeric ids and codes are bound with Types.NUMERIC here and in each numeric helper
            // below.
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
    }

    private void addTipoRegistroConvenio(MapSqlParameterSource params) {
        if (Objects.nonNull(tipoRegistroConvenio)) {
            params.addValue("tipoRegistroConvenio", tipoRegistroConvenio, Types.NUMERIC);
        }
    }

    private void addId(MapSqlParameterSource params) {
        if (Objects.nonNull(id)) {
            params.addValue("id", id, Types.NUMERIC);
        }
    }

    private void addNrConvenio(MapSqlParameterSource params) {
        if (Objects.nonNull(nrConvenio)) {
            params.addValue("nrConvenio", nrConvenio, Types.NUMERIC);
        }
    }

    private void addNrAnoConvenio(MapSqlParameterSource params) {
        if (Objects.nonNull(nrAnoConvenio)) {
            params.addValue("nrAnoConvenio", nrAnoConvenio, Types.NUMERIC);
        }
    }

    private void addIdContaCorrente(MapSqlParameterSource params) {
        if (Objects.nonNull(idContaCorrente)) {
            params.addValue("idContaCorrente", idContaCorrente, Types.NUMERIC);
        }
    }

    private void addTipo(MapSqlParameterSource params) {
        if (Objects.nonNull(tipo)) {
            params.addValue("tipo", tipo, Types.NUMERIC);
        }
    }

    private void addSituacao(MapSqlParameterSource params) {
        if (Objects.nonNull(situacao)) {
            params.addValue("situacao", situacao, Types.NUMERIC);
        }
    }

    private void addDestinatario(MapSqlParameterSource params) {
        if (Objects.nonNull(destinatario)) {
            // Unlike the numeric filters, the text is wrapped in the SQL % wildcard on both sides,
            // so a LIKE comparison matches it anywhere in the column; there is no trimming or case
            // change, so "saude" becomes "%saude%".
            params.addValue("destinatario", "%" + destinatario + "%", Types.VARCHAR);
        }
    }

    private void addObjeto(MapSqlParameterSource params) {
        if (Objects.nonNull(objeto)) {
            // Same wrapping as destinatario; otherwise the value is used exactly as given, so case
            // and surrounding spaces still affect the match.
            params.addValue("objeto", "%" + objeto + "%", Types.VARCHAR);
        }
    }

    private void addLocal(MapSqlParameterSource params) {
        if (Objects.nonNull(local)) {
            params.addValue("local", local, Types.NUMERIC);
        }
    }
}
