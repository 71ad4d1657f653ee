/*
 * Looks up and lists legal acts (laws, decrees, ordinances) drawn from three sources: an
 * accounting repository (LeisAtosRepository), an AISE repository (CGAtoRepository) and a
 * legislative repository (LgLeisAtosRepository). Every public entry point first checks whether the
 * payroll integration parameter is enabled for the entity and year; if it is, that integration
 * answers instead. Otherwise findOneLeiAto picks one source by the sistema code. findLeisAtos
 * reads portal parameters to decide which sources feed a shared list, merges them, then sorts and
 * pages that list in memory. Files of legislative acts are fetched by natureza from per-type
 * repositories.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.Comparators;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.repository.CGAtoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosNaturezaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisVinculadasDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.LegislativoDecretoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.LegislativoLeiRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.LegislativoPortariaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.LeisAtosRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.LgLeisAtosRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;
import br.com.ralronex.portaltransparencia.contabportal.service.LeisAtosService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public class LeisAtosServiceImpl implements LeisAtosService {

    private final LeisAtosRepository leisAtosRepository;
    private final CGAtoRepository cgAtoRepository;
    private final LgLeisAtosRepository lgLeisAtosRepository;
    private final LegislativoLeiRepository legislativoLeiRepository;
    private final LegislativoDecretoRepository legislativoDecretoRepository;
    private final LegislativoPortariaRepository legislativoPortariaRepository;
    private final PortalParametroService portalParametroService;
    private final ArquivoService arquivoService;
    private final IntegracaoOxyFolhaPagamentoService integracaoOxyFolhaPagamentoService;

    private static final String LEIDESC = "Lei";
    private static final String DECRETODESC = "Decreto";
    private static final String PORTARIADESC = "Portaria";

    /**
     * Codes compared with getSistema() in findOneLeiAto: A selects the AISE source, C the
     * accounting source, L the legislative source.
     */
    private static final String AISE = "A";
    private static final String CONTAB = "C";
    private static final String LEGISLATIVO  = "L";
    /**
     * Sub-tab values matched exactly and case-sensitively against getSubAbaLeiAtos() in
     * queryForLeis.
     */
    private static final String GERAL = "geral";
    private static final String PESSOAL = "pessoal";
    private static final Object DESPESA = "despesa";
    private static final Object RECEITA = "receita";

    @Autowired
    public LeisAtosServiceImpl(LeisAtosRepository leisAtosRepository,
                               CGAtoRepository cgAtoRepository,
                               LgLeisAtosRepository lgLeisAtosRepository,
                               LegislativoLeiRepository legislativoLeiRepository,
                               LegislativoDecretoRepository legislativoDecretoRepository,
                               LegislativoPortariaRepository legislativoPortariaRepository,
                               PortalParametroService portalParametroService,
                               ArquivoService arquivoService,
                               IntegracaoOxyFolhaPagamentoService integracaoOxyFolhaPagamentoService) {
        this.leisAtosRepository = leisAtosRepository;
        this.cgAtoRepository = cgAtoRepository;
        this.lgLeisAtosRepository = lgLeisAtosRepository;
        this.legislativoLeiRepository = legislativoLeiRepository;
        this.legislativoDecretoRepository = legislativoDecretoRepository;
        this.legislativoPortariaRepository = legislativoPortariaRepository;
        this.portalParametroService = portalParametroService;
        this.arquivoService = arquivoService;
        this.integracaoOxyFolhaPagamentoService = integracaoOxyFolhaPagamentoService;
    }

    @Override
    public LeisAtosDTO findOneLeiAto(LeisAtosParams params) {
        // With the integration enabled for this entity and year, the lookup is delegated entirely
        // and the sistema code is never read.
        if (this.integracaoOxyFolhaPagamentoService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            return  integracaoOxyFolhaPagamentoService.findAto(params);
        }

        // A missing or unknown sistema matches no branch, so the caller gets null.
        String sistema = params.getSistema().orElse("");
        if (sistema.equals(AISE)) return findOneAise(params);
        if (sistema.equals(CONTAB)) return findOneSiscop(params);
        if (sistema.equals(LEGISLATIVO)) return findOneLegislativo(params);

        return null;
    }

    private LeisAtosDTO findOneLegislativo(LeisAtosParams params) {
        String natureza = params.getNatureza().orElse("");
        // Starts as an empty DTO, so a natureza matching none of the three names leaves a non-null
        // object, and the file query below still runs with its unset fields.
        LeisAtosDTO lgLeisAtos = new LeisAtosDTO();

        // Names are compared ignoring case, so "lei" or "LEI" both reach findLgLei; only the first
        // row is kept, and no row yields null.
        if (LEIDESC.equalsIgnoreCase(natureza)) {
            lgLeisAtos = lgLeisAtosRepository.findLgLei(params).stream().findFirst().orElse(null);

        } else if (DECRETODESC.equalsIgnoreCase(natureza)) {
            lgLeisAtos = lgLeisAtosRepository.findLgDecreto(params).stream().findFirst().orElse(null);

        } else if (PORTARIADESC.equalsIgnoreCase(natureza)) {
            lgLeisAtos = lgLeisAtosRepository.findLgPortaria(params).stream().findFirst().orElse(null);
        }
        if (Objects.nonNull(lgLeisAtos)) {
            // Files are queried by the act's year, id and type plus the natureza text the caller
            // supplied.
            List<LeisAtosArquivoDTO> arquivos = lgLeisAtosRepository.findLgLeisArquivos(lgLeisAtos.getExercicio(),
                    lgLeisAtos.getId(),
                    lgLeisAtos.getTipo(), natureza);
            lgLeisAtos.setArquivos(arquivos);
        }
        return lgLeisAtos;
    }

    private LeisAtosDTO findOneSiscop(LeisAtosParams params) {
        // Only the first row is used; when there is none, null is returned and the linked-law and
        // file queries are skipped.
        LeisAtosDTO lei = leisAtosRepository.findOneLeiAto(params).stream().findFirst().orElse(null);
        if (Objects.nonNull(lei)) {
            // Linked laws and files are both keyed by the act's entity, year and id.
            List<LeisVinculadasDTO> vinculadas = leisAtosRepository.findLeisVinculadas(lei.getEntidade(), lei.getExercicio(), lei.getId());
            List<LeisAtosArquivoDTO> arquivos = leisAtosRepository.findLeisArquivos(lei.getEntidade(), lei.getExercicio(), lei.getId());
            lei.setLeisVinculadas(vinculadas);
            lei.setArquivos(arquivos);
        }
        return lei;
    }

    private LeisAtosDTO findOneAise(LeisAtosParams params) {
        // Unlike the other sources, a miss here returns an empty DTO rather than null.
        LeisAtosDTO leiAto = cgAtoRepository.findLeisAtos(params).stream().findFirst().orElse(new LeisAtosDTO());

        if (Objects.nonNull(leiAto) && (leiAto.hasArquivo()) && (Objects.nonNull((leiAto.getIdArquivo())))){
            // At most one file entry is added, built from the act's own file id; the name is
            // filled only when ArquivoService finds the record, otherwise the entry carries just
            // the ids and the publication date.
            Arquivo arquivo = arquivoService.findOne(leiAto.getIdArquivo());
            LeisAtosArquivoDTO arquivoDTO = new LeisAtosArquivoDTO();
            arquivoDTO.setId(leiAto.getIdArquivo());
            arquivoDTO.setIdArquivo(leiAto.getIdArquivo());
            if (Objects.nonNull(arquivo)) {
                arquivoDTO.setNomeArquivo(arquivo.getNome());
            }
            arquivoDTO.setDataPublicacao(leiAto.getDataPublicacao());
            leiAto.getArquivos().add(arquivoDTO);
        }
        return leiAto;
    }

    @Override
    public Page<LeisAtosDTO> findLeisAtos(LeisAtosParams params, Pageable pageable) {
        if (this.integracaoOxyFolhaPagamentoService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            return integracaoOxyFolhaPagamentoService.findAtos(params, pageable);
        }
        // All rows from the enabled sources are loaded into memory; rows lacking year, natureza or
        // id are dropped before counting, so the page total counts only those kept.
        List<LeisAtosDTO> leis = queryForLeis(params).stream()
                .filter(i -> Objects.nonNull(i.getExercicio()) && Objects.nonNull(i.getNatureza()) && Objects.nonNull(i.getId()))
                .collect(Collectors.toList());
        List<LeisAtosDTO> leisPage = retrievePage(leis, pageable);
        // The total is the filtered size: for example, 45 rows with page size 10 report 5 pages.
        return new PageImpl<>(leisPage, pageable, leis.size());
    }

    private List<LeisAtosDTO> queryForLeis(LeisAtosParams params) {
        List<LeisAtosDTO> leis = new ArrayList<>();

        // Without an entity no parameter can be read, so an empty list, and therefore an empty
        // page, is returned.
        if (Objects.isNull(params.getEntidade())) return leis;

        // Each flag comes from a portal parameter for this entity and year; see showLeisAtos for
        // how a missing value is treated.
        Boolean showContabil = showLeisAtos(params, Parametros.PARAM_LEI_ATOS_CONTABIL);
        Boolean showLegislativo  = showLeisAtos(params, Parametros.PARAM_LEI_ATOS_LEGISLATIVO);

        String subAba = params.getSubAbaLeiAtos().orElse("");

        // "geral" merges up to three sources, "pessoal" always includes accounting, "despesa" and
        // "receita" list accounting acts only when its flag is on, and any other value leaves the
        // list empty.
        if (GERAL.equals(subAba)) {
            findLeisAtosGeral(params, leis, showContabil, showLegislativo);
        } else if (PESSOAL.equals(subAba)) {
            findLeisAtosPessoal(params, leis);
        } else if (showContabil && (DESPESA.equals(subAba) || RECEITA.equals(subAba))){
            findLeisAtosContabil(params, leis);
        }
        return leis;
    }

    private void findLeisAtosGeral(LeisAtosParams params, List<LeisAtosDTO> leis, Boolean showContabil, Boolean showLegislativo) {
        // If the covid filter is present at all, the accounting and AISE sources are skipped,
        // leaving only legislative acts when that flag is on.
        if (showContabil && !params.getIsCovid().isPresent()) {
            findLeisAtosContabil(params, leis);
        }
        if (showAise(params) &&  !params.getIsCovid().isPresent()) {
            findLeisAtosAise(params, leis);
        }
        if (showLegislativo) {
            findLeisAtosLegislativo(params, leis);
        }
    }

    private Boolean showAise(LeisAtosParams params) {
        return showLeisAtos(params, Parametros.PARAM_LEI_ATOS_AISE);
    }

    private void findLeisAtosPessoal(LeisAtosParams params, List<LeisAtosDTO> leis) {
        // Accounting acts are added here without checking their parameter; only the AISE source
        // depends on a flag.
        findLeisAtosContabil(params, leis);
        if (showAise(params)) {
            findLeisAtosAise(params, leis);
        }
    }

    /**
     * These three methods append to the caller's list, so merge order is accounting, AISE, then
     * legislative; after sorting, that order only decides ties, because sorting an ordered stream
     * is stable.
     */
    protected void findLeisAtosContabil(LeisAtosParams params, List<LeisAtosDTO> leis) {
        leis.addAll(leisAtosRepository.findLeisAtos(params));
    }

    protected void findLeisAtosAise(LeisAtosParams params, List<LeisAtosDTO> leis) {
        leis.addAll(cgAtoRepository.findLeisAtos(params));
    }

    protected void findLeisAtosLegislativo(LeisAtosParams params, List<LeisAtosDTO> leis) {
        // Laws, decrees and ordinances come from three separate queries with the same params.
        leis.addAll(lgLeisAtosRepository.findLgLei(params));
        leis.addAll(lgLeisAtosRepository.findLgDecreto(params));
        leis.addAll(lgLeisAtosRepository.findLgPortaria(params));
    }

    private boolean showLeisAtos(LeisAtosParams params, Long codigoParametro) {
        // A missing parameter value keeps the source hidden; otherwise SimNao.toBoolean interprets
        // the value, with false as its fallback.
        String parametroValor = portalParametroService.getPortalParametroValor(params.getEntidade(), params.getExercicio(), codigoParametro);
        return Objects.nonNull(parametroValor) && SimNao.toBoolean(parametroValor, false);
    }

    private List<LeisAtosDTO> retrievePage(List<LeisAtosDTO> leis, Pageable pageable) {
        try {
            // The default order is by the data field, newest first; a requested sort replaces it
            // completely.
            Comparator<LeisAtosDTO> comparator = Comparators.comparingField(LeisAtosDTO.class, "data").reversed();
            if (Objects.nonNull(pageable.getSort()) && pageable.getSort().iterator().hasNext()) {
                // Only the first sort order is applied; any further orders in the Sort are
                // ignored.
                Sort.Order order = pageable.getSort().iterator().next();
                comparator = Comparators.comparingField(LeisAtosDTO.class, order.getProperty());
                if (order.isDescending()) {
                    comparator = comparator.reversed();
                }
            }

            return leis.stream().filter(i -> Objects.nonNull(i.getExercicio()) && Objects.nonNull(i.getNatureza()) && Objects.nonNull(i.getId()))
                    .sorted(comparator)
                    .skip(((long) pageable.getPageNumber() * pageable.getPageSize()))
                    .limit(pageable.getPageSize())
                    .collect(Collectors.toList());
        } catch (Throwable ex) {
            throw ex;
        }
    }

    @Override
    public ArquivoDTO findArquivoLegislacao(Long id, Long idArquivo, Long anoLei, String natureza, Long tipo, String tabela) {
        // natureza must be non-null, because a switch on a null String throws
        // NullPointerException. Matching is case-sensitive here, so "lei" reaches the default
        // branch and gets an empty ArquivoDTO.
        switch (natureza) {
            case LEIDESC:
                return legislativoLeiRepository.findOne(id, idArquivo, anoLei, tabela);
            case DECRETODESC:
                return legislativoDecretoRepository.findOne(id, idArquivo, anoLei, tabela);
            case PORTARIADESC:
                // Of the three types, only ordinances are also keyed by tipo.
                return legislativoPortariaRepository.findOne(id, idArquivo, anoLei, tipo, tabela);
            default:
                return new ArquivoDTO();
        }
    }

    @Override
    public ArquivoDTO findArquivoLegislacao(Long id, Long idArquivo, Long anoLei, String natureza, String tabela) {
        // Passes a null tipo, which only the ordinance branch reads.
        return findArquivoLegislacao(id, idArquivo, anoLei, natureza, null, tabela);
    }

    @Override
    public List<LeisAtosNaturezaDTO> findLeisAtosNatureza(LeisAtosParams params) {
        if (this.integracaoOxyFolhaPagamentoService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            // With the integration enabled, naturezas come from it instead of the accounting
            // repository.
            return integracaoOxyFolhaPagamentoService.findNaturezas(params);
        }
        return leisAtosRepository.findLeisAtosNatureza(params);
    }

    @Override
    public List<LeisAtosNaturezaDTO> findTiposDocumentoLegal(LeisAtosParams params) {
        if (this.integracaoOxyFolhaPagamentoService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            // Under the integration, the result is a fixed-size list holding one empty DTO instead
            // of the repository's types; findTiposEscopo below does the same.
            return Arrays.asList(new LeisAtosNaturezaDTO());
        }
        return leisAtosRepository.findTiposDocumentoLegal();
    }

    @Override
    public List<LeisAtosNaturezaDTO> findTiposEscopo(LeisAtosParams params) {
        if (this.integracaoOxyFolhaPagamentoService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            return Arrays.asList(new LeisAtosNaturezaDTO());
        }
        return leisAtosRepository.findTiposEscopo();
    }
}
