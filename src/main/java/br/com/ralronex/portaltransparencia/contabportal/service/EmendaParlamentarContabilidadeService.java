/*
 * Declares the amendment queries behind the portal. It has paged lists and totals for municipal,
 * federal and state amendments, each taking the same params type. It also has lookups by entity,
 * exercicio and amendment id for a single amendment and for its movements, beneficiary entities,
 * localities and bids. Both report exporters use the three list methods as page suppliers.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarLicitacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalTotalDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EntidadesBeneficiadasDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LocalidadesBeneficiadasDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface EmendaParlamentarContabilidadeService {

    /**
     * Both exporters bind params once and vary only the Pageable when calling this for municipal
     * pages.
     */
    Page<EmendaParlamentarPortalListDTO> getMunicipais(EmendaParlamentarContabilidadeListParams params,
                                                       Pageable pageable);

    /**
     * Takes entity, exercicio and amendment id in that order; the movement, beneficiary, locality
     * and bid lookups use the same order followed by a Pageable.
     */
    EmendaParlamentarPortalDTO findOne(Long idEntidade, Long exercicio, Long idEmenda);

    /**
     * Returns code and description pairs with Long codes and takes no filter arguments, as does
     * getTiposOrigens.
     */
    List<EnumCodigoDescricaoDTO<Long>> getTiposTransferencias();

    List<EnumCodigoDescricaoDTO<Long>> getTiposOrigens();

    /**
     * Totals take the same filter as the list but no Pageable.
     */
    EmendaParlamentarPortalTotalDTO getMunicipaisTotalizadores(EmendaParlamentarContabilidadeListParams params);

    Page<EmpenhoMovimentacaoDTO> getMovimentacoes(Long idEntidade, Long exercicio, Long idEmenda, Pageable pageable);

    Page<EntidadesBeneficiadasDTO> getEntidadesBeneficiadas(Long idEntidade, Long exercicio, Long idEmenda, Pageable pageable);

    Page<LocalidadesBeneficiadasDTO> getLocalidadesBeneficiadas(Long idEntidade, Long exercicio, Long idEmenda, Pageable pageable);

    /**
     * The federal page supplier for both exporters; getEstaduais plays the same role for state
     * exports.
     */
    Page<EmendaParlamentarPortalListDTO> getFederais(EmendaParlamentarContabilidadeListParams params,
                                                     Pageable pageable);

    EmendaParlamentarPortalTotalDTO getFederaisTotalizadores(EmendaParlamentarContabilidadeListParams params);

    Page<EmendaParlamentarPortalListDTO> getEstaduais(EmendaParlamentarContabilidadeListParams params,
                                                      Pageable pageable);

    EmendaParlamentarPortalTotalDTO getEstaduaisTotalizadores(EmendaParlamentarContabilidadeListParams params);

    /**
     * Bids linked to one amendment, keyed like the other detail lookups and returned one page at a
     * time.
     */
    Page<EmendaParlamentarLicitacaoDTO> getLicitacoes(Long idEntidade, Long exercicio, Long idEmenda, Pageable pageable);
}
