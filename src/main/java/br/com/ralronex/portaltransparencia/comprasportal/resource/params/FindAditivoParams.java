/*
 * Holds optional numeric filters for an aditivo lookup and turns them into two forms: a Spring
 * named-parameter source for a JDBC query, and a FindAditivoParamsDTO for the compras client.
 * Lombok supplies the builder, the constructors, the setters, equals and toString. The
 * hand-written getters wrap each field in Optional, so callers test for presence instead of null.
 * Both conversions read the fields directly: the JDBC one skips nulls, while the DTO one copies
 * them as they are.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import br.com.ralronex.oxy.adm.compras.client.portal.FindAditivoParamsDTO;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindAditivoParams {
    private Long entidade;
    private Long exercicio;
    private Long numero;
    private Long sequencia;
    private Long tipoAto;
    private Long exercicioContrato;
    private Long numeroContrato;

    /**
     * Because a getEntidade method is declared here, Lombok generates no getter of its own for
     * this field; the same holds for each Optional getter below.
     */
    public Optional<Long> getEntidade() {
        return Optional.ofNullable(entidade);
    }

    public Optional<Long> getExercicio() {
        return Optional.ofNullable(exercicio);
    }

    public Optional<Long> getNumero() {
        return Optional.ofNullable(numero);
    }

    public Optional<Long> getSequencia() {
        return Optional.ofNullable(sequencia);
    }

    public Optional<Long> getTipoAto() {
        return Optional.ofNullable(tipoAto);
    }

    public Optional<Long> getExercicioContrato() {
        return Optional.ofNullable(exercicioContrato);
    }

    public Optional<Long> getNumeroContrato() {
        return Optional.ofNullable(numeroContrato);
    }

    /**
     * Builds a new source on every call and registers only the non-null fields, each under its own
     * field name with SQL type NUMERIC. For example, entidade=1 and numero=7 with the rest null
     * give a source with exactly the keys entidade and numero. The order of the check calls does
     * not change the result, since every key is distinct.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        checkEntidade(params);
        checkExercicio(params);
        checkNumero(params);
        checkSequencia(params);
        checkTipoAto(params);
        checkExercicioContrato(params);
        checkNumeroContrato(params);

        return params;
    }
    /**
     * Each check method adds one entry when its field is set and leaves the source untouched when
     * it is null, so a missing filter yields no key at all rather than a key with a null value.
     */
    private void checkExercicio(MapSqlParameterSource params){
        if(Objects.nonNull(this.exercicio)){
            params.addValue("exercicio", this.exercicio, Types.NUMERIC);
        }
    }
    private void checkEntidade(MapSqlParameterSource params){
        if(Objects.nonNull(this.entidade)){
            params.addValue("entidade", this.entidade, Types.NUMERIC);
        }
    }

    private void checkExercicioContrato(MapSqlParameterSource params){
        if(Objects.nonNull(this.exercicioContrato)){
            params.addValue("exercicioContrato", this.exercicioContrato, Types.NUMERIC);
        }
    }
    private void checkNumeroContrato(MapSqlParameterSource params){
        if(Objects.nonNull(this.numeroContrato)){
            params.addValue("numeroContrato", this.numeroContrato, Types.NUMERIC);
        }
    }
    private void checkNumero(MapSqlParameterSource params){
        if(Objects.nonNull(this.numero)){
            params.addValue("numero", this.numero, Types.NUMERIC);
        }
    }
    private void checkSequencia(MapSqlParameterSource params){
        if(Objects.nonNull(this.sequencia)){
            params.addValue("sequencia", this.sequencia, Types.NUMERIC);
        }
    }
    private void checkTipoAto(MapSqlParameterSource params){
        if(Objects.nonNull(this.tipoAto)){
            params.addValue("tipoAto", this.tipoAto, Types.NUMERIC);
        }
    }

    /**
     * Copies every field into a new DTO without a null check, so unset filters reach the DTO as
     * null, whereas toJdbcParameter omits them.
     */
    public FindAditivoParamsDTO toComprasOxyParams() {
        FindAditivoParamsDTO findAditivoParamsDTO = new FindAditivoParamsDTO();
        findAditivoParamsDTO.setEntidade(entidade);
        findAditivoParamsDTO.setExercicio(exercicio);
        findAditivoParamsDTO.setNumero(numero);
        findAditivoParamsDTO.setSequencia(sequencia);
        findAditivoParamsDTO.setTipoAto(tipoAto);
        findAditivoParamsDTO.setNumeroContrato(numeroContrato);
        findAditivoParamsDTO.setExercicioContrato(exercicioContrato);
        return findAditivoParamsDTO;
    }
}
