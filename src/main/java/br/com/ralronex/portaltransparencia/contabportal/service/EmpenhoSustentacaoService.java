/*
 * Answers Empenho queries: paged lists, totals, exports, per-record detail sections,
 * direct-purchase item pages and a single-record PDF note. The core is getSpecificationEmpenho,
 * which starts from an RSQL search and two fixed flag filters, then ANDs one predicate for each
 * populated request parameter. Many predicates cut fixed-width slices out of the `programatica`
 * string, at positions read from NivelModeloDespesa. Search, export, totals and direct purchases
 * share that one specification, so they filter alike; detail methods pass the same params straight
 * to repository queries. Several predicates query repositories inside their lambda, so those reads
 * happen each time a query is built.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.caelum.stella.type.Estado;
import br.com.ralronex.contabilidade.client.dto.EmpenhoPorLicitacaoDTO;
import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.NadItemPercentualService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Empenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.FichaEmpenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.domain.NivelModeloDespesa;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.TiposLicitacaoApice;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnexosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnulacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDocumentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoExportDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLinksDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoRestosAPagarDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoRetencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhosListaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioEmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.ParametroEnum;
import br.com.ralronex.portaltransparencia.contabportal.mapper.ComprasDiretaToDTO;
import br.com.ralronex.portaltransparencia.contabportal.mapper.EmpenhoToDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EmpenhoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.NivelModeloDespesaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.PatrimonioMovimentoEmpenhoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.ParametroRepositoryImpl;
import br.com.ralronex.portaltransparencia.report.EmpenhoReport;
import br.com.ralronex.portaltransparencia.report.ReportUtils;
import br.com.ralronex.portaltransparencia.rsql.CustomRsqlUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.EmpenhoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import brave.internal.Nullable;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Subquery;

import lombok.SneakyThrows;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.NotImplementedException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

/**
 * The unchecked suppression covers the raw PageImpl built in getComprasDiretaItensEmpenho.
 */
@SuppressWarnings("unchecked")
public class EmpenhoSustentacaoService implements EmpenhoService {

	/**
	 * Attribute names used to walk the entity graph; the composite `id` holds exercicio, entidade,
	 * empenho and unidadeOrcamentaria, and every key-based predicate and correlation goes through
	 * it.
	 */
	private static final String EXERCICIO = "exercicio";
	private static final String ENTIDADE = "entidade";
	private static final String EMPENHO = "empenho";
	private static final String ID = "id";
	/**
	 * Flag values compared against the contabilizado and exibicaobasica columns and against the
	 * fund-signature setting when the report is built.
	 */
	private static final String SIM = "S";
	private static final String NAO = "N";
	private static final String PROGRAMATICA = "programatica";
	/**
	 * Tipo keys passed to NivelModeloDespesa lookups; programaticaPorNivelElemento also uses them
	 * to choose character 19 (C) or 20 (any other value).
	 */
	private static final String TIPO_P = "P";
	private static final String TIPO_C = "C";

	/**
	 * Level numbers passed with a tipo to findbyOrdemModelo; NIVEL_7 also makes
	 * programaticaPorNivelSpecification match with LIKE instead of equality.
	 */
	private static final int NIVEL_1 = 1;
	private static final int NIVEL_2 = 2;
	private static final int NIVEL_3 = 3;
	private static final int NIVEL_4 = 4;
	private static final int NIVEL_5 = 5;
	private static final int NIVEL_6 = 6;
	private static final int NIVEL_7 = 7;

	/**
	 * A saldo must exceed this to count as still payable, so residues such as 0.0005 drop out of
	 * the "a pagar" list.
	 */
	private static final BigDecimal EPSILON = new BigDecimal("0.001");

	/**
	 * Fixed expense model for the programatica-level and codigoNivelDespesa filters; the elemento
	 * filters in filtrarElementosAdquireBens, filtrarRestituicoesCombustiveis and
	 * filtrarAuxilioFinanceiro instead resolve the model per entity and exercise.
	 */
	private static final Long MODELODESPESA = 3L;

	/**
	 * Start and length of the two-character slice read by the natureza filters; SQL substring is
	 * 1-based, so characters 23 and 24 of programatica.
	 */
	private static final Integer POSICAO_NATUREZA = 23;
	private static final Integer TAMANHO_NATUREZA = 2;

	/**
	 * Length of the element code read at the NIVEL_7 position, so each code in those filters'
	 * lists has six characters.
	 */
	private static final Integer TAMANHO_ELEMENTO_RO = 6;

	/**
	 * Attribute names read by isCovidSpecification.
	 */
	private static final String ISCOVID = "mpCovid19";

	private static final String TIPO_EMPENHO = "tipo";

	private final EmpenhoRepository empenhoRepository;

	private final PatrimonioMovimentoEmpenhoRepository patrimonioMovRepository;

	private final NivelModeloDespesaRepository nivelModeloDespesaRepository;

	private final ArquivoService arquivoService;

	private final EntidadeContabilidadeService entidadeService;

