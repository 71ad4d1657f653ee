/*
 * Declares lookups for inactive servants (inativos) as ServidorDTO pages, single records and
 * earnings-and-deductions lists, plus a default exportReport. The implementation supplies the
 * entity-name lookup, the BaseExport and isIntegradoOxy. The export's column layout is chosen
 * here, not by the implementation: isIntegradoOxy decides between a six-column and an eight-column
 * layout before the ReportParam goes to the exporter.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface InativoService {

    Page<ServidorDTO> loadInativos(ServidorParams params, Pageable pageable);

    Optional<ServidorDTO> loadInativo(ServidorParams servidorParams);

    List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams servidorParams);

    String findNomeEntidadeById(Long id);

    BaseExport getBaseExport();

    Boolean isIntegradoOxy();

    default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response, ServidorParams servidorParams,
                                      Pageable initialPageable, Function<Pageable, Page<ServidorDTO>> pageSupplier) throws Throwable {


        ReportParam<ServidorDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(findNomeEntidadeById(servidorParams.getEntidade()));
        reportParam.setReportTitle("Inativos");
        reportParam.setClazzDTO(ServidorDTO.class);

        // The default layout has six headers, six field names, six percentages and six tab widths
        // that pair up by position.
        String headerFields = "Nome,Matrícula,Situação,Cargo,Classe,Lotação";
        String fields = "nome,matricula,situacao,descricaoCargo,descricaoClasse,descricaoLotacao";
        float[] fieldsPerc = new float[]{1.5F, 0.9F, 1F, 1.5F, 1.8F, 1.5F};
        int[] fieldTab = new int[]{100, 20, 20, 100, 100, 100};

        // isIntegradoOxy returns a boxed Boolean that is unboxed here, so a null result throws
        // NullPointerException. When it is true, Admissão and Desligamento are inserted after
        // Situação, growing the layout from 6 to 8 columns. All four values are replaced together
        // so their positions stay aligned.
        if(isIntegradoOxy()) {
            headerFields = "Nome,Matrícula,Situação,Admissão,Desligamento,Cargo,Classe,Lotação";
            fields = "nome,matricula,situacao,dataAdmissao,dataFimContrato,descricaoCargo,descricaoClasse,descricaoLotacao";
            fieldsPerc = new float[]{1.5F, 0.9F, 1F, 0.9F, 1.2F, 1.5F, 1.8F, 1.5F};
            fieldTab = new int[]{100, 20, 20, 20, 20, 100, 100, 100};
        }

        reportParam.setHeaderFields(headerFields);
        reportParam.setFields(fields);
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPageSupplier(pageSupplier);
        reportParam.setInitialPageable(initialPageable);

        // Propriedades Opcionais
        reportParam.setFontSize((float) 8.0);

        // Dados para gerar o arquivo
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(servidorParams.getExportType());

        return getBaseExport().toExport(reportParam);
    }

}
