/*
 * Lists and totals the commitments of parliamentary amendments through a remote client, and
 * exports the same listing as a report. getMovimentacoes and getTotalizadores forward the same
 * filters taken from EmendaParlamentarEmpenhoListParams. export fills a ReportParam with titles,
 * column headers, DTO field names, column widths and sum fields. Its page supplier calls back into
 * getMovimentacoes, so the exporter fetches rows with the same filters as the screen.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.EmendaParlamentarEmpenhoFeignClient;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarEmpenhoListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarEmpenhoTotalDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarEmpenhoListParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

@RequiredArgsConstructor
public class EmendaParlamentarContabilidadeEmpenhoOxyService implements EmendaParlamentarContabilidadeEmpenhoService {

    private final EmendaParlamentarEmpenhoFeignClient feignClient;
    private final BaseExport baseExport;
    private final EntidadeContabilidadeService entidadeService;
    
    @Override
    public Page<EmendaParlamentarEmpenhoListDTO> getMovimentacoes(EmendaParlamentarEmpenhoListParams params, Pageable pageable) {
        // Sends entidade, exercicio, the RSQL filter and the movement date range, plus the
        // pageable, and returns the client's page as is.
        return feignClient.getMovimentacoes(
        		params.entidade(), 
        		params.exercicio(), 
        		params.getRsqlFilter(), 
        		params.dataInicioMovimentacao(), 
        		params.dataFimMovimentacao(), 
        		pageable
        );
    }

    @Override
    public EmendaParlamentarEmpenhoTotalDTO getTotalizadores(EmendaParlamentarEmpenhoListParams params) {
    	// Same filters as getMovimentacoes but without paging, so the totals cover every matching
    	// row.
    	return feignClient.getTotal(
        		params.entidade(), 
        		params.exercicio(), 
        		params.getRsqlFilter(),
        		params.dataInicioMovimentacao(), 
        		params.dataFimMovimentacao()
        );
    }
    
    @Override
	public ModelAndView export(
			final HttpServletRequest request, 
			final HttpServletResponse response, 
			final EmendaParlamentarEmpenhoListParams params, 
			final String exportType,
            final Pageable pageable
    ) throws Throwable {
		ReportParam<EmendaParlamentarEmpenhoListDTO> reportParam = new ReportParam<>();
    	reportParam.setReportTitle("Execução Orçamentária e Financeira de Emendas Parlamentares");
    	reportParam.setClazzDTO(EmendaParlamentarEmpenhoListDTO.class);
    	// The thirteen headers must stay in the same order as the thirteen field names and the
    	// thirteen entries of each width array; for example, "Despesa/Objeto Gasto" pairs with
    	// complementoHistorico.
    	reportParam.setHeaderFields(	
    			"Emenda," + 
    			"Ano," + 
    			"Autoria," + 
    			"Tipo de Transferência," + 
    			"Despesa/Objeto Gasto," + 
    			"CNPJ/CPF," +
    			"Fornecedor," +
    			"Empenho," +
    			"Ano Empenho," +
    			"Empenhado," +
    			"Liquidado," +
    			"Retido," +
    			"Pago"
    	);
    	// These names must match properties of EmendaParlamentarEmpenhoListDTO, the class set
    	// through setClazzDTO.
    	reportParam.setFields(
    			"numeroEmenda," +
    			"anoEmenda," + 
    			"autoria," + 
    			"tipoTransferencia," + 
    			"complementoHistorico," + 
    			"fornecedorDocumento," + 
    			"fornecedorNome," + 
    			"numeroEmpenho," + 
    			"anoEmpenho," + 
    			"empenhado," + 
    			"liquidado," + 
    			"retido," + 
    			"pago"
    	);
    	// Each array holds one entry per column in field order; complementoHistorico gets the
    	// largest values, 2f and 45.
    	reportParam.setWidthsFieldsPerc(new float[] {0.6f, 0.4f, 1.4f, 1f, 2f, 0.9f, 1.6f, 0.6f, 0.5f, 0.8f, 0.8f, 0.7f, 0.8f});
    	reportParam.setWidthsFieldsTab(new int[] {10, 6, 30, 25, 45, 20, 40, 10, 8, 12, 12, 12, 12});
    	reportParam.setFontSize(8f);
    	// The entity name is fetched through EntidadeContabilidadeService for the entidade in the
    	// params.
    	reportParam.setNomeEntidade(entidadeService.findOne(params.entidade()).getNome());
        reportParam.setInitialPageable(pageable);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);
        // The lambda captures params, so every page the exporter requests reuses the caller's
        // filters with only the page request changed.
        reportParam.setPageSupplier(pageRequest -> getMovimentacoes(params, pageRequest));
        // Only the four money columns are summed; each name must appear in the field list above.
        reportParam.setSumFields("empenhado,liquidado,retido,pago");
        return baseExport.toExport(reportParam);
	}
    
}
