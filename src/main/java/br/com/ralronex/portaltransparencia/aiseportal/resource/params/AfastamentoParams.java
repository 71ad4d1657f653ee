/*
 * Holds optional filter values bound from a request and turns them into named JDBC parameters for
 * a query. The date fields accept ISO dates in yyyy-MM-dd form. toJdbcParameter adds each filter
 * only when it is set, except dataAtual, which is always bound and falls back to today.
 * setEntidadeAise and getEntidadeAise read and write the same entidade field as the Lombok
 * accessors.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import java.sql.Types;
import java.time.LocalDate;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.format.annotation.DateTimeFormat.ISO;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Data
public class AfastamentoParams implements AiseParams {

    private String nome;

    private Long entidade;

    private Long exercicio;

    @DateTimeFormat(iso = ISO.DATE)
    private LocalDate dataInicial;

    @DateTimeFormat(iso = ISO.DATE)
    private LocalDate dataFinal;

    private Long tipoAfastamento;

    private Boolean afastamentoVigente;

    @DateTimeFormat(iso = ISO.DATE)
    private LocalDate dataAtual;

    /**
     * Builds a new parameter source on every call, so repeated calls reflect the current field
     * values. Fields left null get no entry at all rather than being bound as null.
     */
    public MapSqlParameterSource toJdbcParameter() {
        final MapSqlParameterSource params = new MapSqlParameterSource();

        addEntidade(params);
        addNome(params);
        addDataInicial(params);
        addDataFinal(params);
        addTipoAfastamento(params);
        addDataAtual(params);

        return params;
    }

    private void addTipoAfastamento(MapSqlParameterSource params) {
        // A null filter is skipped, so the parameter name stays absent from the map.
        if(Objects.nonNull(tipoAfastamento)) {
            params.addValue("tipoAfastamento", tipoAfastamento);
        }
    }

    private void addDataInicial(MapSqlParameterSource params) {
        if(Objects.nonNull(dataInicial)) {
            params.addValue("dataInicial", dataInicial);
        }
    }

    private void addDataFinal(MapSqlParameterSource params) {
        if(Objects.nonNull(dataFinal)) {
            params.addValue("dataFinal", dataFinal);
        }
    }

    private void addNome(MapSqlParameterSource params) {
        if(Objects.nonNull(nome)) {
            params.addValue("nome", nome);
        }
    }

    private void addEntidade(MapSqlParameterSource params) {
        if(Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade);
        }
    }

    // Falls back to today's date when no reference date was given
    private void addDataAtual(MapSqlParameterSource params) {
        final LocalDate dataAtual = Objects.nonNull(this.dataAtual) ? this.dataAtual : LocalDate.now();
        // The explicit SQL DATE type tells the driver how to bind the LocalDate. This is the only
        // parameter that is present in every result.
        params.addValue("dataAtual", dataAtual, Types.DATE);
    }

    @Override
    public void setEntidadeAise(Long entidadeAise) {
        setEntidade(entidadeAise);
    }

    @Override
    public Long getEntidadeAise() {
        return this.entidade;
    }
    
}
