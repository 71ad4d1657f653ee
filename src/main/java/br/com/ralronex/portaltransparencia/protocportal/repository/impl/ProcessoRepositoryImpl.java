/*
 * Backs custom lookups for protocol process records. It picks the next process number from a
 * database sequence whose name and key fields depend on per-entity numbering parameters. It also
 * runs a paged e-SIC process search. Both the search and its row count get the same filters, so
 * the page contents and the total agree.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository.impl;

import br.com.ralronex.core.domain.KeyField;
import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.jpa.support.DBNamingStrategy;
import br.com.ralronex.core.jpa.support.EloSequenceGenerator;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapperProtocolo;
import br.com.ralronex.portaltransparencia.protocportal.domain.Processo;
import br.com.ralronex.portaltransparencia.protocportal.domain.ProcessoPK;
import br.com.ralronex.portaltransparencia.protocportal.domain.TipoProcesso;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoEsicParams;
import br.com.ralronex.portaltransparencia.protocportal.repository.ProcessoRepositoryCustom;
import br.com.ralronex.portaltransparencia.protocportal.service.ParametroService;
import br.com.ralronex.portaltransparencia.protocportal.service.impl.ParametrosESIC;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManagerFactory;

import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class ProcessoRepositoryImpl implements ProcessoRepositoryCustom {
	private static final String GEN_PROCESSO = "GEN_PROCESSO";
	private static final String GEN_NUMEROPROCESSO = "GEN_NUMEROPROCESSO";
	private static final String UNDERSCORE = "_";
	private static final String SIM = "S";
	private static final String PROCESSOSESIC = "db/sql/protoc/ProcessoEsic.sql";
	private static final String PROCESSOESIC_COUNT = "db/sql/protoc/ProcessoEsicCount.sql";

	private final EntityManagerFactory emf;
	private final DBNamingStrategy dbNamingStrategy;
	private final ParametroService parametroService;
	private final DatasourceWrapper datasourceWrapper;

	/**
	 * Holds the key fields chosen by the latest nomeSequence call. getNextSequence reads it right
	 * after nomeSequence fills it, so the two must run together under the same lock.
	 */
	private List<KeyField> keyFields;
	
	public ProcessoRepositoryImpl(ParametroService parametroService, DatasourceWrapperProtocolo datasourceWrapper,
			@Qualifier("entityManagerProtocolo") EntityManagerFactory emf, DBNamingStrategy dbNamingStrategy) {
		this.parametroService = parametroService;
		this.datasourceWrapper = datasourceWrapper;
		this.emf = emf;
		this.dbNamingStrategy = dbNamingStrategy;
	}

	@Override
	@SneakyThrows
	public synchronized Long getNextSequence(Processo processo) {
		return EloSequenceGenerator.getNext(datasourceWrapper.getJdbcTemplate().getJdbcOperations(),
				ProcessoPK.class.getDeclaredField("numero"), Processo.class, emf, dbNamingStrategy,
				nomeSequence(processo.getId().getEntidade().getId(), processo.getId().getTipo()), keyFields, processo);
	}

	/**
	 * Builds the sequence name from GEN_NUMEROPROCESSO plus optional parts. For example, entity 5
	 * with per-entity and per-type numbering on, per-day off, and type 2 gives
	 * GEN_NUMEROPROCESSO_5_<current year>_2. The key fields are then entidade, ano and tipo, in
	 * that order.
	 */
	private String nomeSequence(Long entidade, TipoProcesso tipo) {
		StringBuilder nomeSequence = new StringBuilder();
		nomeSequence.append(GEN_NUMEROPROCESSO);
		String porTipo = parametroService.findParametroPorEntidadeEExercicio(entidade, ParametrosESIC.NUMERACAOSEQUENCIATIPO);
		String porEntidade = parametroService.findParametroPorEntidadeEExercicio(entidade, ParametrosESIC.CONTROLENUMERACAOPORENTIDADE);
		String porDia = parametroService.findParametroPorEntidadeEExercicio(entidade, ParametrosESIC.CONTROLENUMERACAOPORDIA);

		// A fresh list is made on each call, so fields from an earlier call never carry over.
		keyFields = new ArrayList<>();

		if (SIM.equals(porEntidade)) {
			nomeSequence.append(UNDERSCORE);
			nomeSequence.append(entidade);
			keyFields.add(new KeyField("id.entidade.id", "entidade"));
		}

		// Numbering by day replaces the year part with the current date. It also changes the
		// prefix, so entity 5 gives GEN_PROCESSO_5_ddMMyyyy, and the key is dataOrigem instead of
		// ano.
		if (SIM.equals(porDia)) {
			LocalDate date = LocalDate.now();
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("ddMMyyyy");

			nomeSequence.append(UNDERSCORE);
			nomeSequence.append(date.format(formatter));

			// The rename runs after the entity and date are appended. Those parts hold only digits
			// and underscores, so only the prefix matches.
			Pattern pattern = Pattern.compile(GEN_NUMEROPROCESSO);
			Matcher matcher = pattern.matcher(nomeSequence);
			String result = matcher.replaceAll(GEN_PROCESSO);
			nomeSequence = new StringBuilder(result);

			keyFields.add(new KeyField("dataOrigem", "dataOrigem"));
		} else {
			// periodo de exercicio
			nomeSequence.append(UNDERSCORE);
			nomeSequence.append(LocalDate.now().getYear());
			keyFields.add(new KeyField("id.ano", "ano"));
		}

		// The type suffix always comes last, after the date or year part.
		if (SIM.equals(porTipo)) {
			nomeSequence.append(UNDERSCORE);
			nomeSequence.append(tipo.getId());
			keyFields.add(new KeyField("id.tipo.id", "tipo"));
		}

		return nomeSequence.toString();
	}

	@Override
	public Page<ProcessoDTO> findProcessoByTipo(ConsultaProcessoEsicParams params, Pageable pageable) {
		String sql = FileUtils.readResourceAsString(PROCESSOSESIC);
		String sqlCount = FileUtils.readResourceAsString(PROCESSOESIC_COUNT);

		// The same filters go onto both the data query and the count query. The total then counts
		// only the rows that the page is drawn from.
		final StringBuilder query = setSqlParams(params, sql);
		StringBuilder queryCount = setSqlParams(params, sqlCount);

		// The order from pageable is applied, with newest process date first when none is given.
		// Pagination is then added in the form the data source's platform uses. The count query
		// gets neither.
		String queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(), " ORDER BY P.DATAPROCESSO DESC ");
		sql = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());

		final List<ProcessoDTO> processos = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(ProcessoDTO.class));

		final Long total = datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(),
				params.toJdbcParameter(), Long.class);

		// The total comes from the separate count query, not from the size of the page.
		return new PageImpl<>(processos, pageable, total);
	}

	/**
	 * Each filter is appended as " AND ...", so each loaded SQL text must end where another AND
	 * condition is valid. The :usuario, :dataInicial and :dataFinal names must match the
	 * parameters from toJdbcParameter.
	 */
	private StringBuilder setSqlParams(ConsultaProcessoEsicParams params, final String sql) {
		final StringBuilder query = new StringBuilder(sql);
		
		// With no user given, rows registered by the e-SIC user are left out. With a user given,
		// only that user's rows are kept.
		if(params.getUsuario().isPresent()) {
			query.append(" AND P.USUARIOREG = :usuario");
		} else {
			query.append(" AND P.USUARIOREG <> 'e-SIC'");
		}
		
		// The date bounds are inclusive, and each is added only when present, so a search can be
		// open at either end.
		params.getDataInicial().ifPresent(item -> query.append(" AND P.DATAPROCESSO >= :dataInicial "));
		params.getDataFinal().ifPresent(item -> query.append(" AND P.DATAPROCESSO <= :dataFinal "));
		return query;
	}

}
