/*
 * Holds subsidy query filters, filled by request binding or the Lombok builder, and turns them
 * into named JDBC parameters. toJdbcParameter calls one helper per filter. Each helper adds its
 * value under a fixed name with an explicit SQL type, but only when the field is non-null, so an
 * unset filter leaves its name out of the source entirely. The helpers share nothing but the
 * params object passed in, so their call order does not change the result.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import static java.util.Objects.nonNull;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.format.annotation.DateTimeFormat.ISO;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SubvencaoParams {
	private Optional<Long> subvencaoId;
	private Long entidade;
	private Long exercicio;
	private Long subvencao;
	private Long anoSubvencao;
	private Long tipo;
	private String cnpj;
	private String nomeBeneficiario;
	/**
	 * ISO.DATE lets request binding parse this field from a yyyy-MM-dd text value.
	 */
	@DateTimeFormat(iso = ISO.DATE)
	private LocalDate dataAssinatura;
	private String objeto;
	private String exportType;
	private String chaveAutenticacao;
	
	/**
	 * Returns a new source on each call. When the filters are all null it is empty, and a query
	 * naming an absent key gets no value for it.
	 */
	public MapSqlParameterSource toJdbcParameter() {
		var params = new MapSqlParameterSource();
		
		addEntidade(params);
		addExercicio(params);
		addSubvencao(params);
		addAnoSubvencao(params);
		addTipo(params);
		addCnpj(params);
		addNomeOrganizacao(params);
		addDataAssinatura(params);
		addObjeto(params);
		addChaveAutenticacao(params);
		
		return params;
	}
	
	private void addEntidade(MapSqlParameterSource params) {
		if (nonNull(entidade)) {
			params.addValue("entidade", entidade, Types.NUMERIC);
		}
	}
	
	private void addExercicio(MapSqlParameterSource params) {
		if (nonNull(exercicio)) {
			params.addValue("exercicio", exercicio, Types.NUMERIC);
		}
	}
	
	private void addSubvencao(MapSqlParameterSource params) {
		if (nonNull(subvencao)) {
			params.addValue("subvencao", subvencao, Types.NUMERIC);
		}
	}
	
	private void addAnoSubvencao(MapSqlParameterSource params) {
		if (nonNull(anoSubvencao)) {
			params.addValue("anoSubvencao", anoSubvencao, Types.NUMERIC);
		}
	}
	
	private void addTipo(MapSqlParameterSource params) {
		if (nonNull(tipo)) {
			params.addValue("tipo", tipo, Types.NUMERIC);
		}
	}
	
	private void addCnpj(MapSqlParameterSource params) {
		if (nonNull(cnpj)) {
			params.addValue("cnpj", cnpj, Types.VARCHAR);
		}
	}
	
	/**
	 * Binds the nomeBeneficiario field under the key of the same name as a VARCHAR.
	 */
	private void addNomeOrganizacao(MapSqlParameterSource params) {
		if (nonNull(nomeBeneficiario)) {
			params.addValue("nomeBeneficiario", nomeBeneficiario, Types.VARCHAR);
		}
	}

	private void addDataAssinatura(MapSqlParameterSource params) {
		if (nonNull(dataAssinatura)) {
			// Date.valueOf turns the LocalDate into a java.sql.Date, a type JDBC accepts for a
			// Types.DATE binding.
			params.addValue("dataAssinatura", Date.valueOf(dataAssinatura), Types.DATE);
		}
	}
	
	private void addObjeto(MapSqlParameterSource params) {
		if (nonNull(objeto)) {
			params.addValue("objeto", objeto, Types.VARCHAR);
		}
	}
	
	private void addChaveAutenticacao(MapSqlParameterSource params) {
		if (nonNull(chaveAutenticacao)) {
			params.addValue("chaveAutenticacao", chaveAutenticacao, Types.VARCHAR);
		}
	}
}
