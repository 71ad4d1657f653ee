/*
 * Implements the service by forwarding each call to remote accounting clients. Listing and totals
 * calls pass entidade, exercicio and the filter string from
 * EmendaParlamentarContabilidadeListParams to the portal client. Listings also pass the pageable
 * through untouched, so paging of those results is done remotely. Movement lookups work
 * differently: they fetch the full list from the movement client, then filter, sort and page it
 * here.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.EmendaParlamentarMovimentacaoFeignClient;
import br.com.ralronex.contabilidade.client.EmendaParlamentarPortalFeignClient;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalTotalDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.utils.PageableListUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class EmendaParlamentarContabilidadeOxyService implements EmendaParlamentarContabilidadeService {

    /**
     * Serves the detail lookup, both type lists, and every listing and totals call.
     */
    private final EmendaParlamentarPortalFeignClient feignClient;
    /**
     * Used only by getMovimentacoes.
     */
    private final EmendaParlamentarMovimentacaoFeignClient movimentacaoFeignClient;

    @Override
    public EmendaParlamentarPortalDTO findOne(final Long entidade, final Long exercicio, final Long id) {
        return feignClient.findOneDTO(entidade, exercicio, id);
    }

    @Override
    public List<EnumCodigoDescricaoDTO<Long>> getTiposTransferencias() {
        return feignClient.getTiposTransferencias();
    }

    @Override
    public List<EnumCodigoDescricaoDTO<Long>> getTiposOrigens() {
        return feignClient.getTiposOrigens();
    }

    @Override
    public Page<EmendaParlamentarPortalListDTO> getMunicipais(final EmendaParlamentarContabilidadeListParams params,
                                                              final Pageable pageable) {
        // For each group, the listing and its totals method read the same three values from
        // params. Given the same params, a page and its totals therefore describe the same
        // filtered set.
        return feignClient.getMunicipaisBySearch(
                params.entidade(),
                params.exercicio(),
                params.getRsqlFilter(),
                pageable
        );
    }

    @Override
    public EmendaParlamentarPortalTotalDTO getMunicipaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
        return feignClient.getMunicipaisTotalBySearch(
                params.entidade(),
                params.exercicio(),
                params.getRsqlFilter()
        );
    }

    @Override
    public Page<EmendaParlamentarPortalListDTO> getFederais(final EmendaParlamentarContabilidadeListParams params,
                                                            final Pageable pageable) {
        return feignClient.getFederaisBySearch(
                params.entidade(),
                params.exercicio(),
                params.getRsqlFilter(),
                pageable
        );
    }

    @Override
    public EmendaParlamentarPortalTotalDTO getFederaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
        return feignClient.getFederaisTotalBySearch(
                params.entidade(),
                params.exercicio(),
                params.getRsqlFilter()
        );
    }

    @Override
    public Page<EmendaParlamentarPortalListDTO> getEstaduais(final EmendaParlamentarContabilidadeListParams params,
                                                             final Pageable pageable) {
        return feignClient.getEstaduaisBySearch(
                params.entidade(),
                params.exercicio(),
                params.getRsqlFilter(),
                pageable
        );
    }

    @Override
    public EmendaParlamentarPortalTotalDTO getEstaduaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
        return feignClient.getEstaduaisTotalBySearch(
                params.entidade(),
                params.exercicio(),
                params.getRsqlFilter()
        );
    }

    @Override
    public Page<EmpenhoMovimentacaoDTO> getMovimentacoes(final Long idEmenda, final Pageable pageable) {
        // Entries whose getIdEventoLancamento is null are dropped before sorting. The sort puts
        // the newest data first and, among entries with equal data, the higher rotina first. For
        // example, two entries on the same latest day with rotina 5 and 7 come out as 7 then 5,
        // followed by any earlier-day entry. Both keys use natural order, so every kept entry
        // needs a non-null data and rotina for the sort to complete.
        List<EmpenhoMovimentacaoDTO> movimentacoes = movimentacaoFeignClient.getMovimentacoes(idEmenda)
                .stream()
                .filter(movimentacao -> Objects.nonNull(movimentacao.getIdEventoLancamento()))
                .sorted(Comparator.comparing(EmpenhoMovimentacaoDTO::getData).reversed()
                        .thenComparing(Comparator.comparing(EmpenhoMovimentacaoDTO::getRotina).reversed()))
                .toList();
        // The whole filtered, sorted list is handed to PageableListUtils.paginate together with
        // the pageable. Page boundaries are drawn over this locally sorted list, and every request
        // fetches the full list again, whatever page is asked for.
        return PageableListUtils.paginate(movimentacoes, pageable);
    }
}
