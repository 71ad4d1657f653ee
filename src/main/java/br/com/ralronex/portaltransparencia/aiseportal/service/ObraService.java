/*
 * Declares the lookups around obras. Each one is driven by a FindObraParams value and returns data
 * for an obra and its related records, such as medições, planilhas, responsáveis, empenhos, fontes
 * and imóveis. Callers build one params object and can reuse it across these calls.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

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

public interface ObraService {

    /**
     * This is the only paged lookup. Every other method takes just the params and returns its full
     * result as a List or, for findObra, as a single ObraDTO.
     */
    Page<ObraDTO> findObras(FindObraParams params, Pageable pageable);
    
    ObraDTO findObra(FindObraParams params);
    
    List<MedicaoObraDTO> findMedicoes(FindObraParams params);
    
    List<PlanilhaObraDTO> findPlanilhas(FindObraParams params);
    
    /**
     * Unlike the other lookups, this returns the ObraAcompanhamentoImagem domain type rather than
     * a DTO.
     */
    List<ObraAcompanhamentoImagem> findArquivosMedicao(FindObraParams params);
    
    List<ObrasResponsavelDTO> findResponsaveis(FindObraParams params);

    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindObraParams params);

    List<ObraEmpenhoPortalDTO> getEmpenhosObras(FindObraParams params);
    
    List<ObraOrdemServicoArquivoDTO> findObraOrdemServicoArquivos(FindObraParams params);
    
    List<ObraFontesRescursosPortalDTO>  findFontesRescurso(FindObraParams params);
    
    List<ObraImovelDTO>  findImoveis(FindObraParams params);
    
}
