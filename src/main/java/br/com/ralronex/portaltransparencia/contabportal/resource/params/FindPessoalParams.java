/*
 * Collects optional filters for personnel expense queries and turns them into named JDBC
 * parameters. It can be filled by Spring binding (dates as ISO yyyy-MM-dd), by the Lombok builder
 * or setters, or by ofParams. Callers read the narrowing filters through Optional getters and ask
 * hasFilter whether any of them is set. toJdbcParameter then builds a MapSqlParameterSource
 * holding only the non-null fields. Text filters meant for partial matching are wrapped in percent
 * signs, and dates are converted to java.sql.Date.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import br.com.ralronex.portaltransparencia.protocportal.domain.UnidadeFederacao;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * The hand-written getters below take the place of the Lombok getters of the same name, so those
 * fields read as Optional. The other fields keep plain Lombok getters that can return null.
 */
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@EqualsAndHashCode
@Builder
public class FindPessoalParams {

	private Long entidade;

	private Long exercicio;

	private Long empenho;

	private Long idEmpenho;

	private Long noLiquidacao;

	private String unidadeOrcamentaria;

	private String nome;

	private String cargo;

	/**
	 * Binding parses a yyyy-MM-dd request value into this field, and toJdbcParameter converts it
	 * to a java.sql.Date.
	 */
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
	private LocalDate dataInicial;

	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
	private LocalDate dataFinal;

	private String destino;

	private String matricula;

	private Long prestacaoContas;

	private String exportType;

	private Long idTipoObjetivoDiaria;

	private String codigoSecretaria;

	private Long subvencao;

	private Long anoSubvencao;

	private String descricao;

	private Boolean isReembolso;

	private String uf;

	private Long idTipoPassagem;

	private String nomeFornecedor;

	private Long idAdiantamento;

	/**
	 * These getters wrap the raw field so callers can test for presence. A null field becomes
	 * Optional.empty().
	 */
	public Optional<Long> getSubvencao(){
		return Optional.ofNullable(subvencao);
	}

	public Optional<Long> getAnoSubvencao() {
		return Optional.ofNullable(anoSubvencao);
	}

	public Optional<String> getNome(){
		return Optional.ofNullable(nome);
	}

	public Optional<String> getDescricao(){
		return Optional.ofNullable(descricao);
	}

	public Optional<LocalDate> getDataInicial(){
		return Optional.ofNullable(dataInicial);
	}

	public Optional<LocalDate> getDataFinal(){
		return Optional.ofNullable(dataFinal);
	}

	public Optional<String> getDestino(){
		return Optional.ofNullable(destino);
	}

	public Optional<Long> getIdTipoObjetivoDiaria(){
		return Optional.ofNullable(idTipoObjetivoDiaria);
	}

	public Optional<String> getCargo(){
		return Optional.ofNullable(cargo);
	}

	public Optional<String> getCodigoSecretaria(){
		return Optional.ofNullable(codigoSecretaria);
	}

	public Optional<String> getUf(){
		return Optional.ofNullable(uf);
	}

	/**
	 * Only these nine fields count as filters, so a search with just entidade and exercicio set
	 * returns false. The result is never null.
	 */
	public Boolean hasFilter() {
		return Stream.of(destino, dataInicial, dataFinal, idTipoObjetivoDiaria, nome, cargo, codigoSecretaria,
						idTipoPassagem, nomeFornecedor)
				.anyMatch(Objects::nonNull);
	}

	public Optional<Long> getIdTipoPassagem() {
		return Optional.ofNullable(idTipoPassagem);
	}

	public Optional<String> getNomeFornecedor(){
		return Optional.ofNullable(nomeFornecedor);
	}

	/**
	 * Sets seven fields and leaves every other field null, so toJdbcParameter emits only these
	 * seven, and hasFilter returns false because none of them is among its fields.
	 */
	public static FindPessoalParams ofParams(Long entidade, Long exercicio, Long empenho,
			Long noLiquidacao, String unidadeOrcamntaria, String matricula, Boolean isReembolso) {
		final FindPessoalParams params = new FindPessoalParams();
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		params.setEmpenho(empenho);
		params.setNoLiquidacao(noLiquidacao);
		params.setUnidadeOrcamentaria(unidadeOrcamntaria);
		params.setMatricula(matricula);
		params.setIsReembolso(isReembolso);
		return params;
	}

	/**
	 * The source is built from eighteen fields, each added only when non-null. idEmpenho,
	 * exportType, isReembolso, idTipoPassagem, nomeFornecedor and idAdiantamento never enter the
	 * map. SQL run with this source should only reference names that were actually added.
	 */
	public MapSqlParameterSource toJdbcParameter() {
		final MapSqlParameterSource params = new MapSqlParameterSource();
		addEntidade(params);
		addExercicio(params);
		addEmpenho(params);
		addNoLiquidacao(params);
		addUnidadeOrcamentaria(params);
		addNome(params);
		addDataInicial(params);
		addDataFinal(params);
		addDestino(params);
		addMatricula(params);
		addPrestacaoContas(params);
		addTipoObjetivoDiaria(params);
		addCodigoSecretaria(params);
		addCargo(params);
		addAnoSubvencao(params);
		addSubvencao(params);
		addDescricao(params);
		addUf(params);
		return params;
	}

