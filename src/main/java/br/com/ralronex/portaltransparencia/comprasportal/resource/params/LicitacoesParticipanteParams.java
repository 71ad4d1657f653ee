/*
 * Holds search filters for bidding participants and turns them into named JDBC parameters. Each
 * set field is bound under its own name, numbers as NUMERIC and texts as VARCHAR, and fields left
 * null are not bound. The Optional getters replace the plain Lombok getters, so callers must
 * unwrap them, while the builder and constructors still take raw values.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacoesParticipanteParams {

    private Long entidade;
    private Long exercicio;
    private Long pessoa;
    private Long numeroLicitacao;
    private String razaoSocial;
    private String nomeFantasia;
    private String cnpj;
    /**
     * Not bound by toJdbcParameter and given no Optional getter, so it is read through the plain
     * Lombok getter.
     */
    private String exportType;

    public Optional<Long> getEntidade() {
        return Optional.ofNullable(entidade);
    }

    public Optional<Long> getExercicio() {
        return Optional.ofNullable(exercicio);
    }

    public Optional<Long> getPessoa() {
        return Optional.ofNullable(pessoa);
    }

    public Optional<Long> getNumeroLicitacao() {
        return Optional.ofNullable(numeroLicitacao);
    }

    public Optional<String> getRazaoSocial() {
        return Optional.ofNullable(razaoSocial);
    }

    public Optional<String> getNomeFantasia() {
        return Optional.ofNullable(nomeFantasia);
    }

    public Optional<String> getCnpj() {
        return Optional.ofNullable(cnpj);
    }

    /**
     * The add order differs from the field order, but the map is keyed by name, so the order has
     * no effect on binding; with exercicio=7 and cnpj set, the source holds just those two
     * entries.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        addEntidade(params);
        addExercicio(params);
        addNumeroLicitacao(params);
        addRazaoSocial(params);
        addNomeFantasia(params);
        addCnpj(params);
        addPessoa(params);

        return params;
    }

    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
    }

    private void addExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
    }

    private void addPessoa(MapSqlParameterSource params) {
        if (Objects.nonNull(pessoa)) {
            params.addValue("pessoa", pessoa, Types.NUMERIC);
        }
    }

    private void addNumeroLicitacao(MapSqlParameterSource params) {
        if (Objects.nonNull(numeroLicitacao)) {
            params.addValue("numeroLicitacao", numeroLicitacao, Types.NUMERIC);
        }
    }

    private void addRazaoSocial(MapSqlParameterSource params) {
        // Text is bound as given, with no trimming or wildcards added, so any LIKE pattern must be
        // supplied by the caller or by the SQL.
        if (Objects.nonNull(razaoSocial)) {
            params.addValue("razaoSocial", razaoSocial, Types.VARCHAR);
        }
    }

    private void addNomeFantasia(MapSqlParameterSource params) {
        if (Objects.nonNull(nomeFantasia)) {
            params.addValue("nomeFantasia", nomeFantasia, Types.VARCHAR);
        }
    }

    private void addCnpj(MapSqlParameterSource params) {
        if (Objects.nonNull(cnpj)) {
            params.addValue("cnpj", cnpj, Types.VARCHAR);
        }
    }
}
