/*
 * Declares the three amendment list exports, one per scope. Each takes the servlet request and
 * response, the list filter, a format name and the starting page, and returns the ModelAndView
 * produced by the export.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface EmendaParlamentarContabilidadeReportService {

    /**
     * Both implementations store the format name in the report settings; only the text-aware one
     * also uses it to choose columns.
     */
    ModelAndView exportEmendasMunicipais(HttpServletRequest request, HttpServletResponse response,
                                         EmendaParlamentarContabilidadeListParams params,
                                         String exportType, Pageable pageable) throws Throwable;

    /**
     * Same contract as the municipal export, reading federal amendments.
     */
    ModelAndView exportEmendasFederais(HttpServletRequest request, HttpServletResponse response,
                                       EmendaParlamentarContabilidadeListParams params,
                                       String exportType, Pageable pageable) throws Throwable;

    /**
     * Same contract again, reading state amendments.
     */
    ModelAndView exportEmendasEstaduais(HttpServletRequest request, HttpServletResponse response,
                                        EmendaParlamentarContabilidadeListParams params,
                                        String exportType, Pageable pageable) throws Throwable;
}
