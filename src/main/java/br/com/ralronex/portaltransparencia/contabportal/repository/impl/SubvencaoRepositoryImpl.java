/*
 * Answers queries about subvencao records by reading SQL text from classpath resources, filling
 * its placeholders, appending filter clauses and running it through the JdbcTemplate from
 * DatasourceWrapper. Values are bound as named parameters from each params object. The paged
 * lookups build one filtered query, run a sorted and paginated copy of it for the rows, and wrap
 * the unsorted copy in a COUNT to get the total. Queries that touch attachments or related data
 * swap the literal "schema_eloarquivo" for the schema name returned by ArquivoService. The person
 * lookup is passed on to AdiantamentoRepository.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoAditivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoArquivoSitDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoRemuneracaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoSituacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoSituacaoDetalheDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.AdiantamentoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.SubvencaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AditivoParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PrestacaoContasParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.SubvencaoParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public class SubvencaoRepositoryImpl implements SubvencaoRepository {

	/**
	 * Classpath paths read with FileUtils.readResourceAsString on every call, so edits to these
	 * files change the SQL without touching this class.
	 */
	private static final String SUBVENCOES = "db/sql/contab/subvencoes.sql";
	private static final String SUBVENCAO_VALORES = "db/sql/contab/subvencao-valores-liberados.sql";
	private static final String SUBVENCAO_PRESTACAO_CONTAS = "db/sql/contab/subvencao-prestacao-contas.sql";
	private static final String SUBVENCAO_ADITIVOS = "db/sql/contab/subvencao-aditivos.sql";
	private static final String SUBVENCAO_REMUNERACOES = "db/sql/contab/subvencao-remuneracoes.sql";
	private static final String SUBVENCAO_ARQUIVOS = "db/sql/contab/subvencao-arquivos.sql";
	private static final String CERTIDAO_ARQUIVOS = "db/sql/contab/certidao-arquivos.sql";
	private static final String SUBVENCAO_PRESTACAO_CONTAS_ARQUIVOS = "db/sql/contab/subvencao-prestacao-contas-arquivos.sql";
	private static final String SUBVENCAO_ADITIVO_ARQUIVOS = "db/sql/contab/subvencao-aditivo-arquivos.sql";
	private static final String SUBVENCAO_ARQUIVO_SIT = "db/sql/contab/subvencao-arquivo-sit.sql";

	/**
	 * Supplies both the JdbcTemplate and the platform value that decides between Oracle and
	 * non-Oracle SQL syntax.
	 */
	private final DatasourceWrapper datasourceWrapper;
	private final ArquivoService arquivoService;
	private final AdiantamentoRepository adiantamentoRepository;

	@Autowired
	public SubvencaoRepositoryImpl(DatasourceWrapper datasourceWrapper, ArquivoService arquivoService,
			AdiantamentoRepository adiantamentoRepository) {
		this.datasourceWrapper = datasourceWrapper;
		this.arquivoService = arquivoService;
		this.adiantamentoRepository = adiantamentoRepository;
	}

	@Override
	public Page<SubvencaoDTO> findSubvencoes(SubvencaoParams params, Pageable pageable) {
		// The resource holds a "$[FIRSTRECORD]" token where a single-row limit is needed: Oracle
		// gets the condition "AND ROWNUM = 1", every other platform gets "LIMIT 1".
		String firstRecord = SqlUtils.isOracle(datasourceWrapper.getPlatform()) ? "AND ROWNUM = 1" : "LIMIT 1";
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCOES).replace("$[FIRSTRECORD]", firstRecord));
		// Filters are appended after the resource text, so the resource must end in a WHERE clause
		// that accepts further AND conditions.
		sql.append(montaFiltros(params));

		// The fallback ORDER BY is handed to SqlUtils.aplicaOrdenacao together with the pageable,
		// and pagination is applied afterwards to the sorted text.
		String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), " ORDER BY  S.ENTIDADE, S.SUBVENCAO, S.EXERCICIO DESC, S.NOMEBENEFICIARIO ");
		query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

		List<SubvencaoDTO> subvencoes = datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(SubvencaoDTO.class));

		// The count wraps sql, the filtered text before ordering and paging, so the total covers
		// every matching row and not just the current page; the same parameters are bound again.
		Long total = datasourceWrapper.getJdbcTemplate().queryForObject(getSqlCount(sql.toString()),
				params.toJdbcParameter(), Long.class);

		return new PageImpl<>(subvencoes, pageable, total);
	}

	@Override
	public SubvencaoDTO findSubvencao(SubvencaoParams params) {
		String firstRecord = SqlUtils.isOracle(datasourceWrapper.getPlatform()) ? "AND ROWNUM = 1" : "LIMIT 1";
		StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(SUBVENCOES).replace("$[FIRSTRECORD]", firstRecord));

		// Both subvencao and anoSubvencao must be set, or no query runs and an empty DTO is
		// returned. The clause also binds tipo and exercicio. queryForObject throws a Spring
		// exception if zero rows or more than one row match.
		if (Objects.nonNull(params.getSubvencao()) && Objects.nonNull(params.getAnoSubvencao())) {
			query.append(" AND S.SUBVENCAO = :subvencao AND S.ANOSUBVENCAO = :anoSubvencao and S.IDTIPO= :tipo AND S.EXERCICIO = :exercicio ");

			return datasourceWrapper.getJdbcTemplate().queryForObject(query.toString(), params.toJdbcParameter(),
					new RalronexBeanPropertyRowMapper<>(SubvencaoDTO.class));
		}

		return new SubvencaoDTO();
	}

	@Override
	public List<EmpenhoDTO> findValoresLiberados(SubvencaoParams params) {
		// The resource is run unchanged; every condition it needs is already inside the SQL as
		// named parameters.
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCAO_VALORES));
		return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(EmpenhoDTO.class));
	}

	@Override
	public List<SubvencaoSituacaoDTO> findPrestacoesContas(SubvencaoParams params) {
		// The result is sorted by S.SEQUENCIA, so the accountability entries come back in sequence
		// order.
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCAO_PRESTACAO_CONTAS).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo()));
		return datasourceWrapper.getJdbcTemplate().query(sql.toString().concat(" ORDER BY S.SEQUENCIA"),
				params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(SubvencaoSituacaoDTO.class));
	}

	@Override
	public SubvencaoSituacaoDTO findPrestacaoContas(PrestacaoContasParams params) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCAO_PRESTACAO_CONTAS).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo()));
		// Runs the same SQL as findPrestacoesContas, narrowed to one sequence. queryForObject
		// throws when no row or several rows match.
		return datasourceWrapper.getJdbcTemplate().queryForObject(sql.toString().concat(" AND S.SEQUENCIA = :sequencia"),
				params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(SubvencaoSituacaoDTO.class));
	}

	@Override
	public List<ArquivoDTO> findPrestacaoContasAnexo(PrestacaoContasParams params) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCAO_PRESTACAO_CONTAS_ARQUIVOS).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo()));
		return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(ArquivoDTO.class));
	}

	@Override
	public List<SubvencaoAditivoDTO> findAditivos(SubvencaoParams params) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCAO_ADITIVOS).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo()));
		// Amendments are sorted by year first and then by number, for example 2022/3 before
		// 2023/1.
		return datasourceWrapper.getJdbcTemplate().query(sql.toString().concat(" ORDER BY S.ANOADITIVO, S.NUMEROADITIVO"),
				params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(SubvencaoAditivoDTO.class));
	}

	@Override
	public SubvencaoAditivoDTO findAditivo(AditivoParams params) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCAO_ADITIVOS).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo()));
		// Narrows the amendment SQL to one amendment by its number and year. Like the other
		// single-row lookups, it throws when the match is not exactly one row.
		return datasourceWrapper.getJdbcTemplate().queryForObject(sql.toString().concat(" AND S.NUMEROADITIVO = :numeroAditivo AND S.ANOADITIVO = :anoAditivo"),
				params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(SubvencaoAditivoDTO.class));
	}

	@Override
	public List<ArquivoDTO> findAditivoAnexos(AditivoParams params) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCAO_ADITIVO_ARQUIVOS).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo()));
		return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(ArquivoDTO.class));
	}

	@Override
	public List<SubvencaoRemuneracaoDTO> findRemuneracoes(SubvencaoParams params) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCAO_REMUNERACOES).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo()));
		return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(SubvencaoRemuneracaoDTO.class));
	}

	@Override
	public List<SubvencaoSituacaoDetalheDTO> findSituacoes(SubvencaoParams params) {
		return List.of();
	}

	@Override
	public List<ArquivoDTO> findSubvencaoAnexo(SubvencaoParams params) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCAO_ARQUIVOS).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo()));
		return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(ArquivoDTO.class));
	}

	@Override
	public List<ArquivoDTO> findCertidaoAnexo(SubvencaoParams params) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(CERTIDAO_ARQUIVOS).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo()));

		// Each key that is present adds its own equality condition through SqlUtils.andEqual, so a
		// call with both a key and a CNPJ gets both conditions.
		if (Objects.nonNull(params.getChaveAutenticacao())) {
			StringBuilder filtros = new StringBuilder();
			filtros.append(SqlUtils.andEqual("${db.contabilidade.schema}", "SC.CHAVE_AUTENTICACAO",
					params.getChaveAutenticacao()));
			sql.append(filtros.toString());
		}

		if (Objects.nonNull(params.getCnpj())) {
			StringBuilder filtros = new StringBuilder();
			filtros.append(SqlUtils.andEqual("${db.contabilidade.schema}", "F.CNPJ",
					params.getCnpj()));
			sql.append(filtros.toString());
		}

		// With neither key present, an empty list is returned and the certificate SQL is never run
		// without a filter.
		if (Objects.isNull(params.getChaveAutenticacao()) && Objects.isNull(params.getCnpj())) {
			return Collections.emptyList();
		}

		return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(ArquivoDTO.class));
	}

	@Override
	public Page<SubvencaoArquivoSitDTO> findSubvencaoArquivoSit(FindPessoalParams params, Pageable pageable) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SUBVENCAO_ARQUIVO_SIT));
		// The WHERE clause comes entirely from montaFiltroSubvencaoArquivo, so this resource must
		// end before any WHERE.
		sql.append(montaFiltroSubvencaoArquivo(params));

		String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), " ORDER BY S.CODIGO DESC ");
		query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

		List<SubvencaoArquivoSitDTO> subvencoes = datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(SubvencaoArquivoSitDTO.class));

		Long total = datasourceWrapper.getJdbcTemplate().queryForObject(getSqlCount(sql.toString()),
				params.toJdbcParameter(), Long.class);

		return new PageImpl<>(subvencoes, pageable, total);
	}

	/**
	 * Wraps any query as a derived table, for example "SELECT ... WHERE X" becomes "SELECT
	 * COUNT(1) TOTAL FROM (SELECT ... WHERE X) T". The aliases S and F inside stay valid this way.
	 */
	private String getSqlCount(String sql) {
		return "SELECT COUNT(1) TOTAL FROM (" + sql + ") T";
	}

	/**
	 * Fields that are not null add fixed equality or date conditions with named parameters.
	 * Beneficiary name, object and CNPJ always go through the SqlUtils helpers, which decide what
	 * a null value produces. Example: subvencao=5, anoSubvencao=null, tipo=2 yields " AND
	 * S.SUBVENCAO = :subvencao  AND S.IDTIPO = :tipo " followed by the helper output.
	 */
	private String montaFiltros(SubvencaoParams params) {
		StringBuilder filtros = new StringBuilder();

		if (Objects.nonNull(params.getSubvencao())) {
			filtros.append(" AND S.SUBVENCAO = :subvencao ");
		}
		
		if (Objects.nonNull(params.getAnoSubvencao())) {
			filtros.append(" AND S.ANOSUBVENCAO = :anoSubvencao ");
		}

		if (Objects.nonNull(params.getTipo())) {
			filtros.append(" AND S.IDTIPO = :tipo ");
		}

		if (Objects.nonNull(params.getDataAssinatura())) {
			// The cast drops any time part, so a celebration at any hour of the given day matches.
			filtros.append(" AND CAST(S.DATACELEBRACAO AS DATE) = :dataAssinatura ");
		}

		filtros.append(SqlUtils.andLike("${db.contabilidade.schema}", "S.NOMEBENEFICIARIO",
				params.getNomeBeneficiario()));
		
		filtros.append(SqlUtils.andLike("${db.contabilidade.schema}", "S.OBJETO",
				params.getObjeto()));

		filtros.append(SqlUtils.andEqual("${db.contabilidade.schema}", "F.CNPJ", params.getCnpj()));

		return filtros.toString();
	}

	/**
	 * Builds the whole WHERE clause and always binds exercicio and entidade. The Optional getters
	 * are unwrapped with orElse(null).
	 */
	public String montaFiltroSubvencaoArquivo(FindPessoalParams params) {
		StringBuilder filtros = new StringBuilder();

		// When a subvencao number or year is given, exercicio becomes a lower bound, so records of
		// that subvencao from later years are returned too. Example: exercicio=2022 with
		// subvencao=7 also matches 2023 and 2024 rows, while without either field only 2022
		// matches.
		if (Objects.nonNull(params.getAnoSubvencao().orElse(null)) || Objects.nonNull(params.getSubvencao().orElse(null))) {
			filtros.append(" WHERE  S.EXERCICIO >= :exercicio ");
		} else {
			filtros.append(" WHERE  S.EXERCICIO = :exercicio ");
		}

		filtros.append(" AND S.ENTIDADE = :entidade ");

		params.getAnoSubvencao().ifPresent(item -> filtros.append(" AND S.ANOSUBVENCAO = :anoSubvencao "));
		params.getSubvencao().ifPresent(item -> filtros.append(" AND S.SUBVENCAO = :subvencao "));
		// Both sides are lowered and passed through the schema's tiraacento function, so the match
		// ignores case and whatever tiraacento strips. :nome is used as the LIKE pattern as given,
		// so any wildcards must come from the caller.
		params.getNome().ifPresent(item -> filtros.append(" AND LOWER(${db.contabilidade.schema}.tiraacento(S.FAVORECIDO)) LIKE LOWER(${db.contabilidade.schema}.tiraacento(:nome)) "));

		return filtros.toString();
	}

	@Override
	public Page<AdiantamentoPessoalDTO> findPrestacaoContas(FindPessoalParams params, Pageable pageable) {
		return adiantamentoRepository.findAdiantamentos(params, pageable);
	}
}
