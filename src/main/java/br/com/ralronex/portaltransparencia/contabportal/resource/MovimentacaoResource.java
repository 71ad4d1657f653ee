/*
 * Serves movement searches over HTTP. One endpoint returns the matches from MovimentacaoService as
 * JSON. The other turns the same search into an exported report. The report path first loads the
 * entity by id, then may narrow the list by movement type, and fills a ReportParam with title,
 * columns, widths, page and the servlet request and response before handing it to BaseExport.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MovimentacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.MovimentacaoService;
import br.com.ralronex.portaltransparencia.web.rest.params.PesquisaMovimentacaoParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/movimentacao")
public class MovimentacaoResource {

	private final MovimentacaoService movimentacaoService;
	private final BaseExport baseExport;
	private final EntidadeContabilidadeRepository entidadeRepository;

	public MovimentacaoResource(MovimentacaoService movimentacaoService, BaseExport baseExport,
			EntidadeContabilidadeRepository entidadeRepository) {
		this.movimentacaoService = movimentacaoService;
		this.baseExport = baseExport;
		this.entidadeRepository = entidadeRepository;
	}

	/**
	 * Spring only routes here when all four of entidade, exercicio, centroCusto and item appear as
	 * query parameters.
	 */
	@GetMapping(params = { "entidade", "exercicio", "centroCusto", "item" })
	public ResponseEntity<List<MovimentacaoDTO>> findMovimentacoes(PesquisaMovimentacaoParams params) {
		return ResponseEntity.ok(movimentacaoService.findMovimentacoes(params));
	}

	@GetMapping("/report")
	public ModelAndView export(HttpServletRequest request, HttpServletResponse response, PesquisaMovimentacaoParams params) throws Throwable {

		// The null check keeps findOne from being called without an id, so a missing id and an
		// unknown id both end in 404.
		Entidade entidadeObj = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
		if (entidadeObj == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			// Returning null after sendError leaves no view for Spring MVC to render.
			return null;
		}

		// The whole result list becomes one page, so the exporter receives every match rather than
		// a slice.
		Page<MovimentacaoDTO> movimentacoes = new PageImpl<>(movimentacaoService.findMovimentacoes(params));

		ReportParam<MovimentacaoDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setClazzDTO(MovimentacaoDTO.class);
		String tipoMovimentacao = "";
		String nomeHeaderField = "";
		String nomeField = "";
		// Any other tipo, including null, keeps both kinds and leaves the first header and field
		// empty, giving the title "Movimentações de  Almoxarifado" with a double space.
		if ("ENTRADA".equals(params.getTipo())) {
			movimentacoes = new PageImpl<>(movimentacoes.stream()
				.filter((m) -> m.getTipo().equals("ENTRADA"))
				.collect(Collectors.toList()));
			tipoMovimentacao = "Entrada";
			nomeHeaderField = "Fornecedor";
			// Entries show the supplier in the first column, while exits show the consuming cost
			// center.
			nomeField = "fornecedorDescricao";
		} else if ("SAIDA".equals(params.getTipo())) {
			movimentacoes = new PageImpl<>(movimentacoes.stream()
				.filter((m) -> m.getTipo().equals("SAIDA"))
				.collect(Collectors.toList()));
			tipoMovimentacao = "Saída";
			nomeHeaderField = "Consumidor";
			nomeField = "centroCustoConsumoDescricao";
		}
		reportParam.setReportTitle(String.format("Movimentações de %s Almoxarifado", tipoMovimentacao));
		// Headers, field names and both width arrays are positional, so all four must keep eight
		// items in the same order.
		reportParam.setHeaderFields(String.format("%s,Data,Número,Número Nota,Quantidade,Unidade,Valor Unitário,Valor Total", nomeHeaderField));
		reportParam.setFields(String.format("%s,data,numero,numeroNota,quantidade,unidade,valorUnitario,valorTotal", nomeField));
		// Relative widths give the first column 3 of 10 parts, or 30%, and each other column 10%.
		float[] fieldsPerc = { 3, 1, 1, 1, 1, 1, 1, 1 };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 100, 20, 20, 20, 20, 20, 20, 20 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setPage(movimentacoes);
		reportParam.setFontSize(6f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(params.getExportType());

		return baseExport.toExport(reportParam);
	}

}
