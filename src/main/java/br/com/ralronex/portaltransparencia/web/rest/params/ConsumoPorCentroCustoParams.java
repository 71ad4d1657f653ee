/*
 * Carries the parameters of a consumption-by-cost-centre query, bound from request values with ISO
 * dates. It converts them either into named JDBC parameters or into a
 * ConsumoPorCentroCustoPortalParamsDTO. toJdbcParameter replaces null cost centres with the -99
 * default and writes that value back into the fields, so calling it before toOxyAdmEntity changes
 * what the DTO receives.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.almoxarifado.dto.portal.ConsumoPorCentroCustoPortalParamsDTO;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.Optional;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class ConsumoPorCentroCustoParams {

    /**
     * Bound in place of a missing cost centre, so both cost-centre parameters are always present
     * in the parameter source.
     */
    public static final Long DEFAULT_NUMBER = Long.valueOf(-99);

    @NotNull
    private Long entidade;
    @NotNull
    private Long exercicio;
    /**
     * Optional, unlike the destination; when null, it becomes DEFAULT_NUMBER on the first
     * toJdbcParameter call.
     */
    private Long centroCustoOrigem;
    @NotNull
    private Long centroCustoDestino;

    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    @NotNull
    private LocalDate dataInicio;

    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    @NotNull
    private LocalDate dataFinal;

    /**
     * Entidade and the two dates are added only when non-null, while both cost centres are always
     * added, falling back to -99.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        addExercicio(params);
        addEntidade(params);
        addCentroCustoOrigem(params);
        addCentroCustoDestino(params);
        addDataIni(params);
        addDataFim(params);
        return params;
    }

    private void addEntidade(MapSqlParameterSource params){
        if(!Objects.isNull(entidade)){
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
    }

    private void addExercicio(MapSqlParameterSource params){
        if(!Objects.isNull(entidade)){
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
    }

    private void addDataIni(MapSqlParameterSource params) {
        if (Objects.nonNull(dataInicio)) {
            // The LocalDate is converted to java.sql.Date and bound as a DATE, with no time part.
            params.addValue("dataInicio", Date.valueOf(dataInicio), Types.DATE);
        }
    }

    private void addDataFim(MapSqlParameterSource params){
        if (Objects.nonNull(dataFinal)) {
            params.addValue("dataFinal", Date.valueOf(dataFinal), Types.DATE);
        }
    }

    private void addCentroCustoOrigem(MapSqlParameterSource params) {
        // Assigns the field rather than a local value, so later getters and toOxyAdmEntity see -99
        // instead of null.
        centroCustoOrigem = Optional.ofNullable(centroCustoOrigem).orElse(DEFAULT_NUMBER);
        params.addValue("centroCustoOrigem", centroCustoOrigem, Types.NUMERIC);
    }

    private void addCentroCustoDestino(MapSqlParameterSource params){
        centroCustoDestino = Optional.ofNullable(centroCustoDestino).orElse(DEFAULT_NUMBER);
        params.addValue("centroCustoDestino", centroCustoDestino, Types.NUMERIC);
    }

    /**
     * Copies the fields into the DTO and formats the dates as yyyy-MM-dd strings; a null date
     * leaves that DTO field unset. The cost centres stay null here unless toJdbcParameter has
     * already run and replaced them with -99.
     */
    public ConsumoPorCentroCustoPortalParamsDTO toOxyAdmEntity() {
        ConsumoPorCentroCustoPortalParamsDTO consumoPorCentroCustoPortalParamsDTO = new ConsumoPorCentroCustoPortalParamsDTO();
        consumoPorCentroCustoPortalParamsDTO.setEntidade(getEntidade());
        consumoPorCentroCustoPortalParamsDTO.setExercicio(getExercicio());
        consumoPorCentroCustoPortalParamsDTO.setCentroCustoOrigem(getCentroCustoOrigem());
        consumoPorCentroCustoPortalParamsDTO.setCentroCustoDestino(getCentroCustoDestino());

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        if (getDataInicio() != null) {
            consumoPorCentroCustoPortalParamsDTO.setDataInicio(formatter.format(getDataInicio()));
        }
        if (getDataFinal() != null) {
            consumoPorCentroCustoPortalParamsDTO.setDataFinal(formatter.format(getDataFinal()));
        }
        return consumoPorCentroCustoPortalParamsDTO;
    }
}
