/*
 * Builds and runs SQL for liquidações to pay and already paid, their totals and their payment
 * account, against the contabilidade datasource. Each public find method picks a SQL resource.
 * loadSQL reads it and, based on the params' tipo, hands it to sqlLiquidacoesPagar or
 * sqlLiquidacoesPagas. Both start from buildWhere and fill the $[FILTRO] placeholder; the to-pay
 * path also fills $[WHERE]. execFind then adds ordering and paging, runs the query, fills each
 * row's notas fiscais with one extra query per row, and counts the unpaged query for the page
 * total. getTotal wraps the same filtered SQL in SUM aggregates.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContaPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.LiquidacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.core.env.Environment;
import org.springframework.core.env.Profiles;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

/**
 * Repositório responsável por fornecer os dados solicitados pela API sobre
 * liquidações.
 *
 */
@Repository
public class LiquidacaoRepositoryImpl implements LiquidacaoRepository {

	/**
	 * Document type codes that findNotasFiscais counts as notas fiscais.
	 */
	private static final Long TIPO_DOC_NOTA_FISCAL = 1l;
	private static final Long TIPO_DOC_NOTA_FISCAL_ELETRONICO = 42l;
	/**
	 * Values of params.getTipo() that choose the filters in loadSQL, the extra conditions and the
	 * ordering in getOrder.
	 */
	private static final String PAGAS = "pagas";
	private static final String PAGAR = "pagar";
	private static final String SUPRIMENTOS_FUNDOS = "suprimentos-fundos";
	private static final String APTOS_PAGAMENTOS = "aptos-pagamentos";
	private static final String AGENDA_PAGAMENTO = "agenda-pagamento";
	private static final Logger LOGGER = LoggerFactory.getLogger(LiquidacaoRepositoryImpl.class);

	private static final String LIQUIDACAO_PAGAR = "db/sql/contab/liquidacao-pagar.sql";

	private static final String LIQUIDACAO_PAGAS = "db/sql/contab/liquidacao-pagas.sql";

	private static final String CONTA_PAGAMENTO = "db/sql/contab/ordempagamento-liquidacao-conta.sql";

	/**
	 * This text must match the SQL resources character for character, or the non-production
	 * replacement in loadSQL changes nothing.
	 */
	private static final String REPLACE_ROW_NUM = "row_number() OVER (PARTITION BY XX.FONTERECURSO ORDER BY XX.FONTERECURSO, XX.DATA, XX.EMPENHO, XX.EXERCICIO)";
	private static final String ZERO = "0";
	private final DatasourceWrapper datasourceWrapper;
	private final Environment environment;

	@Autowired
	public LiquidacaoRepositoryImpl(@Qualifier("wrapperContabilidade") DatasourceWrapper datasourceWrapper,
			Environment environment) {
		this.datasourceWrapper = datasourceWrapper;
		this.environment = environment;
	}

	/**
	 * Outside the production profile, the row_number window expression is replaced by the constant
	 * 0, so that column is 0 on every row. Tipos pagar, aptos-pagamentos and agenda-pagamento take
	 * the to-pay filters, and pagas and suprimentos-fundos take the paid filters. Any other tipo,
	 * including null, yields an empty string, which callers pass on unchanged.
	 */
	private String loadSQL(final LiquidacaoParams params, final String fileSql) {
		String sql = FileUtils.readResourceAsString(fileSql);
		if (environment.acceptsProfiles(Profiles.of("!production"))) {
			sql = sql.replace(REPLACE_ROW_NUM, ZERO);
		}
		if (PAGAR.equals(params.getTipo()) || APTOS_PAGAMENTOS.equals(params.getTipo())
				|| AGENDA_PAGAMENTO.equals(params.getTipo())) {
			return sqlLiquidacoesPagar(params, sql);
		} else if (PAGAS.equals(params.getTipo()) || SUPRIMENTOS_FUNDOS.equals(params.getTipo())) {
			return sqlLiquidacoesPagas(params, sql);
		}
		return "";
	}

