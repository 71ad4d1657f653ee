/*
 * Builds JPA Criteria filters for Empenho rows from request parameters and uses them for paged
 * listings, totals and pages of direct-purchase items, and also serves the detail tabs and a PDF
 * report for one empenho. getSpecificationEmpenho is the single place where filters are put
 * together: an RSQL search, a mandatory contabilizado check, and then one optional predicate for
 * each parameter that is set. getEmpenhosSearch, getEmpenhosTotal and getComprasDiretaItensEmpenho
 * all reuse it, so a listing and its totals always apply the same filters. Several filters call
 * repositories or services inside their lambdas, so those lookups run when the predicate is built,
 * not when the specification is created. Most detail methods pass the parameters straight to the
 * repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import static br.com.caelum.stella.type.Estado.RO;
import static br.com.ralronex.portaltransparencia.report.ReportUtils.exportToPdfByJasperPrint;
import static java.util.Objects.nonNull;
import static net.sf.jasperreports.engine.JasperFillManager.fillReport;

import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.rsql.RsqlUtils;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.NadItemPercentualService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Empenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.FichaEmpenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.NivelModeloDespesa;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnexosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnulacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDocumentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoPagamentoDTO;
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
import br.com.ralronex.portaltransparencia.report.EmpenhoReport;
import br.com.ralronex.portaltransparencia.report.ReportUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.EmpenhoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import brave.internal.Nullable;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Subquery;

import lombok.SneakyThrows;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class EmpenhoService {

    private static final String EXERCICIO = "exercicio";

    private static final String EMPENHO = "empenho";
    private static final String ID = "id";
    private static final String SIM = "S";
    private static final String PROGRAMATICA = "programatica";
    private static final String TIPO_P = "P";
    private static final String TIPO_C = "C";

    private static final int NIVEL_1 = 1;
    private static final int NIVEL_2 = 2;
    private static final int NIVEL_3 = 3;
    private static final int NIVEL_4 = 4;
    private static final int NIVEL_5 = 5;
    private static final int NIVEL_6 = 6;
    private static final int NIVEL_7 = 7;

    /**
     * Smallest open balance an empenho can have and still count as "a pagar". Balances at or below
     * 0.001 are treated as settled, which absorbs rounding residue from the summed fichas.
     */
    private static final BigDecimal EPSILON = new BigDecimal("0.001");
    /**
     * Fixed expense-model id used by the programatica-level and código-nível lookups. The RO
     * element filter does not use it; it looks up the model for each entity and exercicio through
     * exercicioService.
     */
    private static final Long MODELODESPESA = 3L;

    /**
     * One-based start position and length of the two-character natureza code inside the
     * programatica string, as used by cb.substring; with these values the code is characters 23
     * and 24.
     */
    private static final Integer POSICAO_NATUREZA = 23;
    private static final Integer TAMANHO_NATUREZA = 2;
    /**
     * Length of the element code read in the RO direct-purchase filter; it starts at a position
     * taken from the expense model rather than at POSICAO_NATUREZA.
     */
    private static final Integer TAMANHO_ELEMENTO_RO = 6;

    private static final String FONTE_RECURSO = "fonteRecurso";
    
    private static final String ISCOVID = "mpCovid19";

    private final EmpenhoRepository empenhoRepository;
    private final NivelModeloDespesaRepository nivelModeloDespesaRepository;
    private final PatrimonioMovimentoEmpenhoRepository patrimonioMovRepository;
    private final ArquivoService arquivoService;
    private final EntidadeContabilidadeService entidadeService;
    private final EntityManager em;
    private final NadItemPercentualService nadItemPercentualService;
    private final ParametroRepository parametroRepository;

    /**
     * Field-injected rather than passed to the constructor; in this class it is read only by
     * filtrarElementosAdquireBens.
     */
    @Autowired
    private ExercicioService exercicioService;
    
    @Autowired
    public EmpenhoService(EmpenhoRepository empenhoRepository,
                          NivelModeloDespesaRepository nivelModeloDespesaRepository,
                          PatrimonioMovimentoEmpenhoRepository patrimonioMovRepository,
                          ArquivoService arquivoService,
                          EntidadeContabilidadeService entidadeService,
                          NadItemPercentualService nadItemPercentualService,
                          ParametroRepository parametroRepository,
                          @Qualifier("entityManager")EntityManager em) {
        this.empenhoRepository = empenhoRepository;
        this.nivelModeloDespesaRepository = nivelModeloDespesaRepository;
        this.patrimonioMovRepository = patrimonioMovRepository;
        this.arquivoService = arquivoService;
        this.entidadeService = entidadeService;
        this.em = em;
        this.nadItemPercentualService = nadItemPercentualService;
        this.parametroRepository = parametroRepository;
    }

    public Page<EmpenhosListaDTO> getEmpenhosSearch(Pageable pageable, EmpenhoParams params) {
        // Keeps the requested page number and size, and uses the request's sort when one is given;
        // otherwise it sorts by data descending and then by id.empenho.
        Pageable page = PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(),
                pageable.getSortOr(Sort.by(Sort.Direction.DESC, "data", ID + "." + EMPENHO)));

        Specification<Empenho> specification = getSpecificationEmpenho(params);

        return empenhoRepository
                .findAll(specification, page)
                .map(new EmpenhoToDTO()::apply);
    }

    private Specification<Empenho> getSpecificationEmpenho(EmpenhoParams params) {
        // The RSQL search string is the base specification, and every later filter is ANDed onto
        // it.
        Specification<Empenho> specification = Specification.where(RsqlUtils.createSpecFrom(this.em, params.getSearch()));
        // Added without any condition, so no search, total or compras-direta page ever returns an
        // empenho whose contabilizado is not "S".
        specification = specification.and(contabilizadoSpecification());

        if(nonNull(params.getExercicio()))
            specification = specification.and(exercicioSpecification(params));
        // Besides the balance subquery, aPagar also changes how exercicioSpecification treats the
        // year: it becomes "up to and including" instead of "equal to". This lets empenhos from
        // earlier years that still have a balance show up.
        if (nonNull(params.getAPagar()) && params.getAPagar())
            specification = specification.and(empenhosAPagarSpecification());
        // Builds (natureza 33 AND desdobramento in 01/02) OR (natureza 30 AND desdobramento 49)
        // and ANDs the whole group onto the filter. The empty desdobramento string is ignored
        // because passagem is TRUE.
        if (nonNull(params.getPassagens()) && params.getPassagens())
            specification = specification.and(passagensOrConsumoOrPermanenteSpecification("33")
                    .and(desdobramentoSpecification("", Boolean.TRUE, true)).or(
                            passagensOrConsumoOrPermanenteSpecification("30").and(desdobramentoSpecification("", Boolean.TRUE, false))));
        // Consumo matches natureza 30 or 32, while permanente below matches only natureza 52. Both
        // read the same two characters of programatica.
        if (nonNull(params.getConsumo()) && params.getConsumo())
            specification = specification.and(passagensOrConsumoOrPermanenteSpecification("30").or(passagensOrConsumoOrPermanenteSpecification("32")));
        if (nonNull(params.getPermanente()) && params.getPermanente())
            specification = specification.and(passagensOrConsumoOrPermanenteSpecification("52"));

        // The compras-direta rules depend on the state (UF) of the entity. For RO they use
        // tipoLicitacao codes 01/06/09 plus six-character element codes located through the
        // entity's own expense model. For any other state they use tipoLicitacao 00 plus a list of
        // two-character natureza codes.
        if (nonNull(params.getComprasDireta()) && params.getComprasDireta()) {
            if(RO.name().equalsIgnoreCase(entidadeService.getUf(params.getEntidadeDefault(0L)))){
                specification = specification.and(dispensaInexigibilidadeSpecification());
                specification = specification.and(filtrarElementosAdquireBens(params.getEntidade(), params.getExercicio())); 
            }else{
                specification = specification.and(dispensaLicitacaoSpecification());
                specification = specification.and(dispensaLicitacaoNaturezaSpecification());
            }
        }

        // The position and length of the code are looked up from tipoNivelDespesa and nivelLei
        // when the query is built. codigoNivelDespesa alone decides whether this filter is added.
        if (nonNull(params.getCodigoNivelDespesa()))
            specification = specification.and(codigoNivelDespesaSpecification(params));
        // Both tipoBem and chapaBem must be present; if either is missing, no patrimony filter is
        // applied.
        if (nonNull(params.getTipoBem()) && nonNull(params.getChapaBem()))
            specification = specification.and(bemPatrimonialSpecification(params));

        ProgramaticaParams programatica = params.getProgramatica();

        // Each programatica field that is set adds a substring match at its own level. Orgão,
        // função, subfunção, programa and projeto use type P at levels 1, 3, 4, 5 and 6; unidade
        // and elemento use type C at levels 2 and 7.
        if (nonNull(programatica) && nonNull(programatica.getOrgao()))
            specification = specification.and(programaticaPorNivelSpecification(TIPO_P, NIVEL_1,
                    programatica.getOrgao()));
        if (nonNull(programatica) && nonNull(programatica.getUnidade()))
            specification = specification.and(programaticaPorNivelSpecification(TIPO_C, NIVEL_2,
                    programatica.getUnidade()));
        if (nonNull(programatica) && nonNull(programatica.getFuncao()))
            specification = specification.and(programaticaPorNivelSpecification(TIPO_P, NIVEL_3,
                    programatica.getFuncao()));
        if (nonNull(programatica) && nonNull(programatica.getSubFuncao()))
            specification = specification.and(programaticaPorNivelSpecification(TIPO_P, NIVEL_4,
                    programatica.getSubFuncao()));
        if (nonNull(programatica) && nonNull(programatica.getPrograma()))
            specification = specification.and(programaticaPorNivelSpecification(TIPO_P, NIVEL_5,
                    programatica.getPrograma()));
        if (nonNull(programatica) && nonNull(programatica.getProjeto()))
            specification = specification.and(programaticaPorNivelSpecification(TIPO_P, NIVEL_6,
                    programatica.getProjeto()));
        // Elemento is level 7, so programaticaPorNivelSpecification matches it with LIKE, and a
        // value with % wildcards can select a range of elements.
        if (nonNull(programatica) && nonNull(programatica.getElemento()))
            specification = specification.and(programaticaPorNivelSpecification(TIPO_C, NIVEL_7,
                    programatica.getElemento()));
        if (nonNull(programatica) && nonNull(programatica.getDesdobramento()))
            specification = specification.and(desdobramentoSpecification(programatica.getDesdobramento(), false, false));
        if (nonNull(programatica) && nonNull(programatica.getSubDesdobramento()))
            specification = specification.and(subDesdobramentoSpecification(programatica.getSubDesdobramento()));
        if (nonNull(params.getFonteRecurso()))
            specification = specification.and(fonteRecursoSpecification(params.getFonteRecurso()));
        
        if (nonNull(params.getEsfera()))
            specification = specification.and(esferaSpecification(params.getEsfera()));
        
        // Single quotes are stripped before SimNao.toBoolean reads the flag. The filter is added
        // only when that gives true; a false flag adds nothing rather than excluding COVID
        // empenhos.
        if (nonNull(params.getIsCovid()) && SimNao.toBoolean(params.getIsCovid().replace("'", "")))
            specification = specification.and(isCovidSpecification());
        return specification;
    }
    
    private Specification<Empenho> isCovidSpecification() {
        return (root, query, cb) -> cb.equal(root.get(ISCOVID), SIM);
    }

    /**
     * Builds the same specification as the paged search, so the totals cover exactly the rows the
     * listing can show, across all pages.
     */
    public EmpenhosListaDTO getEmpenhosTotal(EmpenhoParams params){
        Specification<Empenho> spec = getSpecificationEmpenho(params);
        return empenhoRepository.geTotaisEmpenhos(params, spec);
    }

    private Specification<Empenho> contabilizadoSpecification() {
        return (root, query, cb) -> cb.equal(root.get("contabilizado"), SIM);
    }

    /**
     * Correlated subquery: the fichas are tied to the outer empenho through all four parts of its
     * key (unidadeOrcamentaria, entidade, empenho, exercicio), and their amounts are summed.
     */
    private Specification<Empenho> empenhosAPagarSpecification() {
        return (root, query, cb) -> {
            // Saldo a pagar do empenho calculado a partir das fichas: empenhado líquido menos pago líquido e retenções
            Subquery<BigDecimal> subquery = query.subquery(BigDecimal.class);
            Root<FichaEmpenho> rootFicha = subquery.from(FichaEmpenho.class);

            Expression valor = cb.sum(rootFicha.get("valor"));
            Expression valorAnulacoes = cb.sum(rootFicha.get("valorAnulacoes"));
            Expression valorEstAnulacoes = cb.sum(rootFicha.get("valorEstAnulacoes"));

            Expression valorPago = cb.sum(rootFicha.get("valorPagamento"));
            Expression valorEstPagamento = cb.sum(rootFicha.get("valorEstPagamento"));
            Expression valorRetencoes = cb.sum(rootFicha.get("valorRetencoes"));

            // Example: valor 1000, anulações 200 and estorno de anulações 50 give 1000 - (200 -
            // 50) = 850 empenhado. Pagamento 500, estorno 100 and retenções 50 give (500 - 100) +
            // 50 = 450 pago, so the saldo is 400 and the empenho is kept.
            Expression totalEmpenhado = cb.diff(valor, cb.diff(valorAnulacoes, valorEstAnulacoes));
            Expression totalPago = cb.sum(cb.diff(valorPago, valorEstPagamento), valorRetencoes);
            Expression saldoAPagar = cb.diff(totalEmpenhado, totalPago);

            subquery.select(saldoAPagar);

            subquery.where(cb.equal(rootFicha.get(ID).get(EMPENHO).get(ID).get("unidadeOrcamentaria"), root.get(ID).get("unidadeOrcamentaria")),
                    cb.equal(rootFicha.get(ID).get(EMPENHO).get(ID).get("entidade"), root.get(ID).get("entidade")),
                    cb.equal(rootFicha.get(ID).get(EMPENHO).get(ID).get(EMPENHO), root.get(ID).get(EMPENHO)),
                    cb.equal(rootFicha.get(ID).get(EMPENHO).get(ID).get(EXERCICIO), root.get(ID).get(EXERCICIO)));

            // In SQL, SUM over no rows is NULL, and a NULL compared with EPSILON is not true. So
            // an empenho with no fichas is left out of the "a pagar" result.
            return cb.gt(subquery.as(BigDecimal.class), EPSILON);
        };
    }

    /**
     * Matches the two natureza characters of programatica exactly against pNatureza; it is used
     * for the passagens, consumo and permanente flags.
     */
    private Specification<Empenho> passagensOrConsumoOrPermanenteSpecification(String pNatureza) {
        return (root, query, cb) -> {
            Path programatica = root.get(PROGRAMATICA);
            Expression natureza = cb.substring(programatica, POSICAO_NATUREZA, TAMANHO_NATUREZA);

            return cb.equal(natureza, pNatureza);
        };
    }

    /**
     * Used only on the RO branch of compras direta; it accepts empenhos whose tipoLicitacao id is
     * one of three fixed codes.
     */
    private Specification<Empenho> dispensaInexigibilidadeSpecification() {
        return (root, query, cb) -> {
            Path tipoLicitacao = root.get("tipoLicitacao").get("id");
           
            return tipoLicitacao.in("01","06","09");
        };
    }

    /**
     * Used on the non-RO branch together with the natureza list below; both must match.
     */
    private Specification<Empenho> dispensaLicitacaoSpecification() {
        return (root, query, cb) -> {
            Path pathTipoLicitacao = root.get("tipoLicitacao");
           
            return cb.equal(pathTipoLicitacao.get("id"),"00");
        };
    }

    private Specification<Empenho> dispensaLicitacaoNaturezaSpecification() {
        return (root, query, cb) -> {
            Path programatica = root.get(PROGRAMATICA);
            Expression natureza = cb.substring(programatica, POSICAO_NATUREZA, TAMANHO_NATUREZA);

            return natureza.in("30","32","33","35","36","37","39","51","52","61","62");
        };
    }
    /**
     * The entity's expense model for the exercicio is resolved when the predicate is built, and
     * the type C, level 7 position is read from that model. Six characters starting there are
     * compared with three fixed element codes.
     */
    private Specification<Empenho> filtrarElementosAdquireBens(Long entidade, Long exercicio) {
        return (root, query, cb) -> {
            Long modeloDespesa = exercicioService.findModeloDespesa(entidade, exercicio);
            NivelModeloDespesa nmd = nivelModeloDespesaRepository.findbyOrdemModelo(modeloDespesa, "C", 7);
            Integer posicao = nmd.getPosicao().intValue();
            Path programatica = root.get(PROGRAMATICA);
            Expression natureza = cb.substring(programatica, posicao, TAMANHO_ELEMENTO_RO);

            return natureza.in("339030","339032","449052");
        };
    }

    /**
     * The year comparison is chosen when the predicate is built. With aPagar set, exercicio 2
     * returns empenhos of years 1 and 2; without it, only year 2.
     */
    private Specification<Empenho> exercicioSpecification(EmpenhoParams params) {
        return (root, query, cb) -> {
            Path exercicio = root.get(ID).get(EXERCICIO);
            if (nonNull(params.getAPagar()) && params.getAPagar())
                return cb.le(exercicio, params.getExercicio());

            return cb.equal(exercicio, params.getExercicio());
        };
    }

    /**
     * Always looks up the level in model MODELODESPESA. The tipo and nível from the request decide
     * which slice of programatica is compared with codigoNivelDespesa.
     */
    private Specification<Empenho> codigoNivelDespesaSpecification(EmpenhoParams params) {
        return (root, query, cb) -> {
            Path programatica = root.get(PROGRAMATICA);
            NivelModeloDespesa nivelModeloDespesa = nivelModeloDespesaRepository.
                    findbyNivelModelo(MODELODESPESA, params.getTipoNivelDespesa(), params.getNivelLei());
            Expression nivelDespesa = cb.substring(programatica, nivelModeloDespesa.getPosicao().intValue(), nivelModeloDespesa.getTamanho().intValue());

            return cb.equal(nivelDespesa, params.getCodigoNivelDespesa());
        };
    }

    @SuppressWarnings("unchecked")
    private Specification<Empenho> bemPatrimonialSpecification(EmpenhoParams params) {
        // Each time the predicate is built, this loads the (exercicio, empenho) pairs linked to
        // the requested patrimony item and ORs one pair condition per row. The pairs do not
        // include entidade or unidade, so they rely on the other filters to narrow those.
        return (root, query, cb) -> {

            List<PatrimonioEmpenhoDTO> listEmpenho = patrimonioMovRepository.getPatrimonioEmpenho(params);
            List<Predicate> predicates = Lists.newArrayList();
            Path exercicio = root.get(ID).get(EXERCICIO);
            Path empenho = root.get(ID).get(EMPENHO);

            for (PatrimonioEmpenhoDTO emp : listEmpenho) {
                Expression exp = cb.equal(exercicio, emp.getExercicio());
                Expression exp2 = cb.equal(empenho, emp.getEmpenho());
                predicates.add(cb.and(exp, exp2));
            }

            // If the list is empty, JPA treats an OR with no terms as false, so no empenho
            // matches.
            return cb.or(predicates.toArray(new Predicate[predicates.size()]));
        };

    }

    private Specification<Empenho> programaticaPorNivelSpecification(String tipo, Integer nivel, String valor) {
        return (root, query, cb) -> {
            // The position and length of the level are read from model MODELODESPESA for the given
            // tipo and nível every time the predicate is built.
            NivelModeloDespesa nmd = nivelModeloDespesaRepository.findbyOrdemModelo(MODELODESPESA, tipo, nivel);
            Integer posicao = nmd.getPosicao().intValue();

            Integer tamanho = nmd.getTamanho().intValue();

            Expression natureza = cb.substring(root.get(PROGRAMATICA), posicao, tamanho);

            if (nivel == 7)
                return cb.like(natureza,valor);
            return cb.equal(natureza, valor);
        };
    }

    /**
     * The desdobramento argument is used only when passagem is false. When passagem is true,
     * isNatureza33 chooses which fixed code set is tested.
     */
    private Specification<Empenho> desdobramentoSpecification(String desdobramento, @Nullable Boolean passagem, @Nullable Boolean isNatureza33) {
        if (passagem) {
            // Passagens: desdobramentos 01/02 na natureza 33, 49 na natureza 30
            return (root, query, cb) -> {
                Path desdobramentoin = root.get("desdobramento");

                if (isNatureza33) {
                    return desdobramentoin.in("01", "02");
                }
                return desdobramentoin.in("49");
            };
        }
        return (root, query, cb) -> cb.equal(root.get("desdobramento"), desdobramento);
    }

    private Specification<Empenho> subDesdobramentoSpecification(String subDesdobramento) {
        return (root, query, cb) -> cb.equal(root.get("subDesdobramento"), subDesdobramento);
    }

    private Specification<Empenho> fonteRecursoSpecification(Long fonteRecurso) {
        return (root, query, cb) -> {
            Path fonteRecursoPath = root.get(FONTE_RECURSO);
            return cb.equal(fonteRecursoPath, fonteRecurso);
        };
    }
    
    private Specification<Empenho> esferaSpecification(String esfera) {
        return (root, query, cb) -> {
            Path esferaPath = root.get("despesa").get("esfera");
            return cb.equal(esferaPath, esfera);
        };
    }

    public EmpenhoDTO getEmpenhoDetalhe(EmpenhoParams params) {
        return empenhoRepository.getEmpenhoDetalhe(params);
    }

    /**
     * Each item gets its percentage breakdown from a separate nadItemPercentualService call, so
     * the number of calls grows with the number of items.
     */
    public List<EmpenhoItensDTO> getEmpenhoDetalheItens(EmpenhoParams params) {
        List<EmpenhoItensDTO> itens = empenhoRepository.getEmpenhoDetalheItens(params);
        itens.forEach(item -> item.setItensPerc(nadItemPercentualService.getEmpenhoDetalheItensPerc(item)));
        
        return itens;
    }

    public List<EmpenhoAnulacaoDTO> getEmpenhoDetalheAnulacao(EmpenhoParams params) {
        return empenhoRepository.getEmpenhoDetalheAnulacao(params);
    }

    public List<EmpenhoLiquidacaoDTO> getEmpenhoDetalheLiquidacao(EmpenhoParams params) {
        return empenhoRepository.getEmpenhoDetalheLiquidacao(params);
    }

    public List<EmpenhoPagamentoDTO> getEmpenhoDetalhePagamento(EmpenhoParams params) {
        return empenhoRepository.getEmpenhoDetalhePagamento(params);
    }

    /**
     * Reads the CONTABILIZA_RETENCAO parameter of the SISCOP module for the requested entity and
     * exercicio. The value "P" selects the retention query linked to ordens de pagamento; any
     * other value uses the default retention query.
     */
    public List<EmpenhoRetencaoDTO> getEmpenhoDetalheRetencao(EmpenhoParams params) {
        Parametro contabilaRetencao = parametroRepository.findByEntidadeExercicioModuloAndCodigo(params.getEntidade(), 
                                                                                                 params.getExercicio(), 
                                                                                                 ModuloEnum.MODULO_SISCOP.getValue(), 
                                                                                                 ParametroEnum.CONTABILIZA_RETENCAO.getCodigo());
        
        if (contabilaRetencao.getValor().equals("P")) {
            return empenhoRepository.getEmpenhoDetalheRetencaoOrdemPagamento(params);
        } else {
            return empenhoRepository.getEmpenhoDetalheRetencao(params);
        }
    }

    public List<EmpenhoDocumentoDTO> getEmpenhoDetalheDocumentos(EmpenhoParams params) {
        return empenhoRepository.getEmpenhoDetalheDocumentos(params);
    }

    public List<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(EmpenhoParams params) {
        return empenhoRepository.getEmpenhoDetalheMovimentacao(params);
    }

    public List<EmpenhoAnexosDTO> getEmpenhoDetalheAnexos(EmpenhoParams params) {
        // The anexos query also needs the schema name of the file store, which arquivoService
        // supplies.
        return empenhoRepository.getEmpenhoDetalheAnexos(params, arquivoService.getNomeSchemaEloArquivo());
    }
    
    public Page<ComprasDiretaDTO> getComprasDiretaItensEmpenho(Pageable pageable, EmpenhoParams params){
        Specification<Empenho> specification = getSpecificationEmpenho(params);
        // Ignores any sort in the request and always orders empenhos by exercicio and then
        // empenho, both descending, so page boundaries follow the empenho order.
        PageRequest pageRequest = PageRequest.of(pageable.getPageNumber(),
                                        pageable.getPageSize(),
                                        Sort.Direction.DESC,
                                        "id.exercicio", "id.empenho");
        Page<Empenho> page = empenhoRepository.findAll(specification, pageRequest);
        // Paging is done over empenhos and then each empenho's items are expanded. A page of 20
        // empenhos with 3 items each holds 60 DTOs.
        List<ComprasDiretaDTO> itemDTO = page.getContent().stream().flatMap(e -> e.getItems().stream()
                    .map(new ComprasDiretaToDTO()::apply)).collect(Collectors.toList());
        // The total reported is the number of matching empenhos, not items, and it comes together
        // with the pageable from the request.
        return new PageImpl<ComprasDiretaDTO>(itemDTO, pageable, page.getTotalElements());
    }
    
    public EmpenhoItensDTO getEmpenhoDetalheItem(EmpenhoParams params){
        List<EmpenhoItensDTO> itens = empenhoRepository.getEmpenhoDetalheItens(params);        
        // If the query returns no items, an empty EmpenhoItensDTO is used, so this method always
        // returns an object; its percentages are still requested from nadItemPercentualService.
        EmpenhoItensDTO item = itens.stream().findFirst().orElse(new EmpenhoItensDTO());
        item.setItensPerc(nadItemPercentualService.getEmpenhoDetalheItensPerc(item));
        return item;
    }

    public List<EmpenhoEmLiquidacaoDTO> getEmpenhoDetalheEmLiquidacao(EmpenhoParams params) {
        return empenhoRepository.getEmpenhoDetalheEmLiquidacao(params);
    }
    
    /**
     * The report is filled by gerarRelatorio and the resulting JasperPrint is turned into PDF
     * bytes by ReportUtils.
     */
    public byte[] gerarRelatorioPdf(EmpenhoParams params) { 
        try {
            return exportToPdfByJasperPrint(gerarRelatorio(params));
        } catch (Throwable ex) {
            throw ex;
        }
    }

    @SneakyThrows
    private JasperPrint gerarRelatorio(EmpenhoParams params) {
        try {
            // The whole report is driven by one EmpenhoDTO from the preview query, wrapped as a
            // one-element bean data source. The compiled nota_empenho template is loaded from the
            // classpath, and its parameters are built from the selected Entidade.
            EmpenhoDTO dados = getDadosPreview(params);
            JasperReport jasperReport = ReportUtils.getJasperReportByLocation("classpath:reports/nota_empenho.jasper");        
            Entidade entidadeSelecionada = entidadeService.findOne(params.getEntidade());
            Map<String,Object> parameters = EmpenhoReport.getParameters(entidadeSelecionada);
            return fillReport(jasperReport, parameters, new JRBeanCollectionDataSource(Arrays.asList(dados)));    
        } catch (Throwable ex) {
            throw ex;
        }
    }
    
    public EmpenhoDTO getDadosPreview(EmpenhoParams params){
        return empenhoRepository.getDadosPreview(params);
    }
}
