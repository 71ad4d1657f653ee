/*
 * Builds the named-parameter map for a JDBC query. entidade and exercicio are added only when set,
 * while dataAtual is always today's date. The AiseParams setters and getters for entidade and
 * entidadeAise all read or write the same field.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import java.sql.Types;
import java.time.LocalDate;
import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class FuncaoGratificadaParams implements AiseParams {
    private Long entidade;
    private Date dataAtual;
    private Long exercicio;

    @Override
    public void setEntidade(Long entidade) {
        this.entidade = entidade;
    }

    /**
     * A key is left out when its value is null, so a query that names :entidade or :exercicio
     * needs that value set first, or Spring cannot resolve the parameter.
     */
    public MapSqlParameterSource toJdbcParameter(){
        MapSqlParameterSource params = new MapSqlParameterSource();
        addEntidade(params);
        addDataAtual(params);
        addExercicio(params);
        return params;
    }

    private void addEntidade(MapSqlParameterSource params){
        if(Objects.nonNull(entidade)){
            params.addValue("entidade", this.entidade, Types.NUMERIC);
        }
    }
    private void addDataAtual(MapSqlParameterSource params){
        // Passes the date as yyyy-MM-dd text typed as DATE, using the system default time zone at
        // each call.
        params.addValue("dataAtual", LocalDate.now().toString(), Types.DATE);
    }

    private void addExercicio(MapSqlParameterSource params){
        if(Objects.nonNull(exercicio)){
            params.addValue("exercicio", this.exercicio, Types.NUMERIC);
        }
    }

    public void setExercicio(Long exercicio){
        this.exercicio = exercicio;
    }

    @Override
    public void setEntidadeAise(Long entidadeAise) {
        setEntidade(entidadeAise);
    }

    @Override
    public Long getEntidadeAise() {
        return this.entidade;
    }

    @Override
    public Long getEntidade() {
        return entidade;
    }

    @Override
    public Long getExercicio() {
        return exercicio;
    }
}
