/*
 * Serves the DividaAtiva queries, picking the local repository or DividaAtivaSmtServiceImpl on
 * each call from a global portal parameter. Before each lookup it writes display flags, read from
 * entity- and year-specific parameters, into the incoming FindDividaAtivaParams. This changes the
 * caller's object, and the chosen source sees the flags. Totals come only from the repository
 * source, through a cache handler that is created on first use and shared by every later call on
 * this instance.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.cache.DividaContribuinteCacheHandler;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaContribuinteDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.DividaAtivaRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindDividaAtivaParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.DividaAtivaService;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;

import java.util.List;
import java.util.Optional;

import lombok.SneakyThrows;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class DividaAtivaServiceImpl implements DividaAtivaService {

    /**
     * This value of PARAM_DIVIDAATIVA_FONTE_DE_DADOS selects the repository. Any other value,
     * including a missing one, selects the SMT service.
     */
    private static final String FONTE_DADOS_AISE = "1";
    private final DividaAtivaRepository repository;
    private final PortalParametroService portalParametroService;
    private final DividaAtivaSmtServiceImpl dividaAtivaSmtService;

    /**
     * Created on the first total request and reused after that. Being volatile lets the
     * double-checked locking in findValorTotalDividasAtivas publish a fully built handler to other
     * threads.
     */
    private volatile DividaContribuinteCacheHandler dividaContribuinteCacheHandler;

    public DividaAtivaServiceImpl(DividaAtivaRepository repository,
                                  PortalParametroService portalParametroService, DividaAtivaSmtServiceImpl dividaAtivaSmtService) {
        this.repository = repository;
        this.portalParametroService = portalParametroService;
        this.dividaAtivaSmtService = dividaAtivaSmtService;
    }

    @Override
    public Page<DividaAtivaDTO> findDividasAtivas(FindDividaAtivaParams params, Pageable pageable) {
        // The flags are set on params before the source is chosen, because either source reads
        // them from params. SomenteAjuizado comes from a parameter that ignores entity and year,
        // unlike the two display flags.
        params.setShowCpfCnpjCompleto(SimNao.toBoolean(getShowCpfCnpjCompleto(params.getEntidadeContabil(), params.getExercicio()), false));
        params.setShowNomeCompleto(SimNao.toBoolean(getShowNomeCompleto(params.getEntidadeContabil(), params.getExercicio()), false));
	    params.setSomenteAjuizado(SimNao.toBoolean(getSomenteAjuizado(), false));
        return isFonteDadosAise() ? repository.findDividasAtivas(params, pageable) : dividaAtivaSmtService.findDividasAtivas(params, pageable);
    }

    @Override
    public List<DividaAtivaContribuinteDTO> findDividasAtivasContribuinte(FindDividaAtivaParams params) {
        params.setShowCpfCnpjCompleto(SimNao.toBoolean(getShowCpfCnpjCompleto(params.getEntidadeContabil(), params.getExercicio()), false));
        params.setShowNomeCompleto(SimNao.toBoolean(getShowNomeCompleto(params.getEntidadeContabil(), params.getExercicio()), false));
        if(isFonteDadosAise())
            return repository.findDividasAtivasContribuinte(params);
        else
            return dividaAtivaSmtService.findDividasAtivasContribuinte(params);
    }

    @VisibleForTesting
    protected Boolean isFonteDadosAise() {
        final String parametroFonteDados = portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO,
                Parametros.PARAM_DIVIDAATIVA_FONTE_DE_DADOS);
        // nullToEmpty turns an absent parameter into an empty string, so the comparison never sees
        // null. Null, or any text other than "1", gives false and routes the call to the SMT
        // service.
        return Strings.nullToEmpty(parametroFonteDados).equals(FONTE_DADOS_AISE);
    }

    @VisibleForTesting
    protected String getSomenteAjuizado() {
        final String parametroSomenteAjuizado = portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO,
                Parametros.PARAM_DIVIDA_ATIVA_SOMENTE_AJUIZADO);
        return Strings.nullToEmpty(parametroSomenteAjuizado);
    }

    private String getShowCpfCnpjCompleto(Long entidadeContabil,  Long exercicio) {
        final String parametroCpfCnpjCompleto = portalParametroService.getPortalParametroValor(entidadeContabil, exercicio,
                Parametros.PARAM_DIVIDA_ATIVA_CPFCNPJ_COMPLETO);
        return Strings.nullToEmpty(parametroCpfCnpjCompleto);
    }

    private String getShowNomeCompleto(Long entidadeContabil, Long exercicio) {
        final String parametroNomeCompleto = portalParametroService.getPortalParametroValor(entidadeContabil, exercicio,
                Parametros.PARAM_DIVIDA_ATIVA_NOME_COMPLETO);
        return Strings.nullToEmpty(parametroNomeCompleto);
    }

    @Override
    @SneakyThrows
    public DividaAtivaContribuinteDTO findValorTotalDividasAtivas(FindDividaAtivaParams params) {
        params.setShowCpfCnpjCompleto(SimNao.toBoolean(getShowCpfCnpjCompleto(params.getEntidadeContabil(), params.getExercicio()), false));
        params.setShowNomeCompleto(SimNao.toBoolean(getShowNomeCompleto(params.getEntidadeContabil(), params.getExercicio()), false));
        // When the SMT source is selected, no total is computed and the empty DTO at the end is
        // returned.
        if (isFonteDadosAise()) {
            // Double-checked locking. The unsynchronized check skips the lock once the handler
            // exists, and the second check inside the lock stops two threads that both saw null
            // from building two handlers.
            if (dividaContribuinteCacheHandler == null) {
                synchronized (this) {
                    if (dividaContribuinteCacheHandler == null) {
                        dividaContribuinteCacheHandler =
                            new DividaContribuinteCacheHandler(repository::findValorTotalDividasAtivas);
                    }
                }
            }
            // params, with its display flags already set, is passed to the cache. An empty
            // Optional falls through to the empty DTO below.
            Optional<DividaAtivaContribuinteDTO> total = dividaContribuinteCacheHandler.getCache().get(params);
            if (total.isPresent()) {
                return total.get();
            }
        }
        return new DividaAtivaContribuinteDTO();
    }

}
