/*
 * Builds and runs the SQL behind the liquidation listings: to pay, paid, payment agenda,
 * chronological payment order and their totals. Each query template is read from a classpath
 * resource, and its $[FILTRO] and $[WHERE] placeholders are filled with clauses built from
 * LiquidacaoParams. The tipo string in the params picks the clause builder in loadSQL and the
 * ORDER BY in getOrder; the resource path only picks the template. Paged searches run the filled
 * query with ordering and paging, query each returned row for its fiscal note numbers, then run a
 * COUNT over the unpaged query. Named parameters such as :dataInicial are bound from
 * params.toJdbcParameter().
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContaPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.ParametroEnum;
import br.com.ralronex.portaltransparencia.contabportal.repository.LiquidacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

/**
 * Holds only the injected collaborators and one precomputed string, so every call builds its SQL
 * from scratch.
 */
public class LiquidacaoSustentacaoRepositoryImpl implements LiquidacaoRepository {

	/**
	 * Joined with the electronic codes below into the tipodocumento IN list that findNotasFiscais
	 * uses.
	 */
	private static final Long TIPO_DOC_NOTA_FISCAL = 1L;

	/**
	 * Joined once at construction into tiposDocNotaFiscalEletronico as "42, 43, ..., 52", so the
	 * IN list text is not rebuilt for each row.
	 */
	private static final List<Long> TIPO_DOC_NOTA_FISCAL_ELETRONICO = List.of(
			42L,
			43L,
			44L,
			45L,
			46L,
			47L,
			48L,
			49L,
			50L,
			51L,
			52L);

	/**
	 * Accepted values of params.getTipo(); any other value, null included, makes loadSQL return an
	 * empty string.
	 */
	private static final String PAGAS = "pagas";
	private static final String PAGAR = "pagar";
	private static final String SUPRIMENTOS_FUNDOS = "suprimentos-fundos";
	private static final String APTOS_PAGAMENTOS = "aptos-pagamentos";
	private static final String AGENDA_PAGAMENTO = "agenda-pagamento";
	private static final String ORDEM_CRONOLOGICA_PAGAMENTOS = "ordem-cronologica-pagamentos";

	private static final Logger LOGGER = LoggerFactory.getLogger(LiquidacaoSustentacaoRepositoryImpl.class);
	
	/**
	 * Classpath resources read by FileUtils.readResourceAsString; the first three templates must
	 * contain the $[FILTRO] and $[WHERE] placeholders.
	 */
	private static final String LIQUIDACAO_PAGAR = "db/sql/contab/liquidacao-pagar.sql";
	private static final String AGENDA_PREVISAO_PAGAMENTO = "db/sql/contab/agenda-previsao-pagamento.sql";
	private static final String LIQUIDACAO_PAGAS = "db/sql/contab/liquidacao-pagas.sql";
	private static final String CONTA_PAGAMENTO = "db/sql/contab/ordempagamento-liquidacao-conta.sql";
	/**
	 * Matched character for character against the template text, so a template that spells the
	 * window function differently is not rewritten on H2.
	 */
	private static final String REPLACE_ROW_NUM_ORDEM_CRONOLOGICA = "row_number() OVER (ORDER BY XX.FONTERECURSO, XX.DATA, XX.EMPENHO, XX.NOLIQUIDACAO, XX.EXERCICIO)";
	private static final String REPLACE_ROW_NUM = "row_number() OVER (PARTITION BY XX.FONTERECURSO ORDER BY XX.FONTERECURSO, XX.DATA, XX.EMPENHO, XX.EXERCICIO)";
	private static final String ZERO = "0";

	private final DatasourceWrapper datasourceWrapper;
	private final EntidadeContabilidadeService entidadeService;
	private final ParametroRepositoryImpl parametroContabilRepository;
	/**
	 * Comma-separated form of the electronic codes, appended after TIPO_DOC_NOTA_FISCAL inside the
	 * IN list.
	 */
	private final String tiposDocNotaFiscalEletronico = TIPO_DOC_NOTA_FISCAL_ELETRONICO.stream()
			.map(String::valueOf)
			.collect(Collectors.joining(", "));

