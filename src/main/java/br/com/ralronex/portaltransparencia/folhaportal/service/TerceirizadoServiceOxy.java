/*
 * Loads paged terceirizado records from the payroll integration client and prepares their report
 * export. loadTerceirizados sets the year on the filter DTO and wraps the remote page.
 * exportReport fills a ReportParam with column names, labels and widths, plus a page supplier, and
 * hands it to BaseExport.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroTerceirizadoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaTerceirizadoDTO;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.util.Objects;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

@AllArgsConstructor
public class TerceirizadoServiceOxy {

    private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;
    private final EntidadeFeignClient entidadeClient;
    @Getter
    private final BaseExport baseExport;
    /**
     * The labels here line up by position with the seven property names in fields, and with the
     * seven widths in fieldsPerc and fieldTab. Change all four together.
     */
    private static final String headerFields = "Trabalhador,Empresa,CNPJ,Cargo/Atividade,Lotação,Data Inicial,Data Fim";
    private static final String fields = "trabalhador,empresa,cnpj,cargo,lotacao,dataInicial,dataFinal";

    public Page<PortalTransparenciaTerceirizadoDTO> loadTerceirizados(Long exercicio, Pageable pageable, PortalTransparenciaFiltroTerceirizadoDTO params) {
        // The filter DTO is modified in place, so the year the caller passes always overrides any
        // year already set on it.
        params.setExercicio(exercicio);

        EloPage<PortalTransparenciaTerceirizadoDTO> terceirizados =
          integracaoFolhaPortalTransparenciaClient.getTerceirizados(params, pageable);

        return new PageImpl<>(terceirizados.getContent(), pageable, terceirizados.getTotalElements());
    }

    /**
     * pageSupplier and initialPageable let the exporter fetch the data pages itself. The export
     * format is whatever exportType names, and the result is the ModelAndView that
     * BaseExport.toExport returns.
     */
    public ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response,
                                     PortalTransparenciaFiltroTerceirizadoDTO terceirizadosParam, String exportType,
                                     Function<Pageable, Page<PortalTransparenciaTerceirizadoDTO>> pageSupplier,
                                     Pageable initialPageable) throws Throwable {
      ReportParam<PortalTransparenciaTerceirizadoDTO> reportParam = new ReportParam<>();
      reportParam.setNomeEntidade(findNomeEntidadeById(terceirizadosParam.getEntidade()));
      reportParam.setReportTitle("Terceirizados");
      reportParam.setClazzDTO(PortalTransparenciaTerceirizadoDTO.class);
      reportParam.setHeaderFields(headerFields());
      reportParam.setFields(fields());
      reportParam.setWidthsFieldsPerc(fieldsPerc());
      reportParam.setWidthsFieldsTab(fieldTab());
      reportParam.setPageSupplier(pageSupplier);
      reportParam.setInitialPageable(initialPageable);
      reportParam.setFontSize(8f);
      reportParam.setRequest(request);
      reportParam.setResponse(response);
      reportParam.setReportType(exportType);

      return getBaseExport().toExport(reportParam);
    }

  public String findNomeEntidadeById(Long entidadeId) {
    EntidadeDTO entidadeDTO = entidadeClient.findOne(entidadeId);

    // Falls back to an empty entity name when the client returns null.
    return Objects.nonNull(entidadeDTO) ? entidadeDTO.getNome() : "";
  }
    public String headerFields() { return headerFields; }
    public String fields() { return fields; }

    /**
     * Gives seven relative widths, one per column in fields order, summing to 9.1.
     */
    public float[] fieldsPerc() {
        return new float[]{1.5f, 1.5f, 1.3f, 1.5f, 1.5f, 0.9f, 0.9f};
    }

    /**
     * Gives seven integer widths in the same column order, summing to 550.
     */
    public int[] fieldTab() {
        return new int[]{100, 100, 50, 100, 100, 50, 50};
    }
}
