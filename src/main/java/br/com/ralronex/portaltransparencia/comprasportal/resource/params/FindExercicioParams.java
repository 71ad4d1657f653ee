/*
 * Carries the entidade, exercicio and exportType filters for exercicio lookups and converts them
 * into named JDBC parameters or into one of three DTO types from different client packages.
 * entidade and exercicio are exposed through Optional getters. Lombok's @Getter supplies only a
 * plain getExportType, because it skips names that already have a method. toJdbcParameter binds
 * only the two numeric filters that are set. exportType is never bound and is only forwarded by
 * the three conversion methods.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import br.com.ralronex.almoxarifado.dto.portal.FindExercicioParamsPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindExercicioParamsDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.FindExercicioOxyParams;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Builder
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Setter
@Getter
@EqualsAndHashCode
public class FindExercicioParams {

    private Long entidade;
    private Long exercicio;
    private String exportType;

    public Optional<Long> getEntidade() {
        return Optional.ofNullable(entidade);
    }

    public Optional<Long> getExercicio() {
        return Optional.ofNullable(exercicio);
    }

    /**
     * Example: entidade=3 with exercicio null gives a source that holds only entidade, typed
     * NUMERIC. When both fields are null, the source is empty.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        this.addEntidade(params);
        this.addExercicio(params);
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

    /**
     * Copies the fields as they are, so null filters reach the DTO as null instead of being
     * dropped.
     */
    public FindExercicioParamsDTO toComprasOxyParams() {
        FindExercicioParamsDTO params = new FindExercicioParamsDTO();
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setExportType(this.exportType);
        return params;
    }

    /**
     * Carries the same three values as toComprasOxyParams, copied into the DTO type of another
     * client package.
     */
    public FindExercicioParamsPortalDTO toOxyAdmEntity() {
        FindExercicioParamsPortalDTO findExercicioParamsPortalDTO = new FindExercicioParamsPortalDTO();
        findExercicioParamsPortalDTO.setEntidade(this.entidade);
        findExercicioParamsPortalDTO.setExercicio(this.exercicio);
        findExercicioParamsPortalDTO.setExportType(this.getExportType());
        return findExercicioParamsPortalDTO;
    }

    public FindExercicioOxyParams toOxyPatrimonioObject() {
        FindExercicioOxyParams params = new FindExercicioOxyParams();
        params.setEntidade(this.entidade);
        params.setExercicio(this.exercicio);
        params.setExportType(this.getExportType());
        return params;
    }
}