	@Autowired
	public LiquidacaoSustentacaoRepositoryImpl(DatasourceWrapper datasourceWrapper,
			EntidadeContabilidadeService entidadeService, ParametroRepositoryImpl parametroContabilRepository) {
		this.datasourceWrapper = datasourceWrapper;
		this.entidadeService = entidadeService;
		this.parametroContabilRepository = parametroContabilRepository;
	}

	// Escapa aspas simples para uso do valor dentro de um literal SQL
	private static String escapeSqlLiteral(Object value) {
		// Doubling each quote keeps the value inside one quoted literal, e.g. O'Brien becomes
		// O''Brien; String.valueOf turns null into the text null.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Reads the template fresh on every call, adapts it for H2, then hands it to the builder
	 * chosen by tipo.
	 */
	private String loadSQL(LiquidacaoParams params, String fileSql) {
		String sql = FileUtils.readResourceAsString(fileSql);
		// On H2 both row_number expressions become the constant 0, so the numbering column reads 0
		// on that platform.
		if (SqlUtils.isH2(datasourceWrapper.getPlatform())) {
			sql = sql.replace(REPLACE_ROW_NUM, ZERO);
			sql = sql.replace(REPLACE_ROW_NUM_ORDEM_CRONOLOGICA, ZERO);
		}
		// pagar, aptos-pagamentos and agenda-pagamento share one builder; their differences are
		// handled inside it by further tipo checks.
		if (PAGAR.equals(params.getTipo()) || APTOS_PAGAMENTOS.equals(params.getTipo())
				|| AGENDA_PAGAMENTO.equals(params.getTipo())) {
			return sqlLiquidacoesPagar(params, sql);
		}
		if (PAGAS.equals(params.getTipo()) || SUPRIMENTOS_FUNDOS.equals(params.getTipo())
				|| ORDEM_CRONOLOGICA_PAGAMENTOS.equals(params.getTipo())) {
			return sqlLiquidacoesPagas(params, sql);
		}
		return "";
	}

	/**
	 * Shared by both builders; the result goes into $[FILTRO]. Starting with WHERE 1 = 1 lets
	 * every later condition begin with AND whether or not anything came before it.
	 */
	private StringBuilder buildWhere(LiquidacaoParams params) {
		StringBuilder where = new StringBuilder("");
		where.append(" WHERE 1 = 1 ");

		// resolveWhereSQL supplies the operator and value text that follows L.ENTIDADE.
		params.getEntidade().ifPresent(p -> where.append(" AND L.ENTIDADE ").append(entidadeService.resolveWhereSQL(params.getEntidade().get())));
		if (params.filtrarPorExercicioDoEmpenho()) {
			params.getExercicio().ifPresent(p -> where.append(" AND L.EXERCICIO = ").append(params.getExercicio().get()));
		}
		// The CPF or CNPJ is compared against the single F.CNPJ column.
		params.getCnpjCpf().ifPresent(p -> where.append(" AND (F.CNPJ = '").append(escapeSqlLiteral(params.getCnpjCpf().get())).append("')"));

		// Keeps a liquidation only if a document with this number is linked to it by the full
		// liquidation key: entity, exercise, commitment year, commitment and liquidation number.
		if(StringUtils.isNotEmpty(params.getNotaFiscal())) {
			where.append(" AND EXISTS (SELECT NF.ENTIDADE FROM ${db.contabilidade.schema}.LIQUIDACAODOCUMENTOS NF")
					.append(" WHERE NF.ENTIDADE = L.ENTIDADE")
					.append(" AND NF.EXERCICIO = L.EXERCICIO")
					.append(" AND NF.EXERCICIOEMPENHO = L.ANODOCORIGEM")
					.append(" AND NF.EMPENHO = L.NODOCORIGEM")
					.append(" AND NF.NOLIQUIDACAO = L.NOLIQUIDACAO")
					.append(" AND NF.NODOCUMENTO = '").append(escapeSqlLiteral(params.getNotaFiscal())).append("')");
		}

		// Formatted with %d, so the value lands unquoted as a number.
		params.getEmpenho().ifPresent(e -> where.append(String.format(" AND E.EMPENHO = %d", e)));
		// Organ and the budget codes below are cut out of DESP.PROGRAMATICA at positions given by
		// the joined layout rows ORG, UNID, FUNCAO and so on.
		params.getOrgao().ifPresent(e -> where.append(String.format(" AND SUBSTR(DESP.PROGRAMATICA,ORG.POSICAO,ORG.TAMANHO) = '%s'", escapeSqlLiteral(e))));
		// The unit code skips the organ part: with UNID.POSICAO 1, ORG.TAMANHO 2 and UNID.TAMANHO
		// 4 it reads 2 characters starting at position 3.
		params.getUnidade().ifPresent(e -> where.append(String.format(" AND SUBSTR(DESP.PROGRAMATICA,UNID.POSICAO+ORG.TAMANHO,UNID.TAMANHO-ORG.TAMANHO) = '%s'", escapeSqlLiteral(e))));
		params.getFuncao().ifPresent(e -> where.append(String.format(" AND SUBSTR(DESP.PROGRAMATICA,FUNCAO.POSICAO,FUNCAO.TAMANHO) = '%s'", escapeSqlLiteral(e))));
		params.getSubFuncao().ifPresent(e -> where.append(String.format(" AND SUBSTR(DESP.PROGRAMATICA,SUBFUNCAO.POSICAO,SUBFUNCAO.TAMANHO) = '%s'", escapeSqlLiteral(e))));
		params.getPrograma().ifPresent(e -> where.append(String.format(" AND SUBSTR(DESP.PROGRAMATICA,PROG.POSICAO,PROG.TAMANHO) = '%s'", escapeSqlLiteral(e))));
		params.getProjeto().ifPresent(e -> where.append(String.format(" AND SUBSTR(DESP.PROGRAMATICA,PROJ.POSICAO,PROJ.TAMANHO)  = '%s'", escapeSqlLiteral(e))));
		// Economic category and expense group sit at fixed positions 19 and 20 of the programmatic
		// code, one character each.
		params.getCategoriaEconomica().ifPresent(e -> where.append(String.format(" AND SUBSTR(DESP.PROGRAMATICA,19,1) = '%s'", escapeSqlLiteral(e))));
		params.getGrupoDespesas().ifPresent(e -> where.append(String.format(" AND SUBSTR(DESP.PROGRAMATICA,20,1) = '%s'", escapeSqlLiteral(e))));
		// The element compares ELEM.TAMANHO minus 4 characters from ELEM.POSICAO.
		params.getElemento().ifPresent(e -> where.append(String.format(" AND SUBSTR(DESP.PROGRAMATICA,ELEM.POSICAO,ELEM.TAMANHO-4) = '%s'", escapeSqlLiteral(e))));
		params.getDesdobramento().ifPresent(e -> where.append(String.format(" AND E.DESDOBRADESP = %d", Long.valueOf(e))));
		params.getSubDesdobramento().ifPresent(e -> where.append(String.format(" AND E.SUBDESDOBRAMENTO = %d", Long.valueOf(e))));
		params.getFonteRecurso().ifPresent(e -> where.append(String.format(" AND E.FONTERECURSO = %d", Long.valueOf(e))));

		// Calls get() on the exercise, so it must be present whenever filtrarPorExercicioDoEmpenho
		// is true. The agenda is left out here because sqlLiquidacoesPagar filters it by the year
		// of XX.DATA instead.
		if (params.filtrarPorExercicioDoEmpenho() && !AGENDA_PAGAMENTO.equals(params.getTipo())) {
			where.append(String.format(" AND E.EXERCICIO = %d ", params.getExercicio().get()));
		}

		// Pending commitments are those from exercises strictly earlier than the requested one, so
		// the exercise must be present here too.
		if (params.filtrarPorEmpenhosPendentes()) {
			where.append(String.format(" AND E.EXERCICIO < %d ", params.getExercicio().get()));
		}

		return where;
	}

	/**
	 * Every piece ends in AND, so the text that follows $[WHERE] in the template completes the
	 * last condition. Movement dates compare the commitment date XX.DATAEMPENHO and the other pair
	 * compares XX.DATA, with values bound by name.
	 */
	private void filterDataLiquidacoesPagar(LiquidacaoParams params, StringBuilder where) {
		if (Objects.nonNull(params.getDataInicialMovimentacao())) {
			where.append(" (XX.DATAEMPENHO >= :dataInicialMovimentacao) AND ");
		}
		if (Objects.nonNull(params.getDataFinalMovimentacao())) {
			where.append(" (XX.DATAEMPENHO <= :dataFinalMovimentacao) AND ");
		}
		if (Objects.nonNull(params.getDataInicial())) {
			where.append(" (XX.DATA >= :dataInicial) AND ");
		}
		if (Objects.nonNull(params.getDataFinal())) {
			where.append(" (XX.DATA <= :dataFinal) AND ");
		}
	}

	/**
	 * Two clause sets: filtro narrows the inner query through aliases L, E and F, and whereClause
	 * filters the outer XX result, where the computed balance is visible.
	 */
	private String sqlLiquidacoesPagar(LiquidacaoParams params, String sql) {
		StringBuilder filtro = buildWhere(params);
		StringBuilder whereClause = new StringBuilder();

		if (params.getNome().isPresent()) {
			// Both sides pass through tiraacento and the name is upper-cased with the request
			// locale.
			filtro.append(
					" AND ${db.contabilidade.schema}.tiraacento(UPPER( (${db.contabilidade.schema}.BUSCARAZAOSOCIALFORNECEDOR(F.FORNECEDOR, L.DATA) ))) like ${db.contabilidade.schema}.tiraacento('%");
			// Spaces become wildcards, so "joao silva" gives '%JOAO%SILVA%' and matches any text
			// between the words.
			filtro.append(escapeSqlLiteral(params.getNome().get().toUpperCase(LocaleContextHolder.getLocale()).replaceAll(" ", "%")));
			filtro.append("%') ");
		}
		if (params.getEmpenhoExercicio().isPresent()) {
			// Bound by name from toJdbcParameter, not inlined.
			filtro.append(" AND E.EXERCICIO = :empenhoExercicio ");
		}
		// Somente empenhos com modalidade de licitacao
		if (APTOS_PAGAMENTOS.equals(params.getTipo())) {
			filtro.append(" AND E.TIPOLICITACAO <> '00' ");
		}
		// Covid
		if (Objects.nonNull(params.getIsCovid()) && SimNao.toBoolean(params.getIsCovid().replace("'", ""))) {
			filtro.append(" AND (E.MPCOVID19 = 'S' OR E.TIPO IN ('4','5','6') ) ");
		}

		// Added whenever an exercise is present, whether or not filtrarPorExercicioDoEmpenho
		// holds.
		params.getExercicio().ifPresent(exercicio -> filtro.append(String.format(" AND L.EXERCICIO = %d ", exercicio)));
		// FUNDEB
		FilterByFonteRecursoFundeb(params, filtro);

		// Only accounted liquidations are listed.
		filtro.append(" AND L.CONTABILIZADO = 'S' ");

		whereClause.append(" WHERE ");

		if (params.filtrarPorExercicioDoEmpenho() && AGENDA_PAGAMENTO.equals(params.getTipo())) {
			whereClause.append(String.format(" EXTRACT(YEAR FROM XX.DATA) = %d AND ", params.getExercicio().get()));
		}

		filterDataLiquidacoesPagar(params, whereClause);

		// Unless only paid items are wanted, rows with a balance of 0.01 or less are dropped.
		if (!params.getIsSomentePagos()) {
			whereClause.append(" XX.SALDO > 0.01 AND ");
		}
		if (params.getIsSomenteComOrdensNaoCanceladas()) {
			whereClause.append(" COALESCE(XX.CANCELADO, 'N') <> 'S' AND ");
		}

		// String.replace swaps every occurrence of each placeholder with the builder's text.
		return sql.replace("$[FILTRO]", filtro).replace("$[WHERE]", whereClause);
	}

	/**
	 * Unlike the to-pay builder, dates go into the inner filter on E.DATA and P.DATA, and the
	 * outer clause opens with WHERE 1 = 1 so its later parts begin with AND.
	 */
	private String sqlLiquidacoesPagas(LiquidacaoParams params, String sql) {

		StringBuilder filtro = buildWhere(params);
		StringBuilder whereClause = new StringBuilder();

		whereClause.append(" WHERE 1 = 1 ");
		if (Objects.nonNull(params.getDataInicialMovimentacao()))
			filtro.append(" AND (E.DATA >= :dataInicialMovimentacao)");
		if (Objects.nonNull(params.getDataFinalMovimentacao()))
			filtro.append(" AND (E.DATA <= :dataFinalMovimentacao)");
		if (Objects.nonNull(params.getDataInicial()))
			filtro.append(" AND (P.DATA >= :dataInicial)");
		if (Objects.nonNull(params.getDataFinal()))
			filtro.append(" AND (P.DATA <= :dataFinal)");

		// Covid
		if (Objects.nonNull(params.getIsCovid()) && SimNao.toBoolean(params.getIsCovid().replace("'", "")))
			filtro.append(" AND (E.MPCOVID19 = 'S' OR E.TIPO IN ('4','5','6') ) ");

		// The exercise here is the payment's P.EXERCICIO, not the liquidation's.
		params.getExercicio().ifPresent(exercicio -> filtro.append(String.format(" AND P.EXERCICIO = %d ", exercicio)));

		// Supply funds are picked by a fixed sub-element and breakdown code pair.
		if (SUPRIMENTOS_FUNDOS.equals(params.getTipo())) {
			filtro.append(" AND E.DESDOBRADESP = '96' ");
			filtro.append(" AND E.SUBDESDOBRAMENTO = '00' ");
		}

		// Like aptos-pagamentos on the to-pay side, this keeps only commitments whose
		// TIPOLICITACAO is not '00'.
		if (ORDEM_CRONOLOGICA_PAGAMENTOS.equals(params.getTipo())) {
			filtro.append(" AND E.TIPOLICITACAO  <> '00' ");
		}

		if (params.getNome().isPresent()) {
			filtro.append(
					" AND ${db.contabilidade.schema}.tiraacento(UPPER( (${db.contabilidade.schema}.BUSCARAZAOSOCIALFORNECEDOR(F.FORNECEDOR, P.DATA)) )) like ${db.contabilidade.schema}.tiraacento('%");
			filtro.append(escapeSqlLiteral(params.getNome().get().toUpperCase(LocaleContextHolder.getLocale()).replaceAll(" ", "%")));
			filtro.append("%') ");
		}

		// Contract type filters apply to the outer XX result rather than the inner tables.
		params.getTipoContrato().ifPresent(p -> whereClause.append(" AND (XX.TIPOCONTRATO = '").append(escapeSqlLiteral(params.getTipoContrato().get())).append("')"));
		params.getTipoContratoContabil().ifPresent(p -> whereClause.append(" AND (XX.TIPOCONTRATOCONTABIL = '").append(escapeSqlLiteral(params.getTipoContratoContabil().get())).append("')"));

		// FUNDEB
		FilterByFonteRecursoFundeb(params, filtro);

		return sql.replace("$[FILTRO]", filtro).replace("$[WHERE]", whereClause);
	}

	/**
	 * Runs one extra query per listed row and stores the numbers joined with '-', e.g. notes 10
	 * and 25 give "10-25", or an empty string when none are found.
	 */
	private void findNotasFiscais(List<LiquidacaoDTO> liquidacoes, LiquidacaoParams params) {
		for (LiquidacaoDTO liquidacao : liquidacoes) {
			StringBuilder sql = new StringBuilder();
			sql.append("select distinct nodocumento as notasFiscais from ${db.contabilidade.schema}.liquidacaodocumentos");
			sql.append(" where entidade = ").append(liquidacao.getEntidade());
			sql.append(" and exercicio = ").append(liquidacao.getExercicioLiquidacao());
			sql.append(" and exercicioempenho = ").append(liquidacao.getExercicio());
			sql.append(" and empenho = ").append(liquidacao.getEmpenho());
			sql.append(" and noliquidacao = ").append(liquidacao.getNoLiquidacao());
			// Documents of the listed types come from liquidacaodocumentos and are combined with
			// the numbers in NOTAFISC.
			sql.append(" and tipodocumento in (").append(TIPO_DOC_NOTA_FISCAL);
			sql.append(", "+tiposDocNotaFiscalEletronico+")");

			// UNION ALL keeps duplicates, so a number present in both tables appears twice in the
			// joined text.
			sql.append("UNION ALL SELECT DISTINCT NRNOTA AS notasFiscais ")
					.append("FROM ${db.contabilidade.schema}.NOTAFISC ");
			sql.append(" where entidade = ").append(liquidacao.getEntidade());
			sql.append(" and exercicio = ").append(liquidacao.getExercicioLiquidacao());
			sql.append(" and empenho = ").append(liquidacao.getEmpenho());
			sql.append(" and noliquidacao = ").append(liquidacao.getNoLiquidacao());

			// Each number is read through the notasFiscais alias into a LiquidacaoDTO.
			List<LiquidacaoDTO> notas = datasourceWrapper.getJdbcTemplate().query(sql.toString(),
					params.toJdbcParameter(),
					new RalronexBeanPropertyRowMapper<>(LiquidacaoDTO.class));
			final StringBuilder nota = new StringBuilder();
			notas.forEach(str -> {
				if (nota.length() > 0) {
					nota.append('-');
				}
				nota.append(str.getNotasFiscais());
			});
			liquidacao.setNotasFiscais(nota.toString());
		}
	}

	/**
	 * Ordering is applied before paging so the page boundary follows the chosen order; the count
	 * uses the unordered, unpaged SQL.
	 */
	private Page<LiquidacaoDTO> execFind(LiquidacaoParams params, String fileSql, Pageable pageable) {
		String sql = loadSQL(params, fileSql);
		String query = SqlUtils.aplicaOrdenacao(pageable, sql, getOrder(params));
		query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

		LOGGER.debug(query);
		LOGGER.debug(params.toString());
		List<LiquidacaoDTO> list = datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(LiquidacaoDTO.class));
		findNotasFiscais(list, params);
		return new PageImpl<>(list, pageable, quantidadeTotal(params, sql));
	}

