/*
 * Holds optional filters for an agreement search, bound from request parameters, and turns the
 * non-null numeric and date filters into named parameters for Spring JDBC. Each filter getter
 * wraps its field in an Optional. toJdbcParameter calls one add helper per numeric or date field.
 * The text filters and exportType are reachable only through getters, never through the parameter
 * map.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Lombok skips any getter already written below, so only exportType gets a plain generated getter;
 * setters, the builder and both constructors are generated for every field.
 */
@Getter
@Setter
@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class AcordoSemRecursoParams {

    private Long entidade;
    private Long exercicio;
    private Long id;
    private String nomeFornecedor;
    private String tipo;
    private String situacao;
    private Long numero;
    private Long ano;
    /**
     * ISO.DATE makes request binding accept the yyyy-MM-dd form for each date field.
     */
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataInicio;
    /**
     * Kept as its own key and never checked against dataInicio, so any pair of values, or either
     * alone, is accepted.
     */
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataInicioFim;
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataTermino;
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataTerminoFim;
    private String objeto;
    private String exportType;

    /**
     * Returning Optional lets callers branch on an absent filter without null checks; the raw
     * field stays nullable.
     */
    public Optional<Long> getId() {
        return Optional.ofNullable(id);
    }

    public Optional<Long> getEntidade() {
        return Optional.ofNullable(entidade);
    }

    public Optional<Long> getExercicio() {
        return Optional.ofNullable(exercicio);
    }

    public Optional<String> getNomeFornecedor() {
        return Optional.ofNullable(nomeFornecedor);
    }

    public Optional<String> getTipo() {
        return Optional.ofNullable(tipo);
    }

    public Optional<String> getSituacao() {
        return Optional.ofNullable(situacao);
    }

    public Optional<Long> getNumero() {
        return Optional.ofNullable(numero);
    }

    public Optional<Long> getAno() {
        return Optional.ofNullable(ano);
    }

    public Optional<LocalDate> getDataInicio() {
        return Optional.ofNullable(dataInicio);
    }

    public Optional<LocalDate> getDataInicioFim() {
        return Optional.ofNullable(dataInicioFim);
    }

    public Optional<LocalDate> getDataTermino() {
        return Optional.ofNullable(dataTermino);
    }

    public Optional<LocalDate> getDataTerminoFim() {
        return Optional.ofNullable(dataTerminoFim);
    }

    public Optional<String> getObjeto() {
        return Optional.ofNullable(objeto);
    }

    /**
     * Builds a new map on each call and adds only set fields, so with entidade and dataInicio set
     * the map holds exactly those two keys. A query naming a key whose field is null gets no value
     * for it from this map.
     */
    public MapSqlParameterSource toJdbcParameter() {
        // The order of the add calls below has no effect, since values are stored by name.
        var params = new MapSqlParameterSource();
        addEntidade(params);
        addExercicio(params);
        addId(params);
        addNumero(params);
        addAno(params);
        addDataInicio(params);
        addDataTermino(params);
        addDataInicioFim(params);
        addDataTerminoFim(params);

        return params;
    }

    /**
     * Each numeric helper passes Types.NUMERIC so the driver gets an explicit SQL type instead of
     * inferring one from the Long.
     */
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

    private void addId(MapSqlParameterSource params) {
        if (Objects.nonNull(id)) {
            params.addValue("id", id, Types.NUMERIC);
        }
    }

    private void addNumero(MapSqlParameterSource params) {
        if (Objects.nonNull(numero)) {
            params.addValue("numero", numero, Types.NUMERIC);
        }
    }

    private void addAno(MapSqlParameterSource params) {
        if (Objects.nonNull(ano)) {
            params.addValue("ano", ano, Types.NUMERIC);
        }
    }

    /**
     * The date helpers pass the LocalDate with Types.DATE, which binds it as a date with no time
     * part.
     */
    private void addDataInicio(MapSqlParameterSource params) {
        if (Objects.nonNull(dataInicio)) {
            params.addValue("dataInicio", dataInicio, Types.DATE);
        }
    }

    private void addDataInicioFim(MapSqlParameterSource params) {
        if (Objects.nonNull(dataInicioFim)) {
            params.addValue("dataInicioFim", dataInicioFim, Types.DATE);
        }
    }

    private void addDataTermino(MapSqlParameterSource params) {
        if (Objects.nonNull(dataTermino)) {
            params.addValue("dataTermino", dataTermino, Types.DATE);
        }
    }

    private void addDataTerminoFim(MapSqlParameterSource params) {
        if (Objects.nonNull(dataTerminoFim)) {
            params.addValue("dataTerminoFim", dataTerminoFim, Types.DATE);
        }
    }
}
