/*
 * Serves bidding data to the portal by delegating to the remote LicitacaoClient rather than the
 * local database. Most methods follow one path: the FindLicitacaoParams are turned into client
 * parameters with toComprasOxyParams, the matching client method is called, and each result goes
 * through a static factory on the portal DTO. findLicitacoes also reads a portal parameter and
 * writes a flag back into the caller's params before converting them. The participant lookups hand
 * the client's own DTOs straight back, and findSei filters the client's list before mapping it.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.LicitacaoClient;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.exception.EloValidationException;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoParticipanteParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParticipanteDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoPortalDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AtaLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.CertidaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.CotacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoSeiDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.MidiaLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ParecerDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PrecoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PublicacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.protocolo.enums.OrigemProtocoloBaseEnum;

import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;

import org.apache.commons.lang3.NotImplementedException;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class LicitacaoOxyRepositoryImpl implements LicitacaoRepository {

    private final LicitacaoClient client;

    /**
     * Read only by findLicitacoes, to learn whether administrative procedures are limited to the
     * current fiscal year.
     */
    private final PortalParametroService portalParametroService;

    @Override
    public Page<LicitacaoDTO> findLicitacoes(FindLicitacaoParams params, Pageable pageable) {

        // Reads PARAM_FILTRAR_PROC_ADM_EXERCICIO_ATUAL in the NAO_DEPENDE_ENTIDADE /
        // NAO_DEPENDE_EXERCICIO scope and turns the SimNao value into a boolean.
        var filtraProcAdm = SimNao.toBoolean(portalParametroService.getPortalParametroValor(
                Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_FILTRAR_PROC_ADM_EXERCICIO_ATUAL));

        // The logged-in year is ignored whenever the filter is off, or when the caller asked for
        // it with ignoraExercicioLogado. For example, with the filter on and ignoraExercicioLogado
        // null, Boolean.TRUE.equals gives false and the year is applied. With the filter off the
        // result is true whatever the caller sent.
        var ignoraExercicioLogadoProcAdm = !filtraProcAdm || Boolean.TRUE.equals(params.getIgnoraExercicioLogado());

        // This must run before toComprasOxyParams is called below, so that the converted
        // parameters carry the flag. It changes the caller's params object.
        params.setIgnoraExercicioLogadoProcAdm(ignoraExercicioLogadoProcAdm);

        final EloPage<LicitacaoPortalDTO> licitacoesPage = client.findAll(params.toComprasOxyParams(), pageable);

        final List<LicitacaoDTO> licitacoes = licitacoesPage.getContent()
                .stream()
                .map(LicitacaoDTO::fromLicitacaoOxy)
                .toList();

        // Rebuilds a Spring Page from the mapped rows. It keeps the caller's pageable and the
        // client's total element count, so the page metadata describes the whole result and not
        // just this slice.
        return new PageImpl(licitacoes, pageable, licitacoesPage.getTotalElements());
    }

    @Override
    public LicitacaoDTO findLicitacao(FindLicitacaoParams params) {
        // A single lookup: whatever the client returns is passed directly to the factory.
        return LicitacaoDTO.fromLicitacaoOxy(client.findOne(params.toComprasOxyParams()));
    }

    @Override
    public List<ParecerDTO> findPareceres(FindLicitacaoParams params, final String nomeSchemaEloArquivo) {
        // nomeSchemaEloArquivo goes to the client unchanged, next to the converted filter
        // parameters.
        return client.findPareceres(params.toComprasOxyParams(), nomeSchemaEloArquivo)
                .stream()
                .map(ParecerDTO::fromParecerComprasOxy)
                .toList();
    }

    @Override
    public List<CotacaoLicitacaoDTO> findCotacoes(FindLicitacaoParams params, final String nomeSchemaEloArquivo) {
        return client.findCotacoes(params.toComprasOxyParams(), nomeSchemaEloArquivo)
                .stream()
                .map(CotacaoLicitacaoDTO::fromCotacaoComprasOxy)
                .toList();
    }

    @Override
    public List<MidiaLicitacaoDTO> findMidia(FindLicitacaoParams params) {
        return client.findMidia(params.toComprasOxyParams())
                .stream()
                .map(MidiaLicitacaoDTO::fromMidiaComprasOxy)
                .toList();
    }

    @Override
    public List<PublicacaoLicitacaoDTO> findPublicacoes(FindLicitacaoParams params, final String nomeSchemaEloArquivo) {
        return client.findPublicacoes(params.toComprasOxyParams(), nomeSchemaEloArquivo)
                .stream()
                .map(PublicacaoLicitacaoDTO::fromPublicacaoComprasOxy)
                .toList();
    }

    @Override
    public List<AtaLicitacaoDTO> findAtasRegistroPreco(FindLicitacaoParams params, final String nomeSchemaEloArquivo) {
        // Uses the same AtaLicitacaoDTO factory as findAtasLicitacao. The two differ only in which
        // client call supplies the rows.
        return client.findAtasRegistroPreco(params.toComprasOxyParams(), nomeSchemaEloArquivo)
                .stream()
                .map(AtaLicitacaoDTO::fromAtaComprasOxy)
                .toList();
    }

    @Override
    public List<AtaLicitacaoDTO> findAtasLicitacao(FindLicitacaoParams params, final String nomeSchemaEloArquivo) {
        return client.findAtasLicitacao(params.toComprasOxyParams(), nomeSchemaEloArquivo)
                .stream()
                .map(AtaLicitacaoDTO::fromAtaComprasOxy)
                .toList();
    }

    @Override
    public List<AtaLicitacaoDTO> findAtasSessaoPregao(FindLicitacaoParams params, final String nomeSchemaEloArquivo) {
        throw new NotImplementedException("TO not implemented yet.");
    }

    @Override
    public List<CertidaoLicitacaoDTO> findCertidoes(FindLicitacaoParams params, final String nomeSchemaEloArquivo) {
        return client.findCertidoes(params.toComprasOxyParams(), nomeSchemaEloArquivo)
                .stream()
                .map(CertidaoLicitacaoDTO::fromCertidaoComprasOxy)
                .toList();
    }

    @Override
    public List<PrecoLicitacaoDTO> findPrecos(FindLicitacaoParams params, final String nomeSchemaEloArquivo) {
        return client.findPrecos(params.toComprasOxyParams(), nomeSchemaEloArquivo)
                .stream()
                .map(PrecoLicitacaoDTO::fromPrecoComprasOxy)
                .toList();
    }

    @Override
    public List<RecursoLicitacaoDTO> findRecursos(FindLicitacaoParams params, final String nomeSchemaEloArquivo) {
        return client.findRecursos(params.toComprasOxyParams(), nomeSchemaEloArquivo)
                .stream()
                .map(RecursoLicitacaoDTO::fromRecursosComprasOxy)
                .toList();
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
        // The whole list from the client is converted in one factory call rather than element by
        // element.
        return UltimaAtualizacaoDTO.fromUltimasAtualizacoesOxy(client.findUltimaAtualizacao(params.toComprasOxyParams()));
    }

    @Override
    public List<LicitacaoSeiDTO> findSei(FindLicitacaoParams params) {
        // Queries by processoAdmId directly instead of the converted params. It keeps only entries
        // whose protocolo is null and whose origem is SEI, and all other entries are dropped
        // before mapping.
        return client.findProcessoAdministrativoProtocolo(params.getProcessoAdmId())
                .stream().filter(protocoloBaseDTO -> protocoloBaseDTO.getProtocolo() == null &&
                        protocoloBaseDTO.getOrigem() == OrigemProtocoloBaseEnum.SEI
                        )
                .map(LicitacaoSeiDTO::fromProcessoBaseOxy)
                .toList();
    }

    @Override
    public List<LicitacaoParticipanteDTO> findAllByLicitacao(FindLicitacaoParams params) {
        // Stops with a validation error before any remote call when oxyId is missing.
        if (Objects.isNull(params.getOxyId())) {
            throw new EloValidationException("Id da licitação não informado");
        }
        return client.findAllByLicitacao(params.getOxyId());
    }

    @Override
    public Page<LicitacaoParticipanteDTO> findAllParticipantes(final FindLicitacaoParticipanteParamsDTO params,
                                                               final Pageable pageable) {
        // Passes the filter DTO and the pageable through untouched and returns the client's page
        // as it is.
        return client.findAllParticipantesByParams(params, pageable);
    }

    @Override
    public LicitacaoParticipanteDTO findAllLicitacoesByParticipante(
            final Long participante, final Long entidade, final Long exercicio) {
        // Forwards the three ids to the client as they are, with no null checks here.
        return client.findAllLicitacoesByParticipante(participante, entidade, exercicio);
    }

}
