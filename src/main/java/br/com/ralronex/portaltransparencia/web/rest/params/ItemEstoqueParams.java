/*
 * Carries stock-item filters from a request to two consumers: toJdbcParameter binds them as named
 * SQL parameters, and toOxyAdmEntity copies them into the almoxarifado portal DTO. exportType
 * reaches neither, so it only matters to the code that picks the report format.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.almoxarifado.dto.portal.ItemEstoquePortalParamsDTO;

import java.sql.Types;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Filters of the stock items: entity and organ are required by the query; exercise, cost centre
 * and item narrow it. exportType names the report format.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class ItemEstoqueParams {

    private Long entidade;
    private Long exercicio;
    private String orgao;
    private Long centroCusto;
    private String item;
    private String exportType;

    /**
     * Binds only the non-null filters, so an absent filter has no entry in the source at all.
     * Numbers go as NUMERIC, and orgao and item go as VARCHAR. Example: entidade 1 and orgao "02"
     * alone give a source holding exactly those two names.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
        if (Objects.nonNull(orgao)) {
            params.addValue("orgao", orgao, Types.VARCHAR);
        }
        if (Objects.nonNull(centroCusto)) {
            params.addValue("centroCusto", centroCusto, Types.NUMERIC);
        }
        if (Objects.nonNull(item)) {
            params.addValue("item", item, Types.VARCHAR);
        }
        return params;
    }

    /**
     * Copies the five filters as they stand, nulls included, without the type tagging that the
     * JDBC path applies.
     */
    public ItemEstoquePortalParamsDTO toOxyAdmEntity() {
        ItemEstoquePortalParamsDTO dto = new ItemEstoquePortalParamsDTO();
        dto.setEntidade(getEntidade());
        dto.setExercicio(getExercicio());
        dto.setOrgao(getOrgao());
        dto.setCentroCusto(getCentroCusto());
        dto.setItem(getItem());
        return dto;
    }
}
