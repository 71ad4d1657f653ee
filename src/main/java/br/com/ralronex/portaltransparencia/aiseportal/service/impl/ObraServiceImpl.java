/*
 * Spring service for construction works in which each method forwards its FindObraParams, plus the
 * Pageable for the listing, to the injected ObraRepository and returns that result as is. No
 * filtering, mapping or caching happens here, so paging, empty results and nulls are whatever the
 * repository produces. One params object identifies a work or a search across all lookups, from
 * the paged listing and single record to measurements, spreadsheets, files, commitments, funding
 * sources, responsible people and properties.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.aiseportal.domain.ObraAcompanhamentoImagem;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.MedicaoObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraFontesRescursosPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraImovelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraOrdemServicoArquivoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObrasResponsavelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PlanilhaObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ObraRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.ObraService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ObraServiceImpl implements ObraService {

    private final ObraRepository obraRepository;

    /**
     * With this as the only constructor, Spring injects the repository without an autowiring
     * annotation.
     */
    public ObraServiceImpl(ObraRepository obraRepository) {
        this.obraRepository = obraRepository;
    }

    /**
     * The Pageable is passed through unchanged, so page size and sort are applied by the
     * repository query.
     */
    @Override
    public Page<ObraDTO> findObras(FindObraParams findObraParams, Pageable pageable) {
        return obraRepository.findObras(findObraParams, pageable);
    }

    @Override
    public ObraDTO findObra(FindObraParams findObraParams) {
        return obraRepository.findObra(findObraParams);
    }

    @Override
    public List<MedicaoObraDTO> findMedicoes(FindObraParams findObraParams) {
        return obraRepository.findMedicoes(findObraParams);
    }

    /**
     * Delegates to findObraServicoArquivos; the names differ, so searching the repository for this
     * method's name will not find its query.
     */
    @Override
    public List<ObraOrdemServicoArquivoDTO> findObraOrdemServicoArquivos(FindObraParams findObraParams) {
        return obraRepository.findObraServicoArquivos(findObraParams);
    }

    @Override
    public List<PlanilhaObraDTO> findPlanilhas(FindObraParams findObraParams) {
        return obraRepository.findPlanilhas(findObraParams);
    }

    @Override
    public List<ObraAcompanhamentoImagem> findArquivosMedicao(FindObraParams findObraParams) {
        return obraRepository.findArquivosMedicao(findObraParams);
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindObraParams params) {
        return obraRepository.findUltimaAtualizacao(params);
    }

    /**
     * Delegates to the repository's findEmpenhos; the get prefix gives it no behaviour different
     * from the find methods.
     */
    @Override
    public List<ObraEmpenhoPortalDTO> getEmpenhosObras(FindObraParams params) {
        return obraRepository.findEmpenhos(params);
    }

    @Override
    public List<ObraFontesRescursosPortalDTO> findFontesRescurso(FindObraParams params) {
        return obraRepository.findFontesRescurso(params);
    }

    @Override
    public List<ObrasResponsavelDTO> findResponsaveis(FindObraParams params) {
        return obraRepository.findResponsaveis(params);
    }

    @Override
    public List<ObraImovelDTO> findImoveis(FindObraParams params) {
        return obraRepository.findImoveis(params);
    }

}
