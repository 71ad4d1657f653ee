/*
 * Implements the service with fixed empty results and no remote calls. Listings and movements
 * return an empty page, type lists return an empty immutable list, totals return a pair of zeros,
 * and findOne returns null. Every argument is ignored, so any filter or page request gets the same
 * answer.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalTotalDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class EmendaParlamentarContabilidadeSustentacaoService implements EmendaParlamentarContabilidadeService {

    @Override
    public Page<EmendaParlamentarPortalListDTO> getMunicipais(final EmendaParlamentarContabilidadeListParams params,
                                                              final Pageable pageable) {
        // Page.empty() is unpaged, so the page number and size that were asked for are not carried
        // back in the result.
        return Page.empty();
    }

    @Override
    public EmendaParlamentarPortalDTO findOne(final Long entidade, final Long exercicio, final Long id) {
        // The detail comes back as null rather than as an empty DTO, so a caller reading its
        // fields gets no object to read.
        return null;
    }

    @Override
    public List<EnumCodigoDescricaoDTO<Long>> getTiposTransferencias() {
        // List.of() is immutable, so a caller cannot add entries to the returned list.
        return List.of();
    }

    @Override
    public List<EnumCodigoDescricaoDTO<Long>> getTiposOrigens() {
        return List.of();
    }

    @Override
    public EmendaParlamentarPortalTotalDTO getMunicipaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
        // Both components are BigDecimal.ZERO, giving totals with the same shape as real ones but
        // zero values. The federal and state totals below return the same pair.
        return new EmendaParlamentarPortalTotalDTO(BigDecimal.ZERO, BigDecimal.ZERO);
    }

    @Override
    public Page<EmpenhoMovimentacaoDTO> getMovimentacoes(final Long idEmenda, final Pageable pageable) {
        return Page.empty();
    }

    @Override
    public Page<EmendaParlamentarPortalListDTO> getFederais(final EmendaParlamentarContabilidadeListParams params,
                                                            final Pageable pageable) {
        return Page.empty();
    }

    @Override
    public EmendaParlamentarPortalTotalDTO getFederaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
        return new EmendaParlamentarPortalTotalDTO(BigDecimal.ZERO, BigDecimal.ZERO);
    }

    @Override
    public Page<EmendaParlamentarPortalListDTO> getEstaduais(final EmendaParlamentarContabilidadeListParams params,
                                                             final Pageable pageable) {
        return Page.empty();
    }

    @Override
    public EmendaParlamentarPortalTotalDTO getEstaduaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
        return new EmendaParlamentarPortalTotalDTO(BigDecimal.ZERO, BigDecimal.ZERO);
    }
}
