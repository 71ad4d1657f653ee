/*
 * Serves alvará records under /api/alvara through AlvaraService. The list, detail and detail-files
 * endpoints copy the entidade and exercicio headers into AlvaraParams before delegating, so those
 * headers override query values. The report endpoint takes entidade from the query string and
 * throws a not-found RestException when it is absent or unknown. Otherwise it builds a ReportParam
 * whose supplier reruns the paged list query and passes it to BaseExport. getArquivo writes a
 * stored file by id, or fails with not found.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.utils.web.ResponseUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AlvaraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AlvaraParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.AlvaraService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/alvara")
public class AlvaraResource {

	private final AlvaraService service;
	private final BaseExport baseExport;
	private final EntidadeContabilidadeRepository entidadeRepository;

	@Autowired
	public AlvaraResource(AlvaraService service, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository) {
		this.service = service;
		this.baseExport = baseExport;
		this.entidadeRepository = entidadeRepository;
	}

	@GetMapping
	public ResponseEntity<Page<AlvaraDTO>> findAlvaras(@RequestHeader("entidade") Long entidade,
													   @RequestHeader("exercicio") Long exercicio,
													   AlvaraParams params, Pageable pageable){
		params.setEntidade(entidade);
		params.setExercicio(exercicio);

		return ResponseEntity.ok(service.findAlvaras(params, pageable));
	}

	@GetMapping(value = "/detalhe")
	public ResponseEntity<AlvaraDTO> findAlvara(@RequestHeader("entidade") Long entidade,
													   @RequestHeader("exercicio") Long exercicio,
													   AlvaraParams params, Pageable pageable){
		params.setEntidade(entidade);
		params.setExercicio(exercicio);

		// The params alone select the record; findAlvara receives no paging. Whatever the service
		// returns is sent with status 200, and a null result becomes an empty body.
		return ResponseEntity.ok(service.findAlvara(params));
	}

	@GetMapping(value = "/detalhe/arquivos")
	public ResponseEntity<List<AlvaraDTO>> findAlvaraArquivos(@RequestHeader("entidade") Long entidade,
												@RequestHeader("exercicio") Long exercicio,
												AlvaraParams params, Pageable pageable){
		params.setEntidade(entidade);
		params.setExercicio(exercicio);

		// The result is a list of AlvaraDTO, not ArquivoDTO, and no paging is applied.
		return ResponseEntity.ok(service.findAlvaraArquivos(params));
	}

	@GetMapping(value = "/report")
	public ModelAndView findObrasExport(HttpServletRequest request, HttpServletResponse response,
			@Valid AlvaraParams params, Pageable pageable) throws Throwable {

		// Entidade comes from the query parameters here, not from a header. A missing id skips
		// findOne, and a missing or unknown id throws RestException.notFound, unlike the 400 reply
		// of the ajuda-custo report.
		Entidade entidade = params.getEntidade() == null ? null : entidadeRepository.findOne(params.getEntidade());
		if (Objects.isNull(entidade)) {
			throw RestException.notFound("Entidade não encontrada!");
		}

		ReportParam<AlvaraDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidade.getNome());
		reportParam.setReportTitle("Alvaras");
		reportParam.setClazzDTO(AlvaraDTO.class);
		// Labels and field names pair by position: Razão Social shows nome, Nome Fantasia shows
		// nomeFantasia, and the third column shows cnpjCpf. Both width arrays below list one value
		// per column in that order.
		reportParam.setHeaderFields("Razão Social,Nome Fantasia,CPNJ/CPF");
		reportParam.setFields("nome,nomeFantasia,cnpjCpf");
		float[] fieldsPerc = { 1.2f, 1.2f, 1.0f };
		reportParam.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 200, 200, 100 };
		reportParam.setWidthsFieldsTab(fieldTab);
		reportParam.setInitialPageable(pageable);

		// The lambda captures params as bound from the query string. Unlike findAlvaras, exercicio
		// is not filled from a header, so every exported page uses whatever exercicio the query
		// supplied.
		reportParam.setPageSupplier(pageRequest -> service.findAlvaras(params, pageRequest));

		reportParam.setFontSize(6f);

		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(params.getExportType());

		return baseExport.toExport(reportParam);
	}

	@RequestMapping(method = RequestMethod.GET, value = "/arquivo/{id}")
	public void getArquivo(@PathVariable Long id, HttpServletResponse response) throws IOException {
		ArquivoDTO arquivo = this.service.getArquivo(id);
		// The download name depends only on the id, e.g. id 42 gives Arquivo42; the extension is
		// passed separately from the record.
		String nomeGenerico = "Arquivo" + id;

		// The record and its arquivoFisico must both be present. A record without content is
		// reported as not found, just like an unknown id.
		if (Objects.nonNull(arquivo) && Objects.nonNull(arquivo.getArquivoFisico())) {
			ResponseUtils.writePdfToResponse(response, arquivo.getArquivoFisico(), nomeGenerico, arquivo.getExtensao());
		} else {
			throw RestException.notFound("Arquivo não encontrado!");
		}
	}
}
