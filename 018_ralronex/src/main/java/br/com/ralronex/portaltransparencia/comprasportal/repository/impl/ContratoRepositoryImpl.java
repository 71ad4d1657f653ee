/*
 * Builds and runs SQL for contract listings, single contracts, contract files, contract types and
 * last-update data. Each query starts from SQL text read from a classpath resource. Clauses are
 * then appended depending on which optional filters the params carry. The query runs through the
 * wrapper's named-parameter JdbcTemplate, with rows mapped into DTOs by property name. For paged
 * listings, the filtered query is also wrapped in a COUNT to give the page total, and ordering
 * plus row-number pagination are applied for the wrapper's database platform.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.enums.TipoContratoMatoGrosso;
import br.com.ralronex.portaltransparencia.comprasportal.domain.enums.TipoContratoPadraoEstados;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ContratoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContratoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class ContratoRepositoryImpl implements ContratoRepository {

	private static final Logger LOGGER = LoggerFactory.getLogger(ContratoRepositoryImpl.class);

	/**
	 * Callers append this directly after the resource SQL and chain " AND ..." clauses onto it, so
	 * the resource text must end where a WHERE clause can follow, and :entidade must be bound.
	 */
	private static final String WHERE_ENTIDADE = " WHERE A.ENTIDADE = :entidade ";

	private static final String CONTRATOS = "db/sql/compras/contratos.sql";

	private static final String CONTRATOS_ITENS = "db/sql/compras/contratos_itens.sql";

	private static final String CONTRATO_ARQUIVOS = "db/sql/compras/contratos_arquivos.sql";

	private static final String ULTIMA_ATUALIZACAO = "db/sql/compras/ultimaAtualizacaoContrato.sql";

	private final DatasourceWrapper datasourceWrapper;

	@Autowired
	public ContratoRepositoryImpl(final DatasourceWrapper datasourceWrapper) {
		this.datasourceWrapper = datasourceWrapper;
	}

	@Override
	public Page<ContratoDTO> findContratos(FindContratoParams params, Pageable pageable) {

		// condicaoContratos must run before filtro: it opens the WHERE and always emits one
		// predicate, so every " AND ..." that filtro appends has something to attach to.
		String sql = FileUtils.readResourceAsString(CONTRATOS);
		StringBuilder query = new StringBuilder(sql);
		condicaoContratos(params, query);
		filtro(params, query);

		// The count wraps the filtered query before ordering and pagination are added, so the
		// total counts every match, not just one page; 230 matches with a page size of 20 still
		// give a total of 230.
		StringBuilder queryCount = new StringBuilder("");
		queryCount.append("SELECT COUNT(*) FROM (");
		queryCount.append(query);
		queryCount.append(") X");

		// The fallback ordering uses the inner alias A, while the pagination step names the same
		// columns through the alias R.
		String queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(),
				 "ORDER BY A.EXERCICIO DESC, A.NUMEROCONTRATO DESC");
		sql = SqlUtils.aplicaPaginacaoRowNumber(pageable, queryOrder, "R.EXERCICIO DESC, R.NUMEROCONTRATO DESC",
				datasourceWrapper.getPlatform());

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(sql);
			LOGGER.debug(queryCount.toString());
			LOGGER.debug(params.toString());
		}

		// This parameter source is used only for the count; the list query builds its own from the
		// same params, so both bind identical values.
		MapSqlParameterSource parameter = params.toJdbcParameter();
		List<ContratoDTO> contratos = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper(ContratoDTO.class));

		for (ContratoDTO contratoDTO : contratos) {
			// Builds the display label from the contract number, a slash and the exercicio;
			// contract 15 is shown as 15, then "/", then its exercicio.
			contratoDTO.setDisplayContrato(String.format("%d/%d", contratoDTO.getNumeroContrato(), contratoDTO.getExercicio()));
			contratoDTO.setDisplayTipoContrato(contratoDTO.getTipoContrato());
			// displayLicitacao is left unset when the DTO reports no licitacao number.
			if (contratoDTO.possuiNumeroLicitacao()) {
				contratoDTO.setDisplayLicitacao(
						String.format("%d/%d", contratoDTO.getNumeroLicitacao(), contratoDTO.getExercicioLicitacao()));
			}

		}
		Long total = datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);

		return new PageImpl<>(contratos, pageable, total);
	}

	/**
	 * With an entidade, this emits the entity filter followed by AND; without one, it emits a bare
	 * WHERE. Either way, exactly one predicate follows, so the clause is never left dangling.
	 */
	private void condicaoContratos(FindContratoParams params, StringBuilder query) {
		if (Objects.nonNull(params.getEntidade())) {
			query.append(WHERE_ENTIDADE).append(" AND ");
		} else {
			query.append(" WHERE ");
		}

		// Checking isPresent before get avoids NoSuchElementException. When the flag is empty or
		// false, the query falls back to the :exercicio filter. When it is true, contracts of
		// every exercicio with situacao Vigente are returned and :exercicio goes unused.
		if (params.getContratosVigentes().isPresent() && Boolean.TRUE.equals(params.getContratosVigentes().get())) {
			query.append(" A.SITUACAO = 'Vigente' ");
		} else {
			query.append(" A.EXERCICIO = :exercicio ");
		}
	}

	private void filtro(FindContratoParams params, StringBuilder query) {
		// Type "RA", in any letter case, also matches contracts whose RATEIO is 'S'; a null RATEIO
		// counts as 'N'.
		params.getTipoContrato().ifPresent(
				tipoContrato -> query.append("RA".equalsIgnoreCase(tipoContrato)
						? " AND ((A.TIPOCONTRATO = :tipoContrato) OR (COALESCE(A.RATEIO, 'N') = 'S')) "
						: " AND A.TIPOCONTRATO  = :tipoContrato "));
		
		params.getNumeroContrato().ifPresent(numeroContrato -> query.append(" AND A.NUMEROCONTRATO = :numeroContrato "));
		
		// Both sides are lower-cased and passed through the schema's tiraacento function. The code
		// adds no wildcards itself, so any % must already be in the bound :nome value.
		params.getNome().ifPresent(nome -> query.append(" AND  ${db.compras.schema}.tiraacento(LOWER(A.NOME)) LIKE ${db.compras.schema}.tiraacento(LOWER(:nome)) "));
		
		params.getTipoLicitacao().ifPresent(tipoLicitacao -> query.append(" AND A.TIPOLICITACAO  = :tipoLicitacao "));
		
		params.getExercicioLicitacao().ifPresent(exercicioLicitacao -> query.append(" AND A.EXERCICIOLICITACAO = :exercicioLicitacao "));
		
		params.getNumeroLicitacao().ifPresent(numeroLicitacao -> query.append(" AND A.NUMEROLICITACAO = :numeroLicitacao "));
		
		params.getDataInicialAssinatura().ifPresent(d -> query.append(" AND A.DATAASSINATURA >= :dataInicialAssinatura "));
		
		params.getDataFinalAssinatura().ifPresent(d -> query.append(" AND A.DATAASSINATURA <= :dataFinalAssinatura "));
		
		params.getRateio().ifPresent(d -> query.append(" AND A.RATEIO = :rateio "));

		// Only the presence of this value matters: it binds no parameter, so the value inside the
		// Optional is never read. The ataDeAdesao filter below works the same way.
		params.getisCovid().ifPresent(d -> query.append(" AND COALESCE(A.MPCOVID19,'N') = 'S' "));
		
		params.getTipoAto().ifPresent(d -> query.append(" AND A.TIPOATO = :tipoAto "));

		// The clause text for objeto is produced by SqlUtils.andLike from the schema placeholder,
		// the column and the raw value.
		params.getObjeto().ifPresent(objeto -> query.append(SqlUtils.andLike("${db.compras.schema}", "A.OBJETO", objeto)));

		// When contratosVigentes is true, condicaoContratos has already fixed SITUACAO to
		// 'Vigente', so the selected-exercicio situacao filter is skipped.
		if (!params.getContratosVigentes().isPresent()
				|| !params.getContratosVigentes().get().equals(Boolean.TRUE)) {
			params.getSituacaoNoExercicioSelecionado().ifPresent(d -> query.append(" AND A.SITUACAO = :situacaoNoExercicioSelecionado "));		
		}

		params.getAtaDeAdesao().ifPresent(d -> query.append(" AND COALESCE(A.ATADEADESAO,'N') = 'S' "));

		// Uses its own parameter name, so it can be combined with the :exercicio predicate from
		// condicaoContratos.
		params.getExercicioContrato().ifPresent(exercicio -> query.append(" AND A.EXERCICIO = :exercicioContrato "));
	}

	/**
	 * Builds no output unless debug logging is enabled.
	 */
	private void consoleLogger(FindContratoParams params, String sql) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(sql);
			LOGGER.debug(params.toString());
		}
	}

	@Override
	public ContratoDTO findContrato(FindContratoParams params) {
		String sql = FileUtils.readResourceAsString(CONTRATOS);

		String query = filtroFindOne(params, sql);

		consoleLogger(params, query);

		// queryForObject throws EmptyResultDataAccessException when no row matches, which is
		// caught below. More than one match raises a different exception that is not caught here.
		try {
			ContratoDTO contrato = datasourceWrapper.getJdbcTemplate().queryForObject(query, params.toJdbcParameter(),
					new RalronexBeanPropertyRowMapper<>(ContratoDTO.class));

			// Items are keyed by the entidade, exercicio and contrato read from the found row, not
			// from the request params.
			String sqlItens = FileUtils.readResourceAsString(CONTRATOS_ITENS);
			MapSqlParameterSource paramsItens = new MapSqlParameterSource();
			paramsItens.addValue("entidade", contrato.getEntidade(), Types.NUMERIC);
			paramsItens.addValue("exercicio", contrato.getExercicio(), Types.NUMERIC);
			paramsItens.addValue("contrato", contrato.getContrato(), Types.NUMERIC);

			contrato.setItens(datasourceWrapper.getJdbcTemplate().query(sqlItens, paramsItens,
					new RalronexBeanPropertyRowMapper(ContratoItensDTO.class)));

			return contrato;
		} catch (EmptyResultDataAccessException e) {
			// A missing contract yields an empty DTO with no items rather than null.
			return new ContratoDTO();
		}

	}

	@Override
	public List<ContratoArquivoDTO> findArquivos(FindContratoParams params, String nomeSchemaEloArquivo) {

		// replaceAll takes a regular expression. The literal pattern has no metacharacters, but
		// "$" or "\" in nomeSchemaEloArquivo would be treated specially in the replacement.
		String queryContrato = filtroFindOne(params, FileUtils.readResourceAsString(CONTRATO_ARQUIVOS))
				.replaceAll("schema_eloarquivo", nomeSchemaEloArquivo);

		StringBuilder query = new StringBuilder(queryContrato);
		// Keeps rows whose publication is the earliest one dated for that contract, or rows with
		// no publication date. The next clause drops files marked confidential, counting a null
		// flag as 'N'.
		query.append(" AND ((P.DATA IS NOT NULL ")
		.append("          AND P.DATA = (SELECT MIN(DATA) ")
		.append("                          FROM ${db.compras.schema}.CLCONTRATOPUBLICACAO P1 ")
		.append("                         WHERE P1.ENTIDADE = P.ENTIDADE ")
		.append("                           AND P1.EXERCICIO = P.EXERCICIO ")
		.append("                           AND P1.CONTRATO = P.CONTRATO)) OR P.DATA IS NULL)");
		query.append(" AND COALESCE(B.ARQUIVOSIGILOSO,'N') <> 'S' ");

		// Logging happens before ORDER BY is appended, so the logged SQL lacks it.
		consoleLogger(params, query.toString());
		query.append(" ORDER BY C.ID ");

		return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper(ContratoArquivoDTO.class));
	}

	/**
	 * Always applies the entity filter, then adds one AND predicate for each optional value
	 * present. Every appended clause begins with a space, so chaining stays valid even where a
	 * clause has no trailing space.
	 */
	private String filtroFindOne(FindContratoParams params, String sql) {
		StringBuilder query = new StringBuilder(sql);
		query.append(WHERE_ENTIDADE);

		params.getExercicio().ifPresent(p -> query.append(" AND A.EXERCICIO = :exercicio "));
		params.getContrato().ifPresent(p -> query.append(" AND A.CONTRATO = :contrato "));
		params.getNumeroContrato().ifPresent(p -> query.append(" AND A.NUMEROCONTRATO = :numeroContrato "));
		params.getIdContrato().ifPresent(p -> query.append(" AND A.IDCONTRATO = :idContrato"));
		params.getNumeroLicitacao().ifPresent(p -> query.append(" AND A.NUMEROLICITACAO = :numeroLicitacao"));
		params.getExercicioLicitacao().ifPresent(p -> query.append(" AND A.EXERCICIOLICITACAO = :exercicioLicitacao"));
		params.getTipoAto().ifPresent(p -> query.append(" AND A.TIPOATO = :tipoAto"));
		return query.toString();
	}

	@Override
	public List<TipoContratoDTO> findTiposContrato(String uf) {
		StringBuilder query = new StringBuilder();

		// A null uf throws NullPointerException here. RJ reads the active types from a table, MT
		// lists every TipoContratoMatoGrosso value in declaration order, and any other uf keeps
		// only the TipoContratoPadraoEstados values whose allowedUF accepts it.
		if (uf.equals("RJ")) {

			query
				.append(" SELECT A.DESCRICAO AS tipoContrato, A.CODIGO AS siglaTipoContrato, 'RJ' AS uf FROM ${db.compras.schema}.SIGFISTABAUXILIARES A")
				.append(" WHERE A.ESTERIOTIPO = 'TIPO_CONTRATO'")
				.append(" AND A.ATIVOINATIVO = 'A'")
				.append(" ORDER BY DESCRICAO ");

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(query.toString());
			}

			return datasourceWrapper.getJdbcTemplate().query(query.toString(),
					new RalronexBeanPropertyRowMapper(TipoContratoDTO.class));

		} else if (uf.equals("MT")) {

			List<TipoContratoDTO> listaTipoContratoDTO = new ArrayList<TipoContratoDTO>();

			for (TipoContratoMatoGrosso value : TipoContratoMatoGrosso.values()) {
				TipoContratoDTO tipoContratoDTO = new TipoContratoDTO();
				tipoContratoDTO.setTipoContrato(value.getDescricao());
				tipoContratoDTO.setSiglaTipoContrato(value.getSigla());
				tipoContratoDTO.setUf(uf);
				listaTipoContratoDTO.add(tipoContratoDTO);
			}

			return listaTipoContratoDTO;
		}

		List<TipoContratoDTO> listaTipoContratoDTO = new ArrayList<TipoContratoDTO>();

		for (TipoContratoPadraoEstados value : TipoContratoPadraoEstados.values()) {
			if (value.allowedUF(uf)) {
				TipoContratoDTO tipoContratoDTO = new TipoContratoDTO();
				tipoContratoDTO.setTipoContrato(value.getDescricao());
				tipoContratoDTO.setSiglaTipoContrato(value.getSigla());
				tipoContratoDTO.setUf(uf);
				listaTipoContratoDTO.add(tipoContratoDTO);
			}
		}

		return listaTipoContratoDTO;
	}

	@Override
	public List<ContratoDTO> findContratosLicitacao(FindContratoParams params) {
		StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(CONTRATOS));
		// :entidade is matched against ENTIDADELICITACAO and :numeroLicitacao against LICITACAO,
		// so all four parameters must be bound.
		query.append(" WHERE A.ENTIDADELICITACAO = :entidade ");
		query.append(" AND A.EXERCICIOLICITACAO = :exercicioLicitacao ");
		query.append(" AND A.TIPOLICITACAO = :tipoLicitacao ");
		query.append(" AND A.LICITACAO = :numeroLicitacao ");
		query.append(" AND A.TIPOATO in (1,2) ");
		this.consoleLogger(params, query.toString());

		return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ContratoDTO.class));
	}

	@Override
	public ContratoDTO findContratoByIdContrato(FindContratoParams params) {
		StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(CONTRATOS));
		// :contrato is compared with IDCONTRATO. The call is not wrapped like findContrato, so a
		// missing row propagates EmptyResultDataAccessException to the caller.
		query.append(" WHERE A.IDCONTRATO = :contrato ");
		if (Objects.nonNull(params.getEntidade())) {
			query.append(" AND A.ENTIDADE = :entidade ");
		}

		params.getExercicio().ifPresent(item -> query.append(" AND A.EXERCICIO = :exercicio "));

		this.consoleLogger(params, query.toString());

		return datasourceWrapper.getJdbcTemplate().queryForObject(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ContratoDTO.class));
	}

	@Override
	public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
		// The resource SQL runs unchanged, with no clauses appended.
		String sql = FileUtils.readResourceAsString(ULTIMA_ATUALIZACAO);
		return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class));
	}
}
