/*
 * Declares three operations over the same EmendaParlamentarEmpenhoListParams filters: a paged
 * listing of EmendaParlamentarEmpenhoListDTO rows, a single totals DTO, and an export that works
 * through the servlet request and response.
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

public interface EmendaParlamentarContabilidadeEmpenhoService {
  Page<EmendaParlamentarEmpenhoListDTO> getMovimentacoes(EmendaParlamentarEmpenhoListParams params, Pageable pageable);

  EmendaParlamentarEmpenhoTotalDTO getTotalizadores(EmendaParlamentarEmpenhoListParams params);

  /**
   * Takes the listing's params and pageable plus the raw request, response and an export type;
   * declaring Throwable means callers must handle any exception or error.
   */
  ModelAndView export(HttpServletRequest request, HttpServletResponse response, EmendaParlamentarEmpenhoListParams params, String exportType, Pageable pageable) throws Throwable;
}
