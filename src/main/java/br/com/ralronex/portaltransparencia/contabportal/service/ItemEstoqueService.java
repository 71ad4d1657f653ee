/*
 * Serves stock-item queries by passing the parameters and paging straight to
 * ItemEstoqueRepository. Only the organ listing adds logic: findOrgao fetches the organs and
 * reorders them by the numeric value of their codes through getOrgao. With that ordering, a code
 * like "10" comes after "2" instead of before it as in string order. Paged item searches,
 * consumption by cost center, last-update dates and the consumed total are returned exactly as the
 * repository gives them.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConsumoPorCentroCustroDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ItemEstoqueDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.OrgaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ItemEstoqueRepository;
import br.com.ralronex.portaltransparencia.web.rest.params.ConsumoPorCentroCustoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ItemEstoqueParams;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ItemEstoqueService {

  private final ItemEstoqueRepository itemEstoqueRepository;

  public ItemEstoqueService(final ItemEstoqueRepository itemEstoqueRepository) {
    this.itemEstoqueRepository = itemEstoqueRepository;
  }

  public Page<ItemEstoqueDTO> findItemEstoque(final ItemEstoqueParams params, final Pageable pageable) {
    return itemEstoqueRepository.findItemEstoque(params, pageable);
  }

  public Page<ConsumoPorCentroCustroDTO> findItensConsumo(final ConsumoPorCentroCustoParams params, final Pageable pageable) {
    return itemEstoqueRepository.findItensConsumo(params, pageable);
  }

  /**
   * The sort is stable, so organs whose codes give the same number keep the repository's order.
   * For codes "10", "2" and "abc", the result is "abc", "2", "10".
   */
  public List<OrgaoDTO> findOrgao(final FindExercicioParams params) {
    return itemEstoqueRepository.findOrgao(params).stream()
      .sorted(Comparator.comparingLong(this::getOrgao))
      .collect(Collectors.toList());
  }

  /**
   * Turns an organ code into a sort key. A null or non-numeric code makes parseLong throw
   * NumberFormatException, which is mapped to 0, so that entry sorts among the lowest values
   * instead of failing the whole list.
   */
  private Long getOrgao(OrgaoDTO orgaoDTO) {
    try {
      return Long.parseLong(orgaoDTO.getOrgao());
    } catch (NumberFormatException ex) {
      return 0L;
    }
  }

  public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(final FindExercicioParams params) {
    return itemEstoqueRepository.findUltimaAtualizacao(params);
  }

  public BigDecimal findTotalConsumido(ConsumoPorCentroCustoParams params) {
    return itemEstoqueRepository.findTotalConsumido(params);
  }
}