	/**
	 * Passed to CustomRsqlUtils so the free-text search can be turned into a Specification against
	 * the configured schema.
	 */
	private final EntityManager em;

	private final NadItemPercentualService nadItemPercentualService;

	/**
	 * Read only for the retention-accounting parameter; the Fundeb parameters are read through
	 * parametroContabilRepository.
	 */
	private final ParametroRepository parametroRepository;

	private final ExercicioService exercicioService;

	private final DBConfigProperties dbConfigProperties;

	private final ParametroRepositoryImpl parametroContabilRepository;

	@Autowired
	public EmpenhoSustentacaoService(EmpenhoRepository empenhoRepository,
									 NivelModeloDespesaRepository nivelModeloDespesaRepository,
									 PatrimonioMovimentoEmpenhoRepository patrimonioMovRepository,
									 ArquivoService arquivoService,
									 EntidadeContabilidadeService entidadeService,
									 NadItemPercentualService nadItemPercentualService,
									 ParametroRepository parametroRepository,
									 ExercicioService exercicioService,
									 EntityManager em,
									 DBConfigProperties dbConfigProperties,
									 ParametroRepositoryImpl parametroContabilRepository) {
		this.empenhoRepository = empenhoRepository;
		this.nivelModeloDespesaRepository = nivelModeloDespesaRepository;
		this.patrimonioMovRepository = patrimonioMovRepository;
		this.arquivoService = arquivoService;
		this.entidadeService = entidadeService;
		this.em = em;
		this.nadItemPercentualService = nadItemPercentualService;
		this.parametroRepository = parametroRepository;
		this.exercicioService = exercicioService;
		this.dbConfigProperties = dbConfigProperties;
		this.parametroContabilRepository = parametroContabilRepository;
	}

	/**
	 * Builds the shared specification, runs one paged query and converts each Empenho with a
	 * single EmpenhoToDTO instance.
	 */
	@Override
	public Page<EmpenhosListaDTO> getEmpenhosSearch(Pageable pageable, EmpenhoParams params) {

		// When the caller sends no sort, newest data first is used, with ties broken by empenho
		// number descending.
		Pageable page = PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(),
				pageable.getSortOr(Sort.by(Sort.Direction.DESC,"data", "id." + EMPENHO)));

		Specification<Empenho> specification = getSpecificationEmpenho(params);

		Page<Empenho> empenhos = empenhoRepository.findAll(specification, page);

		EmpenhoToDTO dto = new EmpenhoToDTO();

