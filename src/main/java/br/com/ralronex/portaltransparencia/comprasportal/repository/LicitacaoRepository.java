/*
 * Declares the read queries for licitações. A paged listing and a single-licitação lookup take
 * FindLicitacaoParams, and the same params object selects each attached collection: pareceres,
 * mídia, cotações, publicações, three kinds of atas, certidões, preços, recursos and SEI records.
 * Participants are read either in full for one licitação or paged through a params DTO from the
 * client package, and last-update records are selected by exercise.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoParticipanteParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParticipanteDTO;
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
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Most per-licitação lookups take nomeSchemaEloArquivo separately. findLicitacao, findMidia, findSei and
 * findAllByLicitacao do not.
 */
public interface LicitacaoRepository {

    /**
     * Only this listing and findAllParticipantes return a Page, so only they accept a Pageable.
     */
    Page<LicitacaoDTO> findLicitacoes(FindLicitacaoParams params, Pageable pageable);

    LicitacaoDTO findLicitacao(FindLicitacaoParams params);

    List<ParecerDTO> findPareceres(FindLicitacaoParams params, String nomeSchemaEloArquivo);

    List<MidiaLicitacaoDTO> findMidia(FindLicitacaoParams params);

    List<CotacaoLicitacaoDTO> findCotacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo);

    List<PublicacaoLicitacaoDTO> findPublicacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo);

    /**
     * The three ata queries share AtaLicitacaoDTO and the same arguments, so a caller picks the
     * kind of ata only by which method it calls.
     */
    List<AtaLicitacaoDTO> findAtasRegistroPreco(FindLicitacaoParams params, String nomeSchemaEloArquivo);

    List<AtaLicitacaoDTO> findAtasLicitacao(FindLicitacaoParams params, String nomeSchemaEloArquivo);

    List<AtaLicitacaoDTO> findAtasSessaoPregao(FindLicitacaoParams params, String nomeSchemaEloArquivo);

    List<CertidaoLicitacaoDTO> findCertidoes(FindLicitacaoParams params, String nomeSchemaEloArquivo);

    List<PrecoLicitacaoDTO> findPrecos(FindLicitacaoParams params, String nomeSchemaEloArquivo);

    List<RecursoLicitacaoDTO> findRecursos(FindLicitacaoParams params, String nomeSchemaEloArquivo);

    /**
     * Takes FindExercicioParams rather than the licitação filter, and returns the contabportal
     * UltimaAtualizacaoDTO, as the contract and responsável repositories do.
     */
    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params);

    List<LicitacaoSeiDTO> findSei(FindLicitacaoParams params);

    /**
     * Unpaged list for the licitação chosen by params; findAllParticipantes below pages over its
     * own filter DTO instead.
     */
    List<LicitacaoParticipanteDTO> findAllByLicitacao(FindLicitacaoParams params);

    Page<LicitacaoParticipanteDTO> findAllParticipantes(FindLicitacaoParticipanteParamsDTO params, Pageable pageable);

    /**
     * Returns a single DTO, selected by participante, entidade and exercicio.
     */
    LicitacaoParticipanteDTO findAllLicitacoesByParticipante(Long participante, Long entidade, Long exercicio);
}