	/**
	 * Agenda and chronological order sort by the same columns as
	 * REPLACE_ROW_NUM_ORDEM_CRONOLOGICA, so displayed order follows that numbering. Other tipos
	 * default to newest exercise and date first.
	 */
	private String getOrder(LiquidacaoParams params) {
		if (AGENDA_PAGAMENTO.equals(params.getTipo()) || ORDEM_CRONOLOGICA_PAGAMENTOS.equals(params.getTipo())) {
			return "ORDER BY XX.FONTERECURSO, XX.DATA, XX.EMPENHO, XX.NOLIQUIDACAO, XX.EXERCICIO ";
		}
		String order = "XX.EXERCICIO DESC, XX.DATA DESC, XX.EMPENHO DESC, XX.FONTERECURSO";
		if (PAGAS.equals(params.getTipo()) || SUPRIMENTOS_FUNDOS.equals(params.getTipo())) {
			order = "XX.EXERCICIO DESC, XX.DATA DESC, XX.EMPENHO DESC";
		}
		if (APTOS_PAGAMENTOS.equals(params.getTipo())) {
			// Apt-for-payment rows follow the same order as the REPLACE_ROW_NUM window.
			order = "XX.FONTERECURSO, XX.DATA, XX.EMPENHO, XX.EXERCICIO";
		}
		return "ORDER BY " + order;
	}

