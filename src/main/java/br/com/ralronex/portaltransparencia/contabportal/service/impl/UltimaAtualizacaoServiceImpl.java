/*
 * Answers "last update" queries for the portal by routing each module to the repository or service
 * that holds its dates. The module string is resolved to a ModuloEnum and switched on: HR-style
 * modules query the AISE repository with a translated entity code, most others use the main
 * repository with the entity as given, health delegates by table, and anything else scans the main
 * repository's summary list. The combined list merges the main summary with the first servers row.
 * Several date lookups are fixed to return null. All collaborators arrive through the constructor
 * and are final.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.UltimaAtualizacaoAiseRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.UltimaAtualizacaoServidoresRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.UltimaAtualizacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.UltimaAtualizacaoService;
import br.com.ralronex.portaltransparencia.saude.service.UltimaAtualizacaoSaudeService;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;

public class UltimaAtualizacaoServiceImpl implements UltimaAtualizacaoService {

    private final UltimaAtualizacaoRepository ultimaAtualizacaoRepository;
    private final UltimaAtualizacaoAiseRepository ultimaAtualizacaoAiseRepository;
    private final UltimaAtualizacaoServidoresRepository servidoresRepository;
    private final PortalParametroRepository portalParametroRepository;
    private final UltimaAtualizacaoSaudeService ultimaAtualizacaoSaudeService;

    @Autowired
    public UltimaAtualizacaoServiceImpl(UltimaAtualizacaoRepository ultimaAtualizacaoRepository, UltimaAtualizacaoAiseRepository ultimaAtualizacaoAiseRepository, UltimaAtualizacaoServidoresRepository servidoresRepository, PortalParametroRepository portalParametroRepository, UltimaAtualizacaoSaudeService ultimaAtualizacaoSaudeService) {
        this.ultimaAtualizacaoRepository = ultimaAtualizacaoRepository;
        this.ultimaAtualizacaoAiseRepository = ultimaAtualizacaoAiseRepository;
        this.servidoresRepository = servidoresRepository;
        this.portalParametroRepository = portalParametroRepository;
        this.ultimaAtualizacaoSaudeService = ultimaAtualizacaoSaudeService;
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimasAtualizacoes() {
        // Only the first row is used; when the query returns nothing this is null.
        final var ultimaAtualizacaoServidores = servidoresRepository.ultimaAtualizacaoServidores()
                .stream()
                .findFirst()
                .orElse(null);

        final var ultimasAtualizacoes = ultimaAtualizacaoRepository.ultimaAtualizacao();
        // add() mutates the list the repository returned, so that list must be modifiable; with no
        // servers row, a null element is appended at the end.
        ultimasAtualizacoes.add(ultimaAtualizacaoServidores);
        return ultimasAtualizacoes;
    }

    @Override
    public UltimaAtualizacaoDTO getUltimaAtualizacaoByTableAndColumn(String modulo, String table, String column, Long entidade) {
        // The string is mapped to an enum first so several module values can share one branch.
        switch (ModuloEnum.getByValue(modulo)) {
            case MODULO_RH:
            case MODULO_TRIBUTARIO:
            case MODULO_PROCESSOJUDICIAL:
            case MODULO_ESOCIAL:
                // AISE keeps its own entity numbering, so the portal entity is translated first;
                // the translation can be null and is passed on as is.
                return ultimaAtualizacaoAiseRepository.getUltimaAtualizacao(table, column, getCodigoEntidadeAise(entidade));
            case MODULO_SISCOP:
            case MODULO_ORCAMENTO:
            case MODULO_FROTAS:
            case MODULO_PATRIMONIO:
            case MODULO_COMPRAS:
            case MODULO_SIGELO:
            case MODULO_TESOURARIA:
            case MODULO_ALMOXARIFADO:
            case MODULO_LRF:
            case MODULO_OBRAS:
                // These modules use the portal's entity id directly.
                return ultimaAtualizacaoRepository.getUltimaAtualizacao(table, column, entidade);
            // Only the table is used for health; column and entity are ignored.
            case MODULO_SAUDE: return ultimaAtualizacaoSaudeService.getUltimaAtualizacao(table);
            default:
                // Falls back to the same summary used by findUltimasAtualizacoes, matching the raw
                // module string; with no match an empty DTO is returned instead of null.
                return ultimaAtualizacaoRepository.ultimaAtualizacao()
                        .stream().filter(u -> u.getModulo().equals(modulo)).findFirst()
                        .orElse(new UltimaAtualizacaoDTO());
        }
    }

    /**
     * These five overrides query nothing and always return null, so callers must treat null as "no
     * date".
     */
    @Override
    public LocalDateTime findUltimaAtualizacaoDespesas() {
        return null;
    }

    @Override
    public LocalDateTime findUltimaAtualizacaoReceitas() {
        return null;
    }

    @Override
    public LocalDateTime findUltimaAtualizacaoDiaria() {
        return null;
    }

    @Override
    public LocalDateTime findUltimaAtualizacaoAdiantamento() {
        return null;
    }

    @Override
    public LocalDateTime findUltimaAtualizacaoReembolso() {
        return null;
    }

    /**
     * Like the five methods above, the amendment dates come from the change log of the integrated
     * service; the legacy database keeps none, so these give null.
     */
    @Override
    public LocalDateTime findlastUpdateEmendasMunicipais() {
        return null;
    }

    @Override
    public LocalDateTime findlastUpdateEmendasFederais() {
        return null;
    }

    @Override
    public LocalDateTime findlastUpdateEmendasEstaduais() {
        return null;
    }

    @Override
    public LocalDateTime findLastUpdateEmendasEmpenhos() {
        return null;
    }

    /**
     * Looks up the AISE entity code stored as a portal parameter for this entity.
     */
    private Long getCodigoEntidadeAise(Long entidade) {
        // Boolean.TRUE.equals treats a null result like false, so null, zero or negative entities
        // skip the lookup.
        if (Boolean.TRUE.equals(NumberUtils.isBiggerThanZero(entidade))) {
            // The parameter is read for the exercise-independent slot, so one mapping serves every
            // year.
            final var parametro = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ENTIDADE_AISE);
            if (Objects.nonNull(parametro) && Boolean.TRUE.equals(parametro.isConfigurado())) {
                // The stored value is parsed as a long; a non-numeric value throws
                // NumberFormatException.
                return Long.parseLong(parametro.getValor());
            }
        }
        // Reached when the entity is not positive, the parameter is missing or it is not
        // configured.
        return null;
    }
}
