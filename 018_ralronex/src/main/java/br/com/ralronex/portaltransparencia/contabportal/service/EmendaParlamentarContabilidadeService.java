/*
 * Declares the amendment accounting queries that the controller and the report service rely on.
 * They cover the type lists, one detail lookup, paged listings and totals for the municipal,
 * federal and state groups, and paged movements. Each listing method takes the same params as its
 * totals method, so both can describe the same filtered set.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalTotalDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface EmendaParlamentarContabilidadeService {

    Page<EmendaParlamentarPortalListDTO> getMunicipais(EmendaParlamentarContabilidadeListParams params, Pageable pageable);

    /**
     * Needs entidade and exercicio besides id, unlike getMovimentacoes, which is keyed by the
     * amendment id alone.
     */
    EmendaParlamentarPortalDTO findOne(Long entidade, Long exercicio, Long id);

    List<EnumCodigoDescricaoDTO<Long>> getTiposTransferencias();

    List<EnumCodigoDescricaoDTO<Long>> getTiposOrigens();

    EmendaParlamentarPortalTotalDTO getMunicipaisTotalizadores(EmendaParlamentarContabilidadeListParams params);

    /**
     * Keyed by the amendment id alone; no filter params are taken, only paging.
     */
    Page<EmpenhoMovimentacaoDTO> getMovimentacoes(Long idEmenda, Pageable pageable);

    Page<EmendaParlamentarPortalListDTO> getFederais(EmendaParlamentarContabilidadeListParams params, Pageable pageable);

    EmendaParlamentarPortalTotalDTO getFederaisTotalizadores(EmendaParlamentarContabilidadeListParams params);

    Page<EmendaParlamentarPortalListDTO> getEstaduais(EmendaParlamentarContabilidadeListParams params, Pageable pageable);

    EmendaParlamentarPortalTotalDTO getEstaduaisTotalizadores(EmendaParlamentarContabilidadeListParams params);
}
