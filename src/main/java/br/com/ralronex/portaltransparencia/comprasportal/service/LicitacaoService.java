/*
 * Declares the bidding reads. They line up with LicitacaoRepository, except that no method takes a
 * file-store schema name, the three ata queries become one findAtas, and findArquivos and
 * findUltimasAtualizacoes have their own names. The participant methods use the purchasing
 * client's types rather than the portal's own DTOs.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoParticipanteParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParticipanteDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.LicitacaoArquivo;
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
 * Biddings and their details. LicitacaoResource also reaches the find&lt;Detail&gt;(FindLicitacaoParams)
 * methods by name, from the path of /api/licitacoes/{method}.
 */
public interface LicitacaoService {

    /**
     * Besides findAllParticipantes, this is the only paged method; the filters travel in
     * FindLicitacaoParams.
     */
    Page<LicitacaoDTO> findLicitacoes(FindLicitacaoParams findLicitacaoParams, Pageable pageable);

    /**
     * Returns one bidding, while the detail methods below return lists for the same params type.
     */
    LicitacaoDTO findLicitacao(FindLicitacaoParams params);

    List<ParecerDTO> findPareceres(FindLicitacaoParams params);

    List<MidiaLicitacaoDTO> findMidia(FindLicitacaoParams params);

    List<CotacaoLicitacaoDTO> findCotacoes(FindLicitacaoParams params);

    List<PublicacaoLicitacaoDTO> findPublicacoes(FindLicitacaoParams params);

    /**
     * Returns one AtaLicitacaoDTO list, where the repository offers three ata queries that take
     * the same arguments.
     */
    List<AtaLicitacaoDTO> findAtas(FindLicitacaoParams params);

    /**
     * Returns LicitacaoArquivo domain objects rather than a DTO; LicitacaoRepository declares no
     * file query.
     */
    List<LicitacaoArquivo> findArquivos(FindLicitacaoParams params);

    List<CertidaoLicitacaoDTO> findCertidoes(FindLicitacaoParams params);

    List<PrecoLicitacaoDTO> findPrecos(FindLicitacaoParams params);

    List<RecursoLicitacaoDTO> findRecursos(FindLicitacaoParams params);

    /**
     * Its name is plural, while the matching repository method is findUltimaAtualizacao; both take
     * FindExercicioParams.
     */
    List<UltimaAtualizacaoDTO> findUltimasAtualizacoes(FindExercicioParams params);

    List<LicitacaoSeiDTO> findSei(FindLicitacaoParams params);

    /**
     * Returns the purchasing client's LicitacaoParticipanteDTO, not the portal's domain.dto class
     * of the same simple name that LicitacaoParticipanteService uses, so imports must not be mixed
     * up.
     */
    List<LicitacaoParticipanteDTO> findAllByLicitacao(FindLicitacaoParams params);

    /**
     * Paged, and filtered by the client's FindLicitacaoParticipanteParamsDTO instead of
     * FindLicitacaoParams.
     */
    Page<LicitacaoParticipanteDTO> findAllParticipantes(FindLicitacaoParticipanteParamsDTO params, Pageable pageable);

    /**
     * Although the name starts with findAll, it returns a single DTO chosen by the three ids.
     */
    LicitacaoParticipanteDTO findAllLicitacoesByParticipante(Long participante, Long entidade, Long exercicio);
}