	// Duplica as aspas simples para uso seguro dentro de literais SQL.
	private static String escapeLiteral(String value) {
		// For example O'Brien becomes O''Brien; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Starting with WHERE 1 = 1 lets every later filter be appended the same way with a leading
	 * AND. Numeric ids are appended directly, while text values go through escapeLiteral.
	 */
	private StringBuilder buildWhere(LiquidacaoParams params) {
		StringBuilder where = new StringBuilder("");
		where.append(" WHERE 1 = 1 ");
		params.getEntidade().ifPresent(p -> {
			where.append(" AND L.ENTIDADE = ").append(params.getEntidade().get());
		});

		params.getExercicio().ifPresent(p -> {
			where.append(" AND L.EXERCICIO = ").append(params.getExercicio().get());
		});

		params.getCnpjCpf().ifPresent(p -> {
			where.append(" AND (F.CNPJ = '").append(escapeLiteral(params.getCnpjCpf().get())).append("')");
		});

		// The name is upper-cased with the request locale and its spaces become % wildcards, so
		// "joao silva" matches any name that contains JOAO with SILVA somewhere after it. Both
		// sides pass through tiraacento.
		params.getNome()
				.ifPresent(p -> where.append(" AND tiraacento(UPPER(F.NOME)) like tiraacento('%")
						.append(escapeLiteral(params.getNome().get().toUpperCase(LocaleContextHolder.getLocale())
								.replaceAll(" ", "%")))
						.append("%') "));
		// Keeps a liquidação only if it has a document row with exactly this number, matched on
		// entity, exercise, empenho year, empenho and liquidação number.
		if (StringUtils.isNotEmpty(params.getNotaFiscal())) {
			where.append(" AND EXISTS (SELECT NF.ENTIDADE FROM LIQUIDACAODOCUMENTOS NF")
					.append(" WHERE NF.ENTIDADE = L.ENTIDADE")
					.append(" AND NF.EXERCICIO = L.EXERCICIO")
					.append(" AND NF.EXERCICIOEMPENHO = L.ANODOCORIGEM")
					.append(" AND NF.EMPENHO = L.NODOCORIGEM")
					.append(" AND NF.NOLIQUIDACAO = L.NOLIQUIDACAO")
					.append(" AND NF.NODOCUMENTO = '").append(escapeLiteral(params.getNotaFiscal())).append("')");
		}

		params.getEmpenho().ifPresent(e -> where.append(String.format(" AND E.EMPENHO = %d", e)));

		// Both year filters call getExercicio().get(), so exercicio has to be present whenever
		// these flags are true. For agenda-pagamento the year comes from the first non-null of the
		// order due date, the liquidação due date and the liquidação date, not from the empenho
		// year.
		if (params.filtrarPorExercicioDoEmpenho()) {
			if (AGENDA_PAGAMENTO.equals(params.getTipo()))
				where.append(String.format(" AND EXTRACT(YEAR FROM COALESCE(O.VENCIMENTO, L.DATAVENCIMENTO, L.DATA)) = %d ",
						params.getExercicio().get()));
			else
				where.append(String.format(" AND E.EXERCICIO = %d ", params.getExercicio().get()));
		}

		// Pending empenhos are those from earlier years: exercicio N keeps empenhos of N-1 and
		// before.
		if (params.filtrarPorEmpenhosPendentes()) {
			where.append(String.format(" AND E.EXERCICIO < %d ", params.getExercicio().get()));
		}

		return where;
	}

	/**
	 * Agenda-pagamento filters by the same COALESCE due date that buildWhere uses; other tipos
	 * filter by the liquidação date. The bounds are named parameters bound from
	 * params.toJdbcParameter().
	 */
	private void filterDataLiquidacoesPagar(LiquidacaoParams params, StringBuilder filtro) {
		if (AGENDA_PAGAMENTO.equals(params.getTipo())) {
			if (Objects.nonNull(params.getDataInicial())) {
				filtro.append(" AND (COALESCE(O.VENCIMENTO, L.DATAVENCIMENTO, L.DATA) >= :dataInicial)");
			}
			if (Objects.nonNull(params.getDataFinal())) {
				filtro.append(" AND (COALESCE(O.VENCIMENTO, L.DATAVENCIMENTO, L.DATA) <= :dataFinal)");
			}
		} else {
			if (Objects.nonNull(params.getDataInicial())) {
				filtro.append(" AND (L.DATA >= :dataInicial)");
			}
			if (Objects.nonNull(params.getDataFinal())) {
				filtro.append(" AND (L.DATA <= :dataFinal)");
			}
		}
	}

	/**
	 * Builds two fragments: filtro replaces $[FILTRO] and whereClause replaces $[WHERE], which
	 * filters the outer XX rows.
	 */
	private String sqlLiquidacoesPagar(final LiquidacaoParams params, String sql) {
		StringBuilder filtro = buildWhere(params);
		StringBuilder whereClause = new StringBuilder();

		filterDataLiquidacoesPagar(params, filtro);

		if (params.getEmpenhoExercicio().isPresent()) {
			filtro.append(" AND E.EXERCICIO = :empenhoExercicio ");
		}
		if (APTOS_PAGAMENTOS.equals(params.getTipo())) {
			filtro.append(" AND E.TIPOLICITACAO <> '00' ");
		}
		// Any non-null isCovid value, true or false, adds the COVID filter; the same holds in
		// sqlLiquidacoesPagas.
		if(Objects.nonNull(params.getIsCovid())) {
			filtro.append(" AND (E.MPCOVID19 = 'S') ");
		}
		filtro.append(" AND L.CONTABILIZADO = 'S' ");

		// Each outer predicate ends in AND, so the template text after $[WHERE] must complete the
		// expression. With both flags off, only WHERE is inserted.
		whereClause.append(" WHERE ");
		// Unless only paid rows are wanted, rows with a saldo of 0.01 or less are dropped.
		if (!params.getIsSomentePagos()) {
			whereClause.append(" XX.SALDO > 0.01 AND ");
		}

		if (params.getIsSomenteComOrdensNaoCanceladas()) {
			whereClause.append(" COALESCE(XX.CANCELADO, 'N') <> 'S' AND ");
		}
		//MONTANDO A QUERY
		sql = sql.replace("$[FILTRO]", filtro).replace("$[WHERE]", whereClause);

		return sql;
	}

	/**
	 * Date bounds here apply to the payment date P.DATA rather than the liquidação date. When
	 * exercicio is present, it restricts P.EXERCICIO as well as the L.EXERCICIO set in buildWhere.
	 */
	private String sqlLiquidacoesPagas(final LiquidacaoParams params, String sql) {
		StringBuilder filtro = buildWhere(params);

		if (Objects.nonNull(params.getDataInicial())) {
			filtro.append(" AND (P.DATA >= :dataInicial)");
		}

		if (Objects.nonNull(params.getDataFinal())) {
			filtro.append(" AND (P.DATA <= :dataFinal)");
		}
		if(Objects.nonNull(params.getIsCovid())) {
			filtro.append(" AND (E.MPCOVID19 = 'S') ");
		}

		params.getExercicio().ifPresent(exercicio -> {
			filtro.append(String.format(" AND P.EXERCICIO = %d ", exercicio));
		});

		if (SUPRIMENTOS_FUNDOS.equals(params.getTipo())) {
			filtro.append(" AND E.DESDOBRADESP = '96' ");
			filtro.append(" AND E.SUBDESDOBRAMENTO = '00' ");
		}
		//MONTANDO A QUERY
		sql = sql.replace("$[FILTRO]", filtro);

		return sql;
	}

	/**
	 * Runs one query per listed liquidação, keyed by its entity, liquidação exercise, empenho
	 * year, empenho and liquidação number, and stores the result on the DTO in place.
	 */
	private void findNotasFiscais(List<LiquidacaoDTO> liquidacoes, final LiquidacaoParams params) {
		for (LiquidacaoDTO liquidacao : liquidacoes) {
			StringBuilder sql = new StringBuilder();
			sql.append("select distinct nodocumento as notasFiscais from liquidacaodocumentos");
			sql.append(" where entidade = ").append(liquidacao.getEntidade());
			sql.append(" and exercicio = ").append(liquidacao.getExercicioLiquidacao());
			sql.append(" and exercicioempenho = ").append(liquidacao.getExercicio());
			sql.append(" and empenho = ").append(liquidacao.getEmpenho());
			sql.append(" and noliquidacao = ").append(liquidacao.getNoLiquidacao());
			sql.append(" and tipodocumento in (").append(TIPO_DOC_NOTA_FISCAL);
			sql.append(", " + TIPO_DOC_NOTA_FISCAL_ELETRONICO + ")");

			List<LiquidacaoDTO> notas = this.datasourceWrapper.getJdbcTemplate().query(sql.toString(),
					params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(LiquidacaoDTO.class));

			// Joins the distinct numbers with '-': documents 123 and 456 give "123-456", and a
			// liquidação with no documents gets an empty string.
			StringBuilder nota = new StringBuilder();
			for (LiquidacaoDTO notaFiscal : notas) {
				if (nota.length() > 0) {
					nota.append('-');
				}
				nota.append(notaFiscal.getNotasFiscais());
			}
			liquidacao.setNotasFiscais(nota.toString());
		}
	}

	/**
	 * Ordering and paging apply only to query. quantidadeTotal receives the plain sql, so its
	 * count covers every page.
	 */
	private Page<LiquidacaoDTO> execFind(final LiquidacaoParams params, final String fileSql, final Pageable pageable) {
		String sql = loadSQL(params, fileSql);
		String query = SqlUtils.aplicaOrdenacao(pageable, sql, getOrder(params));
		query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());
		LOGGER.debug(query);
		LOGGER.debug(params.toString());
		List<LiquidacaoDTO> list = this.datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(LiquidacaoDTO.class));
		findNotasFiscais(list, params);
		return new PageImpl<>(list, pageable, quantidadeTotal(params, sql));
	}

	/**
	 * Agenda-pagamento returns early with a fixed clause. Otherwise the default order ends with
	 * FONTERECURSO, paid tipos drop that key, and aptos-pagamentos sorts ascending by the same
	 * keys as the row_number window in REPLACE_ROW_NUM.
	 */
	private String getOrder(final LiquidacaoParams params) {
		if (AGENDA_PAGAMENTO.equals(params.getTipo())) {
			return "ORDER BY XX.EXERCICIO DESC, XX.DATA DESC, XX.EMPENHO DESC ";
		}

		String order;
		order = "XX.EXERCICIO DESC, XX.DATA DESC, XX.EMPENHO DESC, XX.FONTERECURSO";
		if (PAGAS.equals(params.getTipo()) || SUPRIMENTOS_FUNDOS.equals(params.getTipo())) {
			order = "XX.EXERCICIO DESC, XX.DATA DESC, XX.EMPENHO DESC";
		}

		if (APTOS_PAGAMENTOS.equals(params.getTipo())) {
			order = "XX.FONTERECURSO, XX.DATA, XX.EMPENHO, XX.EXERCICIO";
		}

		return "ORDER BY " + order;
	}

	/**
	 * Wrapping the query as derived table X lets COUNT(*) count its rows whatever columns it
	 * selects.
	 */
	private Long quantidadeTotal(final LiquidacaoParams params, String sql) {
		StringBuilder sqlCount = new StringBuilder();
		sqlCount.append("SELECT COUNT(*) AS TOTAL");
		sqlCount.append(" FROM (");
		sqlCount.append(sql);
		sqlCount.append(") X");

		return this.datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(), params.toJdbcParameter(),
				Long.class);
	}

	/**
	 * Reuses loadSQL without ordering or paging, so the sums cover every matching row. An empty
	 * result list falls back to a new DTO.
	 */
	private LiquidacaoDTO getTotal(final LiquidacaoParams params, final String fileSql) {
		String sql = loadSQL(params, fileSql);
		StringBuilder sqlTotal = new StringBuilder();
		sqlTotal.append("SELECT SUM(X.VALOR) AS VALOR, SUM(X.SALDO) AS SALDO");
		sqlTotal.append(" FROM (");
		sqlTotal.append(sql);
		sqlTotal.append(") X");

		RalronexBeanPropertyRowMapper<LiquidacaoDTO> rowMapper = new RalronexBeanPropertyRowMapper<>(LiquidacaoDTO.class);
		return this.datasourceWrapper.getJdbcTemplate().query(sqlTotal.toString(), params.toJdbcParameter(), rowMapper)
				.stream().findFirst().orElse(new LiquidacaoDTO());
	}

	/**
	 * The SQL file is fixed here, while loadSQL chooses the filters from params.getTipo() on its
	 * own.
	 */
	@Override
	public Page<LiquidacaoDTO> findLiquidacoesAPagar(LiquidacaoParams params, Pageable pageable) {
		return execFind(params, LIQUIDACAO_PAGAR, pageable);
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

	/**
	 * Runs the SQL resource as read, with no loadSQL filtering or profile replacement, binding
	 * only the named parameters from params. It returns the first row, or an empty DTO when
	 * nothing matches.
	 */
	@Override
	public ContaPagamentoDTO findContaPagamento(final LiquidacaoParams params) {
		String sql = FileUtils.readResourceAsString(CONTA_PAGAMENTO);
		LOGGER.debug(sql);
		LOGGER.debug(params.toString());

		List<ContaPagamentoDTO> list = this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(ContaPagamentoDTO.class));

		return list.stream().findFirst().orElse(new ContaPagamentoDTO());
	}
}
