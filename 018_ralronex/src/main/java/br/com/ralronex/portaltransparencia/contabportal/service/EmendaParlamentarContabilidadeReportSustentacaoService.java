/*
 * Implements the report service without producing any export. Each of the three methods ignores
 * its request, response, params, export type and pageable and returns null. No ModelAndView is
 * built and nothing is written to the response here, and none of these methods declares Throwable.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public class EmendaParlamentarContabilidadeReportSustentacaoService implements EmendaParlamentarContabilidadeReportService {

    @Override
    public ModelAndView exportEmendasMunicipais(HttpServletRequest request, HttpServletResponse response, EmendaParlamentarContabilidadeListParams params, String exportType, Pageable pageable) {
        return null;
    }

    @Override
    public ModelAndView exportEmendasFederais(HttpServletRequest request, HttpServletResponse response, EmendaParlamentarContabilidadeListParams params, String exportType, Pageable pageable) {
        return null;
    }

    @Override
    public ModelAndView exportEmendasEstaduais(HttpServletRequest request, HttpServletResponse response, EmendaParlamentarContabilidadeListParams params, String exportType, Pageable pageable) {
        return null;
    }
}
