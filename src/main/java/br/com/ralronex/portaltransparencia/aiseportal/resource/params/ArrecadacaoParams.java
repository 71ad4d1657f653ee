/*
 * Collects optional filters for revenue-collection queries and converts them into named JDBC
 * parameters, one for each field that is set. Comma-separated fields become lists of values.
 * logradouro and tenant are kept on the object but not put into the parameter source.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import br.com.ralronex.multitenant.filter.TenantContextHolder;

import java.sql.Types;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ArrecadacaoParams {
	private Long entidade;
	private Long exercicio;
	private String receitas;
	private String receita;
	private String guiasRecolhimento;
	private String bairro;
	@Setter
	private String logradouro;
	/**
	 * When the builder is not given a tenant, it takes the tenant id current at build time, or
	 * null if none is set.
	 */
	@Builder.Default
	private String tenant = TenantContextHolder.getTenantId().orElse(null);
	
	public Optional<String> getLogradouro() {
		return Optional.ofNullable(logradouro);
	}
	
	public MapSqlParameterSource toJdbcParameter() {
		MapSqlParameterSource params = new MapSqlParameterSource();
		addEntidade(params);
		addExercicio(params);
		addReceitas(params);
		addGuiasRecolhimento(params);		
		addReceita(params);
		addBairro(params);
		return params;
	}
	
	private void addEntidade(MapSqlParameterSource params) {
		if (Objects.nonNull(this.entidade)) {
			params.addValue("entidade", this.entidade, Types.NUMERIC);
		}
	}
	
	private void addExercicio(MapSqlParameterSource params) {
		if (Objects.nonNull(this.exercicio)) {
			params.addValue("exercicio", this.exercicio, Types.NUMERIC);
		}
	}
	
	/**
	 * Splits on commas and trims each piece, so "1.1, 2.2" binds as the list [1.1, 2.2], with no
	 * SQL type given.
	 */
	private void addReceitas(MapSqlParameterSource params) {
		if (Objects.nonNull(this.receitas)) {
			List<String> listReceitas = Stream.of(this.receitas.split(","))
					.map(String::trim)
					.collect(Collectors.toList());
			params.addValue("receitas", listReceitas);
		}
	}
	
	/**
	 * Each trimmed piece must parse as a Long: "10, 20" binds [10, 20], but a blank or non-numeric
	 * piece makes Long.parseLong throw NumberFormatException out of toJdbcParameter.
	 */
	private void addGuiasRecolhimento(MapSqlParameterSource params) {
		if (Objects.nonNull(this.guiasRecolhimento)) {
			List<Long> guias = Stream.of(this.guiasRecolhimento.split(","))
					.map(String::trim)
					.map(Long::parseLong)
					.collect(Collectors.toList());
			params.addValue("guiasRecolhimento", guias);
		}
	}	
	
	private void addReceita(MapSqlParameterSource params) {
		// Here text filters are skipped only on null, so an empty string is still bound.
		if (Objects.nonNull(this.receita)) {
			params.addValue("receita", this.receita, Types.VARCHAR);
		}
	}	
	
	private void addBairro(MapSqlParameterSource params) {
		if (Objects.nonNull(this.bairro)) {
			params.addValue("bairro", this.bairro, Types.VARCHAR);
		}
	}

}