	/**
	 * Wrapping the filled query as a subquery counts its rows with the same named parameters
	 * bound.
	 */
	private Long quantidadeTotal(LiquidacaoParams params, String sql) {
		StringBuilder sqlCount = new StringBuilder();
		sqlCount.append("SELECT COUNT(*) AS TOTAL");
		sqlCount.append(" FROM (");
		sqlCount.append(sql);
		sqlCount.append(") X");
		return this.datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(), params.toJdbcParameter(),
				Long.class);
	}

	/**
	 * Sums VALOR and SALDO over the whole filtered set without paging, and falls back to an empty
	 * DTO if no row comes back.
	 */
	private LiquidacaoDTO getTotal(LiquidacaoParams params, String fileSql) {
		String sql = loadSQL(params, fileSql);

		StringBuilder sqlTotal = new StringBuilder();
		sqlTotal.append("SELECT SUM(X.VALOR) AS VALOR, SUM(X.SALDO) AS SALDO");
		sqlTotal.append(" FROM (");
		sqlTotal.append(sql);
		sqlTotal.append(") X");

		RalronexBeanPropertyRowMapper<LiquidacaoDTO> rowMapper = new RalronexBeanPropertyRowMapper<>(LiquidacaoDTO.class);
		return this.datasourceWrapper.getJdbcTemplate().query(sqlTotal.toString(), params.toJdbcParameter(), rowMapper)
				.stream().findFirst()
				.orElse(new LiquidacaoDTO());
	}

	/**
	 * The file only sets the template; params.getTipo() still decides which builder fills it.
	 */
	@Override
	public Page<LiquidacaoDTO> findLiquidacoesAPagar(LiquidacaoParams params, Pageable pageable) {
		return execFind(params, LIQUIDACAO_PAGAR, pageable);
	}

	@Override
	public Page<LiquidacaoDTO> findAgendaPrevisaoPagamento(LiquidacaoParams params, Pageable pageable) {
		return execFind(params, AGENDA_PREVISAO_PAGAMENTO, pageable);
	}

	@Override
	public Page<LiquidacaoDTO> findLiquidacoesPagas(LiquidacaoParams params, Pageable pageable) {
		return execFind(params, LIQUIDACAO_PAGAS, pageable);
	}

	@Override
	public LiquidacaoDTO findLiquidacoesPagasTotal(LiquidacaoParams params) {
		return getTotal(params, LIQUIDACAO_PAGAS);
	}

	@Override
	public LiquidacaoDTO findLiquidacoesAPagarTotal(LiquidacaoParams params) {
		return getTotal(params, LIQUIDACAO_PAGAR);
	}

	@Override
	public ContaPagamentoDTO findContaPagamento(LiquidacaoParams params) {
		// The template is run as read: no H2 rewrite and no placeholder filling, so it receives
		// its filters only through the named parameters.
		String sql = FileUtils.readResourceAsString(CONTA_PAGAMENTO);
		LOGGER.debug(sql);
		LOGGER.debug(params.toString());
		List<ContaPagamentoDTO> list = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(ContaPagamentoDTO.class));

		// Only the first matching account is returned; with no match an empty DTO is returned.
		return list.stream().findFirst().orElse(new ContaPagamentoDTO());
	}

	@Override
	public Page<LiquidacaoDTO> findOrdemCronologicaPagamentos(LiquidacaoParams params, Pageable pageable) {
		// Uses the paid template; the tipo ordem-cronologica-pagamentos adds the bidding-type
		// filter and the chronological order.
		return execFind(params, LIQUIDACAO_PAGAS, pageable);
	}

	@Override
	public LiquidacaoDTO findOrdemCronologicaPagamentosTotal(LiquidacaoParams params) {
		return getTotal(params, LIQUIDACAO_PAGAS);
	}

	/**
	 * Runs when isFundeb is non-null, whatever its value. It looks up two parameters for the
	 * entidade and exercise in the MODULO_SISCOP module: one picks which FRP column to compare,
	 * the other gives the codes.
	 */
	private void FilterByFonteRecursoFundeb(LiquidacaoParams params, StringBuilder filtro) {
		if (Objects.nonNull(params.getIsFundeb())) {
			String campo;
			Parametro paramNivel = parametroContabilRepository.findByEntidadeExercicioModuloAndCodigo(
					params.getEntidade().get(), params.getExercicio().get(), ModuloEnum.MODULO_SISCOP.getValue(),
					ParametroEnum.PARAM_NIVEL_FONTERECURSO_FUNDEB.getCodigo());

			// Levels 1 to 9 map to one FRP column each; any other value falls back to codigo, as
			// level 1 does.
			switch (paramNivel.getValor()) {
				case "1":
					campo = "codigo";
					break;
				case "2":
					campo = "codigofontepadraotce";
					break;
				case "3":
					campo = "codigoorigem";
					break;
				case "4":
					campo = "codigoaplicacao";
					break;
				case "5":
					campo = "codigodesdobramento";
					break;
				case "6":
					campo = "identificadoruso";
					break;
				case "7":
					campo = "codigogrupo";
					break;
				case "8":
					campo = "codigodestinacao";
					break;
				case "9":
					campo = "codigodetalhamento";
					break;
				default:
					campo = "codigo";
					break;
			}
			Parametro paramValor = parametroContabilRepository.findByEntidadeExercicioModuloAndCodigo(
					params.getEntidade().get(), params.getExercicio().get(), ModuloEnum.MODULO_SISCOP.getValue(),
					ParametroEnum.PARAM_VALOR_FONTERECURSO_FUNDEB.getCodigo());

			// The stored list is inserted verbatim after semicolons become commas, e.g. "101;102"
			// gives FRP.codigo in (101,102).
			filtro.append(" AND FRP." + campo + " in (" + paramValor.getValor().replace(";", ",") + ")");
		}
	}

}
