/*
 * Holds the filters for a cargo query and turns the ones that are set into named JDBC parameters.
 * Lombok generates the builder, setters and most getters, but the hand-written getters for cargo,
 * quadro, grupo, nivel and descricao return Optional, so callers must unwrap them. toJdbcParameter
 * binds only non-null entidade, exercicio, competencia, cargo, quadro, grupo and nivel; the other
 * fields are never bound there.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import java.sql.Types;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CargoParams implements AiseParams {
	private Long entidade;
	private Long exercicio;
	private Long competencia;
	private Long cargo;
	private Long matriz;
	private String descricao;
	private String quadro;
	private String grupo;
	private String nivel;
	private String exportType;
	private String cargoTipo;
	private Long id;
	private Long planoSalarialId;
	private String planoSalarialCodigo;
	private String planoSalarialDescricao;
	private String planoSalarialEstruturaCodigo;
	private String planoSalarialEstruturaDesc;
	private String matrizSalarialNome;
	private String matrizSalarialVigencia;
	private Long quadroSalarialId;
	private String quadroSalarialDescricao;
	private LocalDate quadroSalarialVigencia;
	
	/**
	 * Replaces the Lombok getter, so a missing cargo comes back as Optional.empty instead of null.
	 */
	public Optional<Long> getCargo(){ return Optional.ofNullable(cargo); }
	
	public Optional<String> getQuadro() { return Optional.ofNullable(quadro); }

	public Optional<String> getGrupo(){ return Optional.ofNullable(grupo); }
	
	public Optional<String> getNivel(){ return Optional.ofNullable(nivel); }
	
	public Optional<String> getDescricao() { return Optional.ofNullable(descricao); }

	
	/**
	 * A key is added only when its field is non-null, so an all-null instance yields an empty
	 * source, and the SQL must cope with names left unbound.
	 */
	public MapSqlParameterSource toJdbcParameter(){
		MapSqlParameterSource params = new MapSqlParameterSource();

		if(Objects.nonNull(entidade)){
			// Long values are typed NUMERIC; the string filters below use VARCHAR.
			params.addValue("entidade", entidade, Types.NUMERIC);
		}

		if(Objects.nonNull(exercicio)){
			params.addValue("exercicio", exercicio, Types.NUMERIC);
		}

		if(Objects.nonNull(competencia)){
			params.addValue("competencia", competencia, Types.NUMERIC);
		}

		if(Objects.nonNull(cargo)){
			params.addValue("cargo", cargo, Types.NUMERIC);
		}

		if(Objects.nonNull(quadro)){
			params.addValue("quadro", quadro, Types.VARCHAR);
		}

		if(Objects.nonNull(grupo)){
			params.addValue("grupo", grupo, Types.VARCHAR);
		}

		if(Objects.nonNull(nivel)){
			params.addValue("nivel", nivel, Types.VARCHAR);
		}

		return params;
	}

	@Override
	public void setEntidadeAise(Long entidadeAise) {
		setEntidade(entidadeAise);
	}

	@Override
	public Long getEntidadeAise() {
		return entidade;
	}

	@Override
	public Long getEntidade() {
		return entidade;
	}

}
