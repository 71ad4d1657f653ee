/*
 * Declares the operations for loading ServidorDTO listings and related data: payroll items, time
 * records, overtime, swaps, disciplinary processes, interns and ceded servants. Most operations
 * take a ServidorParams filter and return a list, a page or an optional. Implementations choose
 * the data source, and utilizaWebService and isIntegradoOxy expose that choice to callers. The one
 * default method, exportReport, turns an already loaded page into a report using
 * findNomeEntidadeById, isIntegradoOxy, utilizaWebService and getBaseExport, so every
 * implementation gets export without further code.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.HorasExtrasDetalhesDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PermutaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ProcessoDisciplinarDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.RegistroPontoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosPensaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorResumoNaturezaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidoresHorasExtrasDTO;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresCedidosRespostaResult;
import br.com.ralronex.portaltransparencia.web.rest.params.HorasExtrasDetalhesParams;
import br.com.ralronex.portaltransparencia.web.rest.params.PermutaParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ProcessoAdministrativoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorCedidoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface ServidorService {
    Page<ServidorDTO> loadServidores(ServidorParams servidorParams, Pageable pageable);

    Page<ServidorDTO> loadAposentadosPensionistas(ServidorParams servidorParams, Pageable pageable);

    List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams servidorParams);

    List<RegistroPontoDTO> loadRegistroPonto(ServidorParams servidorParams);

    List<String> getSituacoes(Long entidade, Long exercicio);

    List<ServidorResumoNaturezaDTO> loadServidoresResumoNatureza(ServidorParams servidorParams);

    Optional<ServidorDadosPensaoDTO> loadPensaoServidor(ServidorParams servidorParams);

    boolean utilizaWebService(Long entidadeId, Long exercicioId);

    Optional<ServidorDTO> loadServidor(ServidorParams servidorParams);

    Optional<ServidoresHorasExtrasDTO> loadServidoresHorasExtras(ServidorParams servidorParams);

    Page<PermutaDTO> loadPermutas(PermutaParams permutaParams, Pageable pageable);

    List<HorasExtrasDetalhesDTO> loadHorasExtrasDetalhes(HorasExtrasDetalhesParams params);

    List<PortalTransparenciaLotacaoDTO> findVerbas(Long tpPessoaVerba, ServidorParams servidorParams);

    List<PortalTransparenciaLotacaoServidorDTO> findVerbaDetalhes(Long cdPessoa, ServidorParams params);

    String findNomeEntidadeById(Long entidadeId);

    BaseExport getBaseExport();

    Boolean isIntegradoOxy();

    Page<ProcessoDisciplinarDTO> loadProcessosDisciplinares(ProcessoAdministrativoParams processoAdministrativoParams, Pageable pageable);

    List<EstagiarioDTO> loadEstagiarios(ServidorParams servidorParams, Pageable pageable);

    GetServidoresCedidosRespostaResult loadServidoresCedidos(ServidorCedidoParams servidorCedidoParams);

    /**
     * Builds the ReportParam for exporting one page of servants. The column layout is chosen by
     * overwriting a default set of values in order, so the web-service layout wins whenever
     * utilizaWebService is true, whatever isIntegradoOxy returns. The method declares Throwable so
     * that anything toExport throws reaches the caller.
     */
    default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response, ServidorParams servidorParams, Page<ServidorDTO> servidoresPage) throws Throwable {
        ReportParam<ServidorDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(findNomeEntidadeById(servidorParams.getEntidade()));
        reportParam.setReportTitle("Servidores");
        reportParam.setClazzDTO(ServidorDTO.class);

        // Default layout, kept only when isIntegradoOxy is true and the web service is off. It has
        // nine headers, nine property names and nine entries in each width array, matched by
        // position, so a new column needs an entry in all four.
        String headerFields = "Nome,Matrícula,Situação,Admissão,Desligamento,Cargo,Classe,Natureza,Lotação";
        String fields = "nome,matricula,situacao,dataAdmissao,dataFimContrato,descricaoCargo,descricaoClasse,descricaoNatureza,descricaoLotacao";
        float[] fieldsPerc = new float[]{1.5f, 1f, 1f, 1f, 1.3f, 1.5f, 1.3f, 1.5f, 1.5f};
        int[] fieldTab = new int[]{100, 20, 20, 20, 20, 100, 100, 100, 100};
        // The negation unboxes the Boolean, so isIntegradoOxy must not return null. Without the
        // integration the layout drops to eight columns: Natureza joins the Classe column, and
        // Desligamento reads dataDemissao instead of dataFimContrato.
        if(!isIntegradoOxy()) {
            headerFields = "Nome,Matrícula,Situação,Admissão,Desligamento,Cargo/Função,Classe/Natureza,Lotação";
            fields = "nome,matricula,situacao,dataAdmissao,dataDemissao,descricaoCargo,descricaoClasse,descricaoLotacao";
            fieldsPerc = new float[]{1.5f, 0.9f, 1f, 0.9f, 0.9f, 1.5f, 1.8f, 1.8f};
            fieldTab = new int[]{100, 20, 20, 20, 20, 100, 100, 100};
        }
        // This check runs last, so it replaces either layout above with six columns, adding
        // vinculo and dropping the dates, classe and natureza.
        if (utilizaWebService(servidorParams.getEntidade(), servidorParams.getExercicio())) {
            headerFields = "Nome,Matrícula,Situação,Vínculo,Cargo,Lotação";
            fields = "nome,matricula,situacao,vinculo,descricaoCargo,descricaoLotacao";
            fieldsPerc = new float[]{1.5f, 0.9f, 1f, 1f, 1.5f, 1.8f};
            fieldTab = new int[]{100, 20, 20, 100, 100, 100};
        }

        reportParam.setHeaderFields(headerFields);
        reportParam.setFields(fields);
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPage(servidoresPage);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(servidorParams.getExportType());
        // The record cap is the page's requested size, not the number of rows it holds. A Pageable
        // of size 50 gives maxRecord 50 even when fewer rows came back.
        reportParam.setMaxRecord(servidoresPage.getSize());

        return getBaseExport().toExport(reportParam);
    }
}
