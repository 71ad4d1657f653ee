/*
 * Declares every read used for public works. There is a paged list and one single work, and the
 * rest are detail lists: measurements, spreadsheets, measurement images, last update times,
 * commitments, service-order files, funding sources, responsible people and properties. Every
 * method takes a FindObraParams, so one parameter object carries the filters for all of them.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.ObraAcompanhamentoImagem;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.MedicaoObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraFontesRescursosPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraImovelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraOrdemServicoArquivoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObrasResponsavelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PlanilhaObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

/**
 * The annotation lets Spring register this interface and translate persistence exceptions for its
 * implementation.
 */
@Repository
public interface ObraRepository {

    Page<ObraDTO> findObras(FindObraParams findPagarParams, Pageable pageable);

    /**
     * Returns the ObraDTO directly, with no Optional or page.
     */
    ObraDTO findObra(FindObraParams params);

    List<MedicaoObraDTO> findMedicoes(FindObraParams params);

    List<PlanilhaObraDTO> findPlanilhas(FindObraParams params);

    /**
     * Returns ObraAcompanhamentoImagem rows, a domain type, not a DTO like the other methods.
     */
    List<ObraAcompanhamentoImagem> findArquivosMedicao(FindObraParams findObraParams);

    /**
     * Returns a list of UltimaAtualizacaoDTO, the same type UltimaAtualizacaoAiseRepository
     * produces for a single table.
     */
    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindObraParams findObraParams);

    List<ObraEmpenhoPortalDTO> findEmpenhos(FindObraParams findObraParams);

    List<ObraOrdemServicoArquivoDTO> findObraServicoArquivos(FindObraParams findObraParams);

    List<ObraFontesRescursosPortalDTO> findFontesRescurso(FindObraParams findObra);

    List<ObrasResponsavelDTO> findResponsaveis(FindObraParams findObra);

    List<ObraImovelDTO> findImoveis(FindObraParams findObra);
}
