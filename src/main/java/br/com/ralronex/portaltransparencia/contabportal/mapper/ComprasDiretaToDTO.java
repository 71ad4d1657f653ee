/*
 * Builds a direct-purchase row for the portal from one commitment item in two ways: the instance
 * apply reads a persisted ItemEmpenho and its parent Empenho, and the static apply reads an item
 * and a commitment that arrive as client DTOs. Optional links such as procurement type, supplier
 * and unit are copied only when present, so the matching DTO field stays unset otherwise.
 */
package br.com.ralronex.portaltransparencia.contabportal.mapper;

import br.com.ralronex.contabilidade.client.dto.EmpenhoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoItemDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.ItemEmpenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaDTO;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.util.Objects;
import java.util.function.Function;

public class ComprasDiretaToDTO implements Function<ItemEmpenho, ComprasDiretaDTO> {

  @Override
  public ComprasDiretaDTO apply(ItemEmpenho item) {
    ComprasDiretaDTO dto = new ComprasDiretaDTO();
    // The commitment key and header fields are reached through the item's composite id, so
    // item.getId().getEmpenho() must be non-null.
    dto.setEntidade(item.getId().getEmpenho().getId().getEntidade());
    dto.setExercicio(item.getId().getEmpenho().getId().getExercicio());
    dto.setEmpenho(item.getId().getEmpenho().getId().getEmpenho());
    dto.setUnidadeOrcamentaria(item.getId().getEmpenho().getId().getUnidadeOrcamentaria());
    dto.setData(item.getId().getEmpenho().getData());
    dto.setNumeroProcesso(item.getId().getEmpenho().getNumeroProcesso());
    dto.setOrdem(item.getId().getOrdem());
    dto.setItem(item.getEspecificacao());
    dto.setQuantidade(item.getQuantidade());
    dto.setValorTotal(item.getValorTotal());
    dto.setValorUnitario(item.getValorUnitario());
    dto.setUnidadeItem(item.getUnidadeItem());

    if (Objects.nonNull(item.getId().getEmpenho().getTipoLicitacao())) {
      dto.setTipoLicitacao(item.getId().getEmpenho().getTipoLicitacao().getId());
    }
    if (Objects.nonNull(item.getId().getEmpenho().getFornecedor())) {
      dto.setFornecedor(item.getId().getEmpenho().getFornecedor().getNome());
      // The supplier document is formatted with the CNPJ/CPF mask here; the static overload stores
      // the credor document as received.
      dto.setCnpj(
              MaskFormatterUtils.configMaskCnpjCpf(item.getId().getEmpenho().getFornecedor().getCnpj()));
    }
    return dto;
  }

  /**
   * The caller must supply a non-null exercicio, numeroEmpenho, item, valorUnitario and
   * quantidade, because each is dereferenced without a check.
   */
  public static ComprasDiretaDTO apply(EmpenhoItemDTO item, EmpenhoDTO empenhoDTO) {
    ComprasDiretaDTO dto = new ComprasDiretaDTO();
    dto.setEntidade(empenhoDTO.getExercicio().getEntidade().getId());
    dto.setExercicio(empenhoDTO.getExercicio().getExercicio());
    dto.setEmpenho(empenhoDTO.getNumeroEmpenho());
    dto.setData(empenhoDTO.getData());
    // The process number field receives the commitment number as text, so 42 becomes "42".
    dto.setNumeroProcesso(empenhoDTO.getNumeroEmpenho().toString());
    dto.setOrdem(item.getSequencia());
    dto.setItem(item.getItem().getDescricao());
    dto.setQuantidade(item.getQuantidade());
    // The total is computed here rather than read: a unit value of 2.50 times a quantity of 4
    // gives 10.00.
    dto.setValorTotal(item.getValorUnitario().multiply(item.getQuantidade()));
    dto.setValorUnitario(item.getValorUnitario());

    if (Objects.nonNull(item.getItem().getUnidadeMedida())) {
      dto.setUnidadeItem(item.getItem().getUnidadeMedida().getDescricao());
    }
    if (Objects.nonNull(empenhoDTO.getTipoLicitacao())) {
      dto.setTipoLicitacao(empenhoDTO.getTipoLicitacao().getCodigo());
    }
    if (Objects.nonNull(empenhoDTO.getCredor())) {
      dto.setFornecedor(empenhoDTO.getCredor().getNome());
      dto.setCnpj(empenhoDTO.getCredor().getCnpjCpf());
    }
    return dto;
  }
}
