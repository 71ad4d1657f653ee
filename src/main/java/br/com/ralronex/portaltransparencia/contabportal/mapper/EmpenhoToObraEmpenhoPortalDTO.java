/*
 * Builds the works-commitment DTO from a persisted commitment, copying its key, value, creditor
 * name, date, annulment totals and funding source.
 */
package br.com.ralronex.portaltransparencia.contabportal.mapper;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.Empenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.FonteRecurso;

import java.util.Optional;
import java.util.function.Function;

public class EmpenhoToObraEmpenhoPortalDTO implements Function<Empenho, ObraEmpenhoPortalDTO> {

  @Override
  public ObraEmpenhoPortalDTO apply (Empenho empenho) {
    ObraEmpenhoPortalDTO obrasEmpenhoPortalDTO = new ObraEmpenhoPortalDTO();
    // Both id and numeroEmpenho take the commitment number, so id alone does not tell apart
    // commitments with the same number in different exercises.
    obrasEmpenhoPortalDTO.setId(empenho.getId().getEmpenho());
    obrasEmpenhoPortalDTO.setNumeroEmpenho(empenho.getId().getEmpenho());
    obrasEmpenhoPortalDTO.setExercicio(empenho.getId().getExercicio());
    obrasEmpenhoPortalDTO.setValor(empenho.getValor());
    // The supplier is dereferenced without a check, so a commitment without a fornecedor throws
    // NullPointerException.
    obrasEmpenhoPortalDTO.setNomeCredor(empenho.getFornecedor().getNome());
    obrasEmpenhoPortalDTO.setData(empenho.getData());
    obrasEmpenhoPortalDTO.setValorAnulacoes(empenho.getValorAnulado());
    obrasEmpenhoPortalDTO.setValorEstornoAnulacoes(empenho.getValorEstornoAnulado());
    
    // A missing funding source is replaced by an empty FonteRecurso, so the code and description
    // take whatever a new instance returns instead of failing.
    final FonteRecurso fonteRecurso = Optional.ofNullable(empenho.getFonteRecurso()).orElse(new FonteRecurso());
    obrasEmpenhoPortalDTO.setCodigoFonte(fonteRecurso.getId());
    obrasEmpenhoPortalDTO.setDescricaoFonte(fonteRecurso.getDescricao());

    return obrasEmpenhoPortalDTO;
  }

}
