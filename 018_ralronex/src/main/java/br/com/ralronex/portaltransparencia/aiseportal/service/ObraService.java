/*
 * Declares lookups for ObraDTO records and their related data, each driven by one FindObraParams.
 * There is one paged list, one single result, and eight list lookups for records tied to a work,
 * such as measurements, files, funding sources and responsible people. No default methods exist,
 * so all filtering, ordering and empty-result behaviour belongs to the implementation.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.ObraAcompanhamentoImagem;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.MedicaoObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraFontesRescursosPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraOrdemServicoArquivoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObrasResponsavelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PlanilhaObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ObraService {

  Page<ObraDTO> findObras(FindObraParams params, Pageable pageable);

  /**
   * Returns the DTO directly rather than an Optional, so how a missing record is signalled is left
   * to the implementation.
   */
  ObraDTO findObra(FindObraParams params);

  List<MedicaoObraDTO> findMedicoes(FindObraParams params);

  List<PlanilhaObraDTO> findPlanilhas(FindObraParams params);

  /**
   * This is the only lookup here that returns a domain type rather than a DTO.
   */
  List<ObraAcompanhamentoImagem> findArquivosMedicao(FindObraParams params);

  List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindObraParams params);

  List<ObraEmpenhoPortalDTO> getEmpenhosObras(FindObraParams params);

  List<ObraOrdemServicoArquivoDTO> findObraOrdemServicoArquivos(FindObraParams params);

  List<ObraFontesRescursosPortalDTO> findFontesRescurso(FindObraParams params);

  List<ObrasResponsavelDTO> findResponsaveis(FindObraParams params);
}