	/**
	 * Numeric identifiers are bound with Types.NUMERIC so the driver does not have to infer the
	 * type from the Long.
	 */
	private void addExercicio(final MapSqlParameterSource params) {
		if (Objects.nonNull(exercicio)) {
			params.addValue("exercicio", exercicio, Types.NUMERIC);
		}
	}

	private void addEntidade(final MapSqlParameterSource params) {
		if (Objects.nonNull(entidade)) {
			params.addValue("entidade", entidade, Types.NUMERIC);
		}
	}

	private void addEmpenho(final MapSqlParameterSource params) {
		if (Objects.nonNull(empenho)) {
			params.addValue("empenho", empenho, Types.NUMERIC);
		}
	}

	private void addNoLiquidacao(final MapSqlParameterSource params) {
		if (Objects.nonNull(noLiquidacao)) {
			params.addValue("noLiquidacao", noLiquidacao, Types.NUMERIC);
		}
	}

	/**
	 * Bound as-is for exact matching, with no wildcards added, unlike the name-like fields.
	 */
	private void addUnidadeOrcamentaria(final MapSqlParameterSource params) {
		if (Objects.nonNull(unidadeOrcamentaria)) {
			params.addValue("unidadeOrcamentaria", unidadeOrcamentaria, Types.VARCHAR);
		}
	}

	/**
	 * Wraps the value for contains-matching with LIKE, for example "silva" becomes "%silva%".
	 */
	private void addNome(final MapSqlParameterSource params) {
		if (Objects.nonNull(nome)) {
			params.addValue("nome", "%" + nome + "%", Types.VARCHAR);
		}
	}

	private void addDescricao(final MapSqlParameterSource params) {
		if (Objects.nonNull(descricao)) {
			params.addValue("descricao", "%" + descricao + "%", Types.VARCHAR);
		}
	}

	/**
	 * Date.valueOf keeps the calendar day of the LocalDate and drops any time zone question, so
	 * the database compares whole days.
	 */
	private void addDataInicial(final MapSqlParameterSource params) {
		if (Objects.nonNull(dataInicial)) {
			params.addValue("dataInicial", Date.valueOf(dataInicial), Types.DATE);
		}
	}

	private void addDataFinal(final MapSqlParameterSource params) {
		if (Objects.nonNull(dataFinal)) {
			params.addValue("dataFinal", Date.valueOf(dataFinal), Types.DATE);
		}
	}

	/**
	 * Same contains-matching wrapping as nome: "recife" is sent as "%recife%".
	 */
	private void addDestino(final MapSqlParameterSource params) {
		if (Objects.nonNull(destino)) {
			params.addValue("destino", "%" + destino + "%", Types.VARCHAR);
		}
	}

	private void addCargo(final MapSqlParameterSource params) {
		if (Objects.nonNull(cargo)) {
			params.addValue("cargo", "%" + cargo + "%", Types.VARCHAR);
		}
	}

	private void addMatricula(MapSqlParameterSource params) {
		if (Objects.nonNull(matricula)) {
			params.addValue("matricula", matricula, Types.VARCHAR);
		}
	}

	private void addPrestacaoContas(MapSqlParameterSource params) {
		if (Objects.nonNull(prestacaoContas)) {
			params.addValue("prestacaoContas", prestacaoContas, Types.NUMERIC);
		}
	}

	/**
	 * The map key is idTipoObjetivoDiaria even though the method name drops the id prefix. SQL
	 * must use that full name.
	 */
	private void addTipoObjetivoDiaria(MapSqlParameterSource params) {
		if (Objects.nonNull(idTipoObjetivoDiaria)) {
			params.addValue("idTipoObjetivoDiaria", idTipoObjetivoDiaria, Types.NUMERIC);
		}
	}

	private void addCodigoSecretaria(MapSqlParameterSource params) {
		if (Objects.nonNull(codigoSecretaria)) {
			params.addValue("codigoSecretaria", codigoSecretaria, Types.VARCHAR);
		}
	}

	private void addAnoSubvencao(MapSqlParameterSource params) {
		if (Objects.nonNull(anoSubvencao)) {
			params.addValue("anoSubvencao", anoSubvencao, Types.NUMERIC);
		}
	}

	private void addSubvencao(MapSqlParameterSource params) {
		if (Objects.nonNull(subvencao)) {
			params.addValue("subvencao", subvencao, Types.NUMERIC);
		}
	}

	/**
	 * Skips the filter when uf is null or when UnidadeFederacao.isEstrangeiro returns TRUE.
	 * Boolean.TRUE.equals treats a null result as not foreign, so the filter is kept. The value is
	 * upper-cased before binding, so "sp" is sent as "SP".
	 */
	private void addUf(MapSqlParameterSource params) {
		if (Objects.nonNull(uf) && !Boolean.TRUE.equals(UnidadeFederacao.isEstrangeiro(uf))) {
			params.addValue("uf", uf.toUpperCase(), Types.VARCHAR);
		}
	}
}
