/*
 * Carries stock-movement filters to two consumers: toJdbcParameter binds them for a
 * named-parameter SQL query, and toOxyAdmEntity copies them into the almoxarifado portal DTO, with
 * the dates turned into text. The ISO.DATE annotations let yyyy-MM-dd request values bind to the
 * LocalDate fields. exportType goes to neither consumer.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.almoxarifado.dto.portal.MovimentacaoPortalParamsDTO;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Filters of the stock movements of a cost centre: entity, exercise, period, item and type
 * ("ENTRADA" or "SAIDA"). exportType names the report format.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PesquisaMovimentacaoParams {

    private Long entidade;
    private Long exercicio;
    private Long centroCusto;
    private Long item;
    private String tipo;
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataInicio;
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataFinal;
    private String exportType;

    /**
     * The four numeric keys are bound only when they are non-null, so an absent one leaves no
     * entry in the source. Example: entidade 1 with nothing else set gives entidade, tipo,
     * dataInicio and dataFinal, and the last three are null.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
        if (Objects.nonNull(centroCusto)) {
            params.addValue("centroCusto", centroCusto, Types.NUMERIC);
        }
        if (Objects.nonNull(item)) {
            params.addValue("item", item, Types.NUMERIC);
        }
        // The optional filters are always bound (null when absent): movimentacao.sql reads each one.
        params.addValue("tipo", tipo, Types.VARCHAR);
        // LocalDate is turned into java.sql.Date to match the DATE type. The null check is needed
        // because Date.valueOf throws a NullPointerException on null.
        params.addValue("dataInicio", Objects.nonNull(dataInicio) ? Date.valueOf(dataInicio) : null, Types.DATE);
        params.addValue("dataFinal", Objects.nonNull(dataFinal) ? Date.valueOf(dataFinal) : null, Types.DATE);
        return params;
    }

    /**
     * Unlike the JDBC path, the dates go as yyyy-MM-dd strings, and a null date leaves the DTO
     * field unset rather than bound. tipo and the numeric filters are copied as they are, nulls
     * included.
     */
    public MovimentacaoPortalParamsDTO toOxyAdmEntity() {
        MovimentacaoPortalParamsDTO dto = new MovimentacaoPortalParamsDTO();
        dto.setEntidade(getEntidade());
        dto.setExercicio(getExercicio());
        dto.setCentroCusto(getCentroCusto());
        dto.setItem(getItem());
        dto.setTipo(getTipo());
        // The pattern is the same ISO form the request fields bind from, so a date goes out as the
        // same text that came in.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        if (getDataInicio() != null) {
            dto.setDataInicio(formatter.format(getDataInicio()));
        }
        if (getDataFinal() != null) {
            dto.setDataFinal(formatter.format(getDataFinal()));
        }
        return dto;
    }
}
