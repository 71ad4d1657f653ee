/*
 * Builds a dynamic filter for a query over alias P: montaWhere emits one AND condition per set
 * field and toJdbcParameter supplies the matching named values, so both should come from the same
 * instance. toOxy copies the same fields, plus exportType, into a DTO for another client.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import br.com.ralronex.oxy.adm.compras.client.portal.FindPcaParamsDTO;

import java.sql.Types;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindPcaParams {

    private Long entidade;
    private Long exercicio;
    private Long planoContratacao;
    private String dataPca;
    private String exportType;

    /**
     * Each fragment begins with a newline and AND, so the result is meant to follow an existing
     * WHERE condition; with only entidade=1 set it yields "\n AND P.ENTIDADE = :entidade", and
     * with nothing set it yields an empty string.
     */
    public String montaWhere() {
        StringBuilder where = new StringBuilder();

        if (Objects.nonNull(entidade))
            where.append("\n AND P.ENTIDADE = :entidade");

        if (Objects.nonNull(exercicio))
            where.append("\n AND P.EXERCICIO = :exercicio");

        if (Objects.nonNull(planoContratacao))
            where.append("\n AND P.PLANOCONTRATACAO = :planoContratacao");

        // The column is cast to DATE so that a time part in the stored value does not stop a match
        // on the day.
        if (Objects.nonNull(dataPca))
            where.append("\n AND CAST(P.DATAPCA AS DATE) = :dataPca");

        return where.toString();
    }

    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        addEntidade(params);
        addExercicio(params);
        addPlanoContratacao(params);
        addDataPca(params);

        return params;
    }

    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade))
            params.addValue("entidade", entidade, Types.NUMERIC);
    }

    /**
     * Unlike entidade and dataPca, these two names are bound even when their value is null, so
     * they are always present in the source.
     */
    private void addExercicio(MapSqlParameterSource params) {
        params.addValue("exercicio", exercicio, Types.NUMERIC);
    }

    private void addPlanoContratacao(MapSqlParameterSource params) {
        params.addValue("planoContratacao", planoContratacao, Types.NUMERIC);
    }

    private void addDataPca(MapSqlParameterSource params) {
        if (Objects.nonNull(dataPca))
            params.addValue("dataPca", dataPca, Types.DATE);
    }

    public FindPcaParamsDTO toOxy() {
        FindPcaParamsDTO dto = new FindPcaParamsDTO();
        dto.setExercicio(exercicio);
        dto.setEntidade(entidade);
        dto.setDataPca(dataPca);
        dto.setExportType(getExportType());
        dto.setPlanoContratacao(planoContratacao);
        return dto;
    }

}
