/*
 * Implements EmendaParlamentarContabilidadeEmpenhoService without reading any data source: each
 * method ignores its filters and answers with a fixed value, so callers see an empty listing and
 * the totals object from EmendaParlamentarEmpenhoTotalDTO.zero().
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarEmpenhoListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarEmpenhoTotalDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarEmpenhoListParams;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public class EmendaParlamentarContabilidadeEmpenhoSustentacaoService implements EmendaParlamentarContabilidadeEmpenhoService {
  @Override
  public Page<EmendaParlamentarEmpenhoListDTO> getMovimentacoes(EmendaParlamentarEmpenhoListParams params, Pageable pageable) {
    // Page.empty keeps the caller's pageable, so the response still reports the requested page
    // number and size, with no elements and a total of zero.
    return Page.empty(pageable);
  }

  @Override
  public EmendaParlamentarEmpenhoTotalDTO getTotalizadores(EmendaParlamentarEmpenhoListParams params) {
    return EmendaParlamentarEmpenhoTotalDTO.zero();
  }

  @Override
  public ModelAndView export(HttpServletRequest request, HttpServletResponse response,
                             EmendaParlamentarEmpenhoListParams params, String exportType, Pageable pageable) {
    return null;
  }
}