		return empenhos.map((empenho) -> dto.apply(empenho));

	}

	/**
	 * Reuses the search, so exports carry the same filters, paging and default sort, and only the
	 * DTO type changes.
	 */
	@Override
	public Page<EmpenhoExportDTO> getEmpenhosExport(Pageable pageable, EmpenhoParams params) {
		return getEmpenhosSearch( pageable, params).map(EmpenhoExportDTO::new);

	}

	/**
	 * Combines every request filter with AND. Each block adds a predicate only when its parameter
	 * is present, so an empty EmpenhoParams yields only the RSQL search plus the contabilizado and
	 * exibicaobasica filters. Filters that share the programatica string read different slices of
	 * it and do not conflict.
	 */
	private Specification<Empenho> getSpecificationEmpenho(EmpenhoParams params) {

		Specification<Empenho> specification = Specification.where(CustomRsqlUtils.createSpecFrom(em,
                params.getSearch(), dbConfigProperties.getContabilidade().getSchema()));

		// These two restrictions are added unconditionally, so no caller can list records whose
		// contabilizado is not S or whose exibicaobasica is not N.
		specification = specification.and(contabilizadoSpecification());

		specification = specification.and(exibicaoBasicaSpecification());

		// Zero or negative entity ids add no entity filter, so records from all entities are
		// returned.
		if ((Objects.nonNull(params.getEntidade()) && params.getEntidade() > 0)) {
			specification = specification.and(entidadeSpecification(params));
		}

		if ((Objects.nonNull(params.getExercicio()))) {
			specification = specification.and(exercicioSpecification(params));
		}

		// With aPagar set, exercicioSpecification also switches from equality to less-or-equal, so
		// earlier years with open saldo are included.
		if ((Objects.nonNull(params.getAPagar()) && params.getAPagar())) {
			specification = specification.and(empenhosAPagarSpecification());
		}

		if ((Objects.nonNull(params.getPassagens()) && params.getPassagens())) {
			// Resolves to (natureza 33 and desdobramento 01 or 02) or (natureza 30 and
			// desdobramento 49); the empty string is ignored because passagem is true.
			specification = specification.and(passagensOrConsumoOrPermanenteSpecification("33")
					.and(desdobramentoSpecification("", true, true))
					.or(passagensOrConsumoOrPermanenteSpecification("30")
							.and(desdobramentoSpecification("", true, false))));
		}

		// Natureza 30 or 32 at characters 23–24.
		if ((Objects.nonNull(params.getConsumo()) && params.getConsumo())) {
			specification = specification.and(passagensOrConsumoOrPermanenteSpecification("30")
					.or(passagensOrConsumoOrPermanenteSpecification("32")));
		}

		if ((Objects.nonNull(params.getPermanente()) && params.getPermanente())) {
			specification = specification.and(passagensOrConsumoOrPermanenteSpecification("52"));
		}

		// Element 339093 at the resolved level 7 position, further limited to desdobramento 01.
		if ((Objects.nonNull(params.getRestituicoesCombustiveis()) && params.getRestituicoesCombustiveis())) {
			specification = specification.and(filtrarRestituicoesCombustiveis(params)
					.and(desdobramentoSpecification("01", false, false)));
		}

		// Element 339048 and the COVID predicate must both hold.
		if ((Objects.nonNull(params.getAuxilioFinanceiro()) && params.getAuxilioFinanceiro())) {
			specification = specification.and(filtrarAuxilioFinanceiro(params).and(isCovidSpecification()));
		}

		if ((Objects.nonNull(params.getComprasDireta()) && params.getComprasDireta())) {
			// Entidades de RO filtram por dispensa/inexigibilidade e elementos de aquisição de bens
			if (Estado.RO.name().equalsIgnoreCase(
					entidadeService.getUf(entidadeService.getEntidadeSelecionada(params.getEntidade()).getId()))) {
				// The entity's UF decides the branch. RO entities use a tipoLicitacao set plus a
				// six-character element list located through the entity's own expense model.
				specification = specification.and(dispensaInexigibilidadeSpecification());
				specification = specification
						.and(filtrarElementosAdquireBens(entidadeService.getEntidadeSelecionada(params.getEntidade()).getId(),
								params.getExercicio()));
			} else {
				// Other entities require tipoLicitacao 00 and one of the listed two-character
				// naturezas.
				specification = specification.and(dispensaLicitacaoSpecification());
				specification = specification.and(dispensaLicitacaoNaturezaSpecification());
			}

		}

		// Position and length come from the model 3 level chosen by tipoNivelDespesa and nivelLei.
		if ((Objects.nonNull(params.getCodigoNivelDespesa()))) {
			specification = specification.and(codigoNivelDespesaSpecification(params));
		}

		// Applied only when both tipoBem and chapaBem are set; with just one of them, no asset
		// filter is added.
		if ((Objects.nonNull(params.getTipoBem()) && Objects.nonNull(params.getChapaBem()))) {
			specification = specification.and(bemPatrimonialSpecification(params));
		}

		// Each filled programatica field adds one slice comparison, so filling several narrows the
		// result to records that match every level.
		ProgramaticaParams programatica = params.getProgramatica();

		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getOrgao()))) {
			specification = specification.and(programaticaPorNivelSpecification(TIPO_P, NIVEL_1, programatica.getOrgao()));
		}

		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getUnidade()))) {
			specification = specification.and(programaticaPorNivelSpecification(TIPO_C, NIVEL_2, programatica.getUnidade()));
		}

		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getFuncao()))) {
			specification = specification.and(programaticaPorNivelSpecification(TIPO_P, NIVEL_3, programatica.getFuncao()));
		}

		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getSubFuncao()))) {
			specification = specification.and(programaticaPorNivelSpecification(TIPO_P, NIVEL_4, programatica.getSubFuncao()));
		}

		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getPrograma()))) {
			specification = specification.and(programaticaPorNivelSpecification(TIPO_P, NIVEL_5, programatica.getPrograma()));
		}

		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getProjeto()))) {
			specification = specification.and(programaticaPorNivelSpecification(TIPO_P, NIVEL_6, programatica.getProjeto()));
		}

		// Categoria Econômica
		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getCategoriaeconomica()))) {
			// Compares the single character at position 19 with the given value.
			specification = specification
					.and(programaticaPorNivelElemento(TIPO_C, programatica.getCategoriaeconomica()));
		}

		// Compares the single character at position 20 with the given value.
		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getGrupodespesa()))) {
			specification = specification
					.and(programaticaPorNivelElemento(TIPO_P, programatica.getGrupodespesa()));
		}

		// Level 7 uses LIKE, so the value may carry wildcards to match element prefixes.
		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getElemento()))) {
			specification = specification.and(programaticaPorNivelSpecification(TIPO_C, NIVEL_7, programatica.getElemento()));
		}

		// Exact match on the desdobramento column, because passagem is false here.
		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getDesdobramento()))) {
			specification = specification.and(desdobramentoSpecification(programatica.getDesdobramento(), false, false));
		}

		if ((Objects.nonNull(programatica) && Objects.nonNull(programatica.getSubDesdobramento()))) {
			specification = specification.and(subDesdobramentoSpecification(programatica.getSubDesdobramento()));
		}

		// fonteRecurso arrives as text and must parse as a Long; a non-numeric value throws
		// NumberFormatException before any query runs.
		if ((Objects.nonNull(params.getFonteRecurso()))) {
			specification = specification.and(fonteRecursoSpecification(Long.valueOf(params.getFonteRecurso())));
		}

		if ((Objects.nonNull(params.getEsfera()))) {
			specification = specification.and(esferaSpecification(params.getEsfera()));
		}

		// Only a true (S) flag adds the COVID filter; N leaves the list unfiltered.
		if ((Objects.nonNull(params.getIsCovid()) && SimNao.toBoolean(params.getIsCovid().replace("'", "")))) {
			specification = specification.and(isCovidSpecification());
		}
		if ((Objects.nonNull(params.getIsFundeb()))) {
			specification = specification.and(isFundebSpecification(params));
		}
		if ((Objects.nonNull(params.getNome()))) {
			specification = specification.and(nomeFornecedorSpecification(params));
		}

		return specification;

	}

	/**
	 * root.join defaults to an inner join, so records without a fornecedor never match this
	 * filter.
	 */
	private Specification<Empenho> nomeFornecedorSpecification(EmpenhoParams params) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {
			Join<Empenho, Fornecedor> empenhoFornecedor = root.join("fornecedor");

			// Chooses the name in force on the record's date: nomeAntigo when the date precedes
			// inicioVigenciaNome, otherwise the current nome.
			Expression<String> otherwise = cb.selectCase()
					.when(cb.lessThan(root.get("data"), empenhoFornecedor.get("inicioVigenciaNome")), empenhoFornecedor.get("nomeAntigo"))
					.otherwise(empenhoFornecedor.get("nome")).as(String.class);

			// The chosen name is upper-cased, but params.getNome() is used unchanged as the LIKE
			// pattern, so the caller must supply upper-case text and any % wildcards.
			return cb.like(cb.upper(otherwise), params.getNome());
		};
	}

	/**
	 * Matches records flagged mpCovid19 = S or whose tipo is 4, 5 or 6.
	 */
	private Specification<Empenho> isCovidSpecification() {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> cb
				.or(cb.equal(root.get(ISCOVID), "S"), (root.get(TIPO_EMPENHO)).in(Arrays.asList("4", "5", "6")));
	}

	/**
	 * Unlike most predicates here, both parameters are read when the specification is built, not
	 * inside the lambda.
	 */
	private Specification<Empenho> isFundebSpecification(EmpenhoParams params) {
		Long entidade = params.getEntidade();

		// Without an entity in the request, the principal entity's parameters are used.
		if(Objects.isNull(entidade)) {
			entidade = entidadeService.getEntidadePrincipal().get().getId();
		}

		// The level parameter chooses which column of the source's codigofontepadrao is compared.
		Parametro paramNivel = parametroContabilRepository.findByEntidadeExercicioModuloAndCodigo(entidade, params.getExercicio(),
				ModuloEnum.MODULO_SISCOP.getValue(), ParametroEnum.PARAM_NIVEL_FONTERECURSO_FUNDEB.getCodigo());

		String campo;

		// Values 1–9 map to a column; any other value falls back to id.
		switch (paramNivel.getValor()) {
			case "1": { campo = "id"; break; }
			case "2": { campo = "codigofontepadraotce"; break; }
			case "3": { campo = "codigoorigem"; break; }
			case "4": { campo = "codigoaplicacao"; break; }
			case "5": { campo = "codigodesdobramento"; break; }
			case "6": { campo = "identificadoruso"; break; }
			case "7": { campo = "codigogrupo"; break; }
			case "8": { campo = "codigodestinacao"; break; }
			case "9": { campo = "codigodetalhamento"; break; }

			default: { campo = "id"; break; }
		}

		// Holds the accepted codes as one semicolon-separated string.
		Parametro paramValor = parametroContabilRepository.findByEntidadeExercicioModuloAndCodigo(entidade, params.getExercicio(),
				ModuloEnum.MODULO_SISCOP.getValue(), ParametroEnum.PARAM_VALOR_FONTERECURSO_FUNDEB.getCodigo());

		return (Specification<Empenho> & Serializable) (root, query, cb) -> {
			Path<String> fonteRecursoPath = root.get("fonteRecurso").get("codigofontepadrao").get(campo);

			String[] valoresParametro = new String[10];
			// Splitting X;Y gives an IN over the two codes X and Y on the column chosen above.
			valoresParametro = paramValor.getValor().split(";");

			return fonteRecursoPath.in((Object[]) valoresParametro);
		};
	}

	/**
	 * Uses the same specification as the list, so totals always agree with the filters on screen.
	 */
	@Override
	public EmpenhosListaDTO getEmpenhosTotal(EmpenhoParams params) {

		Specification<Empenho> spec = getSpecificationEmpenho(params);
		return empenhoRepository.geTotaisEmpenhos(params, spec);
	}

	private Specification<Empenho> contabilizadoSpecification() {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> cb
				.equal(root.get("contabilizado"), SIM);
	}

	private Specification<Empenho> exibicaoBasicaSpecification() {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> cb
				.equal(root.get("exibicaobasica"), NAO);
	}

	private Specification<Empenho> entidadeSpecification(EmpenhoParams params) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> cb
				.equal(root.get(ID).get(ENTIDADE), params.getEntidade());
	}

	/**
	 * Keeps an Empenho only when a correlated subquery over its FichaEmpenho rows leaves a saldo
	 * above EPSILON.
	 */
	private Specification<Empenho> empenhosAPagarSpecification() {
		return (Specification<Empenho> & Serializable) (root, query, cb) ->

		{
			Subquery<BigDecimal> subquery = query.subquery(BigDecimal.class);
			Root<FichaEmpenho> rootFicha = subquery.from(FichaEmpenho.class);

			// Each movement column is summed over all matching ficha rows before the arithmetic
			// below.
			Expression<BigDecimal> valor = cb.sum(rootFicha.get("valor"));
			Expression<BigDecimal> valorAnulacoes = cb.sum(rootFicha.get("valorAnulacoes"));
			Expression<BigDecimal> valorEstAnulacoes = cb.sum(rootFicha.get("valorEstAnulacoes"));
			Expression<BigDecimal> valorPago = cb.sum(rootFicha.get("valorPagamento"));
			Expression<BigDecimal> valorEstPagamento = cb.sum(rootFicha.get("valorEstPagamento"));
			Expression<BigDecimal> valorRetencoes = cb.sum(rootFicha.get("valorRetencoes"));

			// Net committed = valor − (anulações − estornos de anulação); e.g. 1000 − (200 − 50) =
			// 850.
			Expression<BigDecimal> totalEmpenhado = cb.diff(valor, cb.diff(valorAnulacoes, valorEstAnulacoes));
			// Net paid = (pagamentos − estornos de pagamento) + retenções; e.g. (600 − 100) + 50 =
			// 550, leaving a saldo of 300, which passes.
			Expression<BigDecimal> totalPago = cb.sum(cb.diff(valorPago, valorEstPagamento), valorRetencoes);
			Expression<BigDecimal> saldoAPagar = cb.diff(totalEmpenhado, totalPago);

			subquery.select(saldoAPagar);
			// Correlates on all four key parts, so fichas of another unit, entity, year or number
			// never affect this record.
			subquery.where(cb.equal(
					rootFicha.get("id").get("empenho").get(ID).get("unidadeOrcamentaria"),
					root.get(ID).get("unidadeOrcamentaria")),

					cb.equal(rootFicha.get("id").get("empenho").get(ID).get(ENTIDADE),
							root.get(ID).get(ENTIDADE)),

					cb.equal(rootFicha.get("id").get("empenho").get(ID).get(EMPENHO),
							root.get(ID).get(EMPENHO)),

					cb.equal(rootFicha.get("id").get("empenho").get(ID).get(EXERCICIO),
							root.get(ID).get(EXERCICIO)));

			// With no ficha rows, SQL SUM yields NULL and the comparison is not true, so such
			// records are excluded.
			return cb.gt(subquery.as(BigDecimal.class), EPSILON);

		};
	}

	private Specification<Empenho> passagensOrConsumoOrPermanenteSpecification(String pNatureza) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {

			Path<String> programatica = root.get(PROGRAMATICA);
			// Reads characters 23–24 of programatica and compares them to the requested
			// two-character code.
			Expression<String> natureza = cb.substring(programatica, POSICAO_NATUREZA, TAMANHO_NATUREZA);

			return cb.equal(natureza, pNatureza);

		};
	}

	private Specification<Empenho> dispensaInexigibilidadeSpecification() {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {
			// Matches the tipoLicitacao id against the three listed codes.
			Path<TiposLicitacaoApice> tipoLicitacao = root.get("tipoLicitacao").get(ID);

			return tipoLicitacao.in("01", "06", "09");
		};
	}

	private Specification<Empenho> dispensaLicitacaoSpecification() {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {

			Path<TiposLicitacaoApice> tipoLicitacao = root.get("tipoLicitacao").get(ID);

			return cb.equal(tipoLicitacao, "00");

		};
	}

	private Specification<Empenho> dispensaLicitacaoNaturezaSpecification() {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {

			Path<String> programatica = root.get(PROGRAMATICA);
			// Same 23–24 slice as passagensOrConsumoOrPermanenteSpecification, tested against the
			// whole list at once.
			Expression<String> natureza = cb.substring(programatica, POSICAO_NATUREZA, TAMANHO_NATUREZA);

			return natureza.in("30", "32", "33", "35", "36", "37", "39", "51", "52", "61", "62");

		};
	}

	private Specification<Empenho> filtrarElementosAdquireBens(Long entidade, Long exercicio) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {

			// Both lookups run inside the lambda, using this entity's model rather than
			// MODELODESPESA, because the level 7 position can differ by model.
			Long modeloDespesa = exercicioService.findModeloDespesa(entidade, exercicio);
			NivelModeloDespesa nmd = nivelModeloDespesaRepository.findbyOrdemModelo(modeloDespesa, TIPO_C, NIVEL_7);

			Integer posicao = nmd.getPosicao().intValue();

			Path<String> programatica = root.get(PROGRAMATICA);
			// Reads six characters from the level 7 position, so each listed code must be a full
			// six-character element.
			Expression<String> natureza = cb.substring(programatica, posicao, TAMANHO_ELEMENTO_RO);

			return natureza.in("339030", "339039", "339032", "449052");

		};
	}

	// RESTITUIÇÕES DE COMBUSTÍVEIS
	private Specification<Empenho> filtrarRestituicoesCombustiveis(EmpenhoParams params) {
		// The entity fallback and model lookups happen inside the lambda, each time a query is
		// built.
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {

			// A null entity falls back to the principal entity, both for choosing the model and as
			// the entity whose exercise is checked.
			Long entidade = params.getEntidade();

			if(Objects.isNull(entidade)) {
				entidade = entidadeService.getEntidadePrincipal().get().getId();
			}

			Long modeloDespesa = exercicioService.findModeloDespesa(entidade, params.getExercicio());
			NivelModeloDespesa nmd = nivelModeloDespesaRepository.findbyOrdemModelo(modeloDespesa, TIPO_C, NIVEL_7);

			Integer posicao = nmd.getPosicao().intValue();
			Path<String> programatica = root.get(PROGRAMATICA);
			Expression<String> natureza = cb.substring(programatica, posicao, TAMANHO_ELEMENTO_RO);

			return natureza.in("339093");

		};
	}

	/**
	 * Same position resolution as filtrarRestituicoesCombustiveis; only the accepted element code
	 * differs.
	 */
	private Specification<Empenho> filtrarAuxilioFinanceiro(EmpenhoParams params) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {

			Long entidade = params.getEntidade();

			if(Objects.isNull(entidade)) {
				entidade = entidadeService.getEntidadePrincipal().get().getId();
			}

			Long modeloDespesa = exercicioService.findModeloDespesa(entidade, params.getExercicio());
			NivelModeloDespesa nmd = nivelModeloDespesaRepository.findbyOrdemModelo(modeloDespesa, TIPO_C, NIVEL_7);

			Integer posicao = nmd.getPosicao().intValue();
			Path<String> programatica = root.get(PROGRAMATICA);
			Expression<String> natureza = cb.substring(programatica, posicao, TAMANHO_ELEMENTO_RO);

			return natureza.in("339048");

		};
	}

	private Specification<Empenho> exercicioSpecification(EmpenhoParams params) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {
			Path<Long> exercicioPath = root.get(ID).get(EXERCICIO);

			// With aPagar set, every year up to the requested one is included, so open balances
			// from earlier years stay visible.
			if ((Objects.nonNull(params.getAPagar()) && params.getAPagar()))
			{
				return cb.le(exercicioPath, params.getExercicio());
			}

			return cb.equal(exercicioPath, params.getExercicio());
		};
	}

	private Specification<Empenho> codigoNivelDespesaSpecification(EmpenhoParams params) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {

			Path<String> programatica = root.get(PROGRAMATICA);
			// The level is looked up in model 3 from the tipo and level number in the request,
			// then its posicao and tamanho set the slice.
			NivelModeloDespesa nivelModeloDespesa = nivelModeloDespesaRepository.findbyNivelModelo(MODELODESPESA,
					params.getTipoNivelDespesa(), params.getNivelLei());

			Expression<String> nivelDespesa = cb.substring(programatica, nivelModeloDespesa.getPosicao().intValue(),
					nivelModeloDespesa.getTamanho().intValue());

			return cb.equal(nivelDespesa, params.getCodigoNivelDespesa());
		};
	}

	private Specification<Empenho> bemPatrimonialSpecification(EmpenhoParams params) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {

			// The repository query runs while the predicate is built and returns the
			// exercise/number pairs linked to the requested asset.
			List<PatrimonioEmpenhoDTO> listEmpenho = patrimonioMovRepository.getPatrimonioEmpenho(params);

			List<Predicate> predicates = Lists.newArrayList();

			Path<Long> exercicio = root.get(ID).get(EXERCICIO);
			Path<Long> empenho = root.get(ID).get(EMPENHO);

			for (PatrimonioEmpenhoDTO emp : listEmpenho) {

				Expression<Boolean> exp = cb.equal(exercicio, emp.getExercicio());
				Expression<Boolean> exp2 = cb.equal(empenho, emp.getEmpenho());

				// Each pair matches on exercise and number only; the entity restriction comes from
				// entidadeSpecification.
				predicates.add(cb.and(exp, exp2));

			}

			// With an empty list, JPA's disjunction of zero predicates is false, so no records are
			// returned.
			return cb.or(predicates.toArray(new Predicate[predicates.size()]));
		};
	}

	private Specification<Empenho> programaticaPorNivelSpecification(String tipo, Integer nivel, String valor) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {

			// Always uses model 3; the lookup runs each time the predicate is built.
			NivelModeloDespesa nmd = nivelModeloDespesaRepository.findbyOrdemModelo(MODELODESPESA, tipo, nivel);

			Integer posicao = nmd.getPosicao().intValue();
			Integer tamanho = nmd.getTamanho().intValue();

			Expression<String> natureza = cb.substring(root.get(PROGRAMATICA), posicao, tamanho);

			// Integer compared with int unboxes, so this is a value comparison.
			if (nivel == NIVEL_7)
			{
				return cb.like(natureza, valor);
			}

			return cb.equal(natureza, valor);
		};
	}

	private Specification<Empenho> programaticaPorNivelElemento(String tipo, String valor) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {

			Expression<String> natureza = tipo.equals(TIPO_C) ? cb.substring(root.get(PROGRAMATICA), 19, 1)
					: cb.substring(root.get(PROGRAMATICA), 20, 1);

			return cb.equal(natureza, valor);
		};
	}

	/**
	 * When passagem is true, the desdobramento argument is ignored and isNatureza33 chooses
	 * between {01, 02} and {49}.
	 */
	private Specification<Empenho> desdobramentoSpecification(String desdobramento, @Nullable Boolean passagem,
															  @Nullable Boolean isNatureza33) {

		if (passagem) {
			return (Specification<Empenho> & Serializable) (root, query, cb) -> {
				Path<String> desdobramentoin = root.get("desdobramento");
				if (isNatureza33) {
					return desdobramentoin.in("01", "02");
				}
				return desdobramentoin.in("49");

			};
		}

		// Plain equality on desdobramento, used for both the request field and the
		// fuel-restitution filter.
		return (Specification<Empenho> & Serializable) (root, query, cb) -> cb.equal(root.get("desdobramento"), desdobramento);

	}

	private Specification<Empenho> subDesdobramentoSpecification(String subDesdobramento) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> cb.equal(root.get("subDesdobramento"), subDesdobramento);
	}

	private Specification<Empenho> fonteRecursoSpecification(Long fonteRecurso) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {
			Path<Long> fonteRecursoPath = root.get("fonteRecurso").get(ID);
			return cb.equal(fonteRecursoPath, fonteRecurso);
		};
	}

	private Specification<Empenho> esferaSpecification(String esfera) {
		return (Specification<Empenho> & Serializable) (root, query, cb) -> {
			// Navigates through despesa, which adds a join to that association.
			Path<String> esferaPath = root.get("despesa").get("esfera");
			return cb.equal(esferaPath, esfera);
		};
	}

	@Override
	public EmpenhoDTO getEmpenhoDetalhe(EmpenhoParams params) {
		return empenhoRepository.getEmpenhoDetalhe(params);
	}

	/**
	 * Makes one percentage lookup per item after the repository call, so the cost grows with the
	 * item count.
	 */
	@Override
	public List<EmpenhoItensDTO> getEmpenhoDetalheItens(EmpenhoParams params) {
		List<EmpenhoItensDTO> itens = empenhoRepository.getEmpenhoDetalheItens(params);

		itens.forEach(item -> item.setItensPerc(nadItemPercentualService.getEmpenhoDetalheItensPerc(item)));

		return itens;
	}

	@Override
	public List<EmpenhoAnulacaoDTO> getEmpenhoDetalheAnulacao(EmpenhoParams params) {
		return empenhoRepository.getEmpenhoDetalheAnulacao(params);
	}

	@Override
	public List<EmpenhoLiquidacaoDTO> getEmpenhoDetalheLiquidacao(EmpenhoParams params) {
		return empenhoRepository.getEmpenhoDetalheLiquidacao(params);
	}

	@Override
	public List<EmpenhoPagamentoDTO> getEmpenhoDetalhePagamento(EmpenhoParams params) {
		return empenhoRepository.getEmpenhoDetalhePagamento(params);
	}

	@Override
	public List<EmpenhoRetencaoDTO> getEmpenhoDetalheRetencao(EmpenhoParams params) {

		// The entity's retention parameter for the exercise decides which repository query is
		// used.
		Parametro contabilaRetencao = parametroRepository.findByEntidadeExercicioModuloAndCodigo(
				params.getEntidade(), params.getExercicio(), ModuloEnum.MODULO_SISCOP.getValue(),
				ParametroEnum.CONTABILIZA_RETENCAO.getCodigo());

		// Value P uses the payment-order based query; any other value uses the default retention
		// query.
		if (contabilaRetencao.getValor().equals("P")) {
			return empenhoRepository.getEmpenhoDetalheRetencaoOrdemPagamento(params);
		} else {
			return empenhoRepository.getEmpenhoDetalheRetencao(params);
		}
	}

	@Override
	public List<EmpenhoDocumentoDTO> getEmpenhoDetalheDocumentos(EmpenhoParams params) {
		return empenhoRepository.getEmpenhoDetalheDocumentos(params);
	}

	@Override
	public Page<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(Pageable pageable, EmpenhoParams params) {
		return empenhoRepository.getEmpenhoDetalheMovimentacao(pageable, params);
	}

	@Override
	public List<EmpenhoAnexosDTO> getEmpenhoDetalheAnexos(EmpenhoParams params) {
		// The repository needs the schema name of the file store to resolve attachments.
		return empenhoRepository.getEmpenhoDetalheAnexos(params, arquivoService.getNomeSchemaEloArquivo());
	}

	@Override
	public List<EmpenhoLinksDTO> getEmpenhoDetalheLinks(EmpenhoParams params) {
		return empenhoRepository.getEmpenhoDetalheLinks(params);
	}

	/**
	 * Pages through Empenho records with the shared filters, then expands each record into its
	 * items.
	 */
	@Override
	public Page<ComprasDiretaDTO> getComprasDiretaItensEmpenho(Pageable pageable, EmpenhoParams params) {
		Specification<Empenho> specification = getSpecificationEmpenho(params);
		// This ignores the caller's sort and always orders by exercise then number, both
		// descending.
		PageRequest pageRequest = PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(),
				Sort.Direction.DESC, new String[]{"id." + EXERCICIO, "id." + EMPENHO});

		Page<Empenho> page = empenhoRepository.findAll(specification, pageRequest);
		// Flattening means the content can hold more or fewer rows than the page size, e.g. 10
		// records with 3 items each give 30 rows.
		List<ComprasDiretaDTO> itemDTO = page.getContent().stream().flatMap(e -> {

			return e.getItems().stream().map(item -> {
				ComprasDiretaToDTO dto = new ComprasDiretaToDTO();
				return dto.apply(item);
			});
		}).collect(Collectors.toList());

		// The total passed here counts Empenho records, not items, so page counts follow the
		// records.
		return new PageImpl(itemDTO, pageable, page.getTotalElements());
	}

	@Override
	public EmpenhoItensDTO getEmpenhoDetalheItem(EmpenhoParams params) {
		List<EmpenhoItensDTO> itens = empenhoRepository.getEmpenhoDetalheItens(params);
		// With no items an empty DTO is returned, and the percentage lookup still runs for it.
		EmpenhoItensDTO item = itens.stream().findFirst().orElse(new EmpenhoItensDTO());
		item.setItensPerc(nadItemPercentualService.getEmpenhoDetalheItensPerc(item));
		return item;
	}

	@Override
	public List<EmpenhoEmLiquidacaoDTO> getEmpenhoDetalheEmLiquidacao(EmpenhoParams params) {
		return empenhoRepository.getEmpenhoDetalheEmLiquidacao(params);
	}

	@Override
	@SneakyThrows
	public byte[] gerarRelatorioPdf(EmpenhoParams params) {
		return ReportUtils
				.exportToPdfByJasperPrint(gerarRelatorio(params));
	}

	@SneakyThrows
	private JasperPrint gerarRelatorio(EmpenhoParams params) {
		// Detail data is fetched before the template is loaded; its orgao and unidade drive the
		// fund-signature check below.
		EmpenhoDTO dados = getDadosPreview(params);

		// Loads the compiled template from the classpath, so the .jasper file must be on the
		// classpath.
		JasperReport jasperReport = ReportUtils
				.getJasperReportByLocation("classpath:reports/nota_empenho.jasper");

		// The header uses this entity's name and CNPJ unless the fund override below replaces
		// them.
		Entidade entidadeRelatorio = entidadeService.findOne(params.getEntidade());
		// Com assinatura personalizada do fundo, o relatório usa nome e CNPJ do fundo
		if (SIM.equalsIgnoreCase(entidadeService.isHabilitadoAssinaturaPersonalizadaFundo(
				params.getEntidade(), params.getExercicio(), dados.getOrgao(), dados.getUnidade()))) {
			entidadeRelatorio.setNome(entidadeService.getNomeFundo(params.getEntidade(), params.getExercicio(),
					dados.getOrgao(), dados.getUnidade()));
			entidadeRelatorio.setCnpj(entidadeService.getCNPJFundo(params.getEntidade(), params.getExercicio(),
					dados.getOrgao(), dados.getUnidade()));
		}

		Map<String, Object> parameters = EmpenhoReport.getParameters(entidadeRelatorio);

		// A one-element bean data source makes the template render exactly one note.
		return JasperFillManager.fillReport(jasperReport, parameters,
				new JRBeanCollectionDataSource(Arrays.asList(dados)));
	}

	/**
	 * Public so it can be called directly; gerarRelatorio also uses it to feed the report.
	 */
	public EmpenhoDTO getDadosPreview(EmpenhoParams params) {
		return empenhoRepository.getDadosPreview(params);
	}

	@Override
	public Page<EmpenhoRestosAPagarDTO> getEmpenhoRestosAPagar(Pageable pageable, EmpenhoParams params) {
		// Delegates with params before pageable, matching the repository's parameter order.
		return empenhoRepository.getEmpenhoRestosAPagar(params, pageable);
	}

	@Override
	public List<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(EmpenhoParams params) {
		return null;
	}

	@Override
	public Page<EmpenhosListaDTO> getEmpenhosSearchSemExercicio(Pageable pageable, EmpenhoParams params) {
		throw new NotImplementedException("getEmpenhosSearchSemExercicio não está implementado.");
	}

	@Override
	public EmpenhoPorLicitacaoDTO getTotaisByLicitacaoId(UUID licitacaoId) {
		throw new NotImplementedException("getTotaisByLicitacaoId não está implementado.");
	}
}
