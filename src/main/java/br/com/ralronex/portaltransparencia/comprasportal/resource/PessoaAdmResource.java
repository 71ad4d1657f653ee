/*
 * Serves the list of suspended suppliers under /api/pessoaadm, both as paged JSON and as an
 * exported report. Both paths query PessoaAdmService.findPessoasAdm with the bound
 * FindPessoaAdmParams. The report path wraps that call in a page supplier inside a ReportParam and
 * lets BaseExport produce the ModelAndView, while EntidadeContabilidadeRepository supplies the
 * entity name for the header.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PessoaAdmDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPessoaAdmParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.PessoaAdmService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.Objects;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/pessoaadm")
public class PessoaAdmResource {

	private final PessoaAdmService pessoaAdmService;
	private final EntidadeContabilidadeRepository entidadeRepository;
	private final BaseExport baseExport;

	public PessoaAdmResource(PessoaAdmService pessoaAdmService,
							 EntidadeContabilidadeRepository entidadeRepository, BaseExport baseExport) {
		this.pessoaAdmService = pessoaAdmService;
		this.entidadeRepository = entidadeRepository;
		this.baseExport = baseExport;
	}

	/**
	 * Returns the service's page unchanged; the filtering and paging rules live in the service and
	 * in the validated params.
	 */
	@GetMapping
	ResponseEntity<Page<PessoaAdmDTO>> findPessoasAdm(@Valid FindPessoaAdmParams params, Pageable pageable){
		return ResponseEntity.ok(pessoaAdmService.findPessoasAdm(params, pageable));
	}

	/**
	 * entidade is a separate optional query parameter used only to look up the header name. It is
	 * not copied into params, so it does not filter the rows. If it is absent or matches no
	 * entity, nomeEntidade stays unset.
	 */
	@GetMapping("/report")
	public ModelAndView findAllExport(HttpServletRequest request, HttpServletResponse response,
									  @RequestParam(required = false) Long entidade,
									  @Valid FindPessoaAdmParams params, Pageable pageable) throws Throwable {
		ReportParam<PessoaAdmDTO> reportParam = new ReportParam<>();
		if(Objects.nonNull(entidade)) {
			Optional<Entidade> entidadeObj = entidadeRepository.findById(entidade);
			entidadeObj.ifPresent(entidadeAux -> reportParam.setNomeEntidade(entidadeAux.getNome()));
		}

		reportParam.setReportTitle("Fornecedores Suspensos");
		reportParam.setClazzDTO(PessoaAdmDTO.class);
		// Five labels, five field names and five entries in each width array align by position.
		// For example, the third column, Dt. Início Suspensão, reads dataIniSuspensao with widths
		// 0.7 and 15.
		String headerFields = "Nome, CNPJ/CPF, Dt. Início Suspensão, Dt. Final Suspensão, Observação";
		String fields = "nome,cnpjCpf,dataIniSuspensao,dataFinSuspensao,observacao";
		float[] fieldsPerc = new float[]{1.8f, 1.8f, 0.7f, 0.7f, 1.8f};
		int[] fieldTab = new int[]{100, 100, 15, 15, 100};

		reportParam.setHeaderFields(headerFields);
		reportParam.setFields(fields);
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		reportParam.setWidthsFieldsTab(fieldTab);
		// Each page the exporter fetches reuses these params; only the page request changes.
		reportParam.setPageSupplier(pageRequest -> pessoaAdmService.findPessoasAdm(params, pageRequest));
		reportParam.setInitialPageable(pageable);
		reportParam.setFontSize(8f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(params.getExportType());

		return baseExport.toExport(reportParam);
	}

}
