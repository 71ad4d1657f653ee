/*
 * Serves diária records, filtered by entity and fiscal year, through DiariaService. The paged,
 * full-list and total endpoints copy the entidade and exercicio headers into FindPessoalParams
 * before delegating. The single-record, attachment and secretaria lookups are chosen by required
 * query parameters. The export endpoint loads one capped page and chooses among four column
 * layouts by reading two global portal parameters. It then hands the ReportParam to BaseExport.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoObjetivoDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoSecretariaDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.DiariaService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/diarias")
public class DiariaResource {

	private final DiariaService diariaService;
	private final PortalParametroService portalParametroService;
	private final BaseExport baseExport;
    /**
     * Provides the maximum number of rows an export may contain.
     */
    private final RalronexProperties ralronexProperties;

    private final EntidadeContabilidadeRepository entidadeRepository;
	/**
	 * Resolves the selected entity for the export before its name is loaded.
	 */
	private final EntidadeContabilidadeService entidadeService;

	public DiariaResource(DiariaService diariaService, PortalParametroService portalParametroService, BaseExport baseExport, RalronexProperties ralronexProperties, EntidadeContabilidadeRepository entidadeRepository, EntidadeContabilidadeService entidadeService) {
		this.diariaService = diariaService;
		this.portalParametroService = portalParametroService;
		this.baseExport = baseExport;
        this.ralronexProperties = ralronexProperties;
		this.entidadeRepository = entidadeRepository;
		this.entidadeService = entidadeService;
	}
	
	/**
	 * Pageable is bound from the request's paging and sort query parameters. The header values are
	 * set after binding, so they override any entidade or exercicio in the query string.
	 */
	@GetMapping
	public ResponseEntity<Page<DiariaPessoalDTO>> findDiarias(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, FindPessoalParams params, Pageable pageable) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(diariaService.findDiarias(params, pageable));
	}

	@GetMapping("/diariasWithoutQuantidade")
	public ResponseEntity<List<DiariaPessoalDTO>> findDiariasWithoutQuantidade(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, FindPessoalParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(diariaService.findDiariasWithoutQuantidade(params));
	}

	/**
	 * Reads no headers, so FindPessoalParams must carry entidade, exercicio and exportType from
	 * the query string.
	 */
	@GetMapping("/report")
	public ModelAndView findDiariasExport(HttpServletRequest request, HttpServletResponse response, FindPessoalParams params, Pageable pageable) throws Throwable {

		// Always asks for page 0, with the configured maximum as the page size, and keeps only the
		// client's sort. For example, with a maximum of 5000 and ?page=3&size=20&sort=nome, the
		// request becomes page 0, size 5000, sorted by nome. Rows beyond the maximum are not
		// exported.
		PageRequest pageRequest = PageRequest.of(0, ralronexProperties.getReport().getMaximoRegistros().intValue(), pageable.getSort());

		Page<DiariaPessoalDTO> diariasPage = diariaService.findDiarias(params, pageRequest);
		// The id comes from entidadeService.getEntidadeSelecionada; the repository then reloads
		// the Entidade to read its name.
		Entidade entidadeObj = entidadeRepository.findOne(entidadeService.getEntidadeSelecionada(params.getEntidade()).getId());

		ReportParam<DiariaPessoalDTO> reportParam = new ReportParam<>();
		reportParam.setNomeEntidade(entidadeObj.getNome());
		reportParam.setReportTitle("Diárias");
		reportParam.setClazzDTO(DiariaPessoalDTO.class);

		// Default layout of eleven columns, used when neither portal parameter is enabled. The
		// headers, fields and both width arrays are parallel and must keep the same length in
		// every branch.
		String headerFields = "Entidade,Empenho,Nome,Objetivo,Data Saída,Data Retorno,Destino,Qtde,Médio ou Unitário,Valor Total,Valor Anulado";
		String fields = "entidade,displayEmpenho,nome,motivo,displayDataSaida,displayDataRetorno,destino,quantidadeDiarias,valorUnitario,valorDiarias,valorAnulado";
		float[] fieldsPerc = new float[]{1,1,2,2,1,1,1,1,1,1,1};
		int[] fieldTab = new int[]{15,15,100,100,20,20,10,10,10,20,20};

		// Each mostrar call queries portalParametroService again, so picking a branch can cost up
		// to four lookups. With both enabled, cargo and secretaria are added, and the departure
		// and return dates merge into displayDataSaidaRetorno, giving twelve columns.
		if(this.mostrarSecretaria() && this.mostrarCargo()) {
			headerFields = "Entidade,Empenho,Nome,Objetivo,Cargo/Matricula,Secretaria,Data Saída e Retorno,Destino,Qtde,Unitário,Valor Total,Valor Anulado";
			fields = "entidade,displayEmpenho,nome,motivo,cargo,secretaria,displayDataSaidaRetorno,destino,quantidadeDiarias,valorUnitario,valorDiarias,valorAnulado";
			fieldsPerc = new float[]{1,1,2,2,1,1,1,1,1,1,1,1};
			fieldTab = new int[]{15,15,100,100,50,20,20,10,10,10,20,20};
		}else if (this.mostrarSecretaria()){
			headerFields = "Entidade,Empenho,Nome,Objetivo,Secretaria,Data Saída,Data Retorno,Destino,Qtde,Unitário,Valor Total,Valor Anulado";
			fields = "entidade,displayEmpenho,nome,motivo,secretaria,displayDataSaida,displayDataRetorno,destino,quantidadeDiarias,valorUnitario,valorDiarias,valorAnulado";
			fieldsPerc = new float[]{1,1,2,2,1,1,1,1,1,1,1,1};
			fieldTab = new int[]{15,15,100,100,50,20,20,10,10,10,20,20};
		}else if (this.mostrarCargo()) {
			headerFields = "Entidade,Empenho,Nome,Objetivo,Cargo/Matricula,Data Saída,Data Retorno,Destino,Qtde,Unitário,Valor Total,Valor Anulado";
			fields = "entidade,displayEmpenho,nome,motivo,cargo,displayDataSaida,displayDataRetorno,destino,quantidadeDiarias,valorUnitario,valorDiarias,valorAnulado";
			fieldsPerc = new float[]{1,1,2,2,1,1,1,1,1,1,1,1};
			fieldTab = new int[]{15,15,100,100,50,20,20,10,10,10,20,20};
		}

		reportParam.setHeaderFields(headerFields);
		reportParam.setFields(fields);
	    reportParam.setWidthsFieldsPerc(fieldsPerc);
	    reportParam.setWidthsFieldsTab(fieldTab);
	    // Only valorDiarias is totalled; valorAnulado and the other values are left out.
	    reportParam.setSumFields("valorDiarias");
	    reportParam.setPage(diariasPage);
		reportParam.setFontSize(6.0f);
		reportParam.setRequest(request);
		reportParam.setResponse(response);
		reportParam.setReportType(params.getExportType());

		return baseExport.toExport(reportParam);
	}

	/**
	 * Reads a global parameter that depends on neither entity nor year, and turns its value into a
	 * boolean with SimNao.toBoolean.
	 */
	private boolean mostrarCargo() {
		String paramMostrarCargo = portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MOSTRA_CARGO_DIARIA);
		return SimNao.toBoolean(paramMostrarCargo);
	}

	private boolean mostrarSecretaria() {
		String paramMostrarSecretaria = portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MOSTRA_SECRETARIA_DIRIA);
		return SimNao.toBoolean(paramMostrarSecretaria);
	}

	@GetMapping("/total")
	public ResponseEntity<DiariaPessoalDTO> findTotalDiarias(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, FindPessoalParams params) {
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(diariaService.findTotalDiarias(params));
	}
	
	/**
	 * This mapping is chosen only when all five query parameters are present; otherwise
	 * /api/diarias goes to findDiarias. An empty result becomes RestException.notFound.
	 */
	@GetMapping(params = { "entidade", "exercicio", "empenho", "noLiquidacao", "unidadeOrcamentaria" })
	public ResponseEntity<DiariaPessoalDTO> findDiaria(FindPessoalParams params) {
		return diariaService.findDiaria(params).map(ResponseEntity::ok)
				.orElseThrow(() -> RestException.notFound("Não foi possível encontrar esta diária."));
	}

	/**
	 * Needs four query parameters. unidadeOrcamentaria is not among them, unlike the single-record
	 * lookup above.
	 */
	@GetMapping(value = "/arquivos", params = {"entidade", "exercicio", "empenho", "noLiquidacao"})
	public ResponseEntity<List<ArquivoPessoalDTO>> findArquivos(FindPessoalParams params) {
		return ResponseEntity.ok(diariaService.findArquivos(params));
	}
	
	@GetMapping("/objetivos-diaria")
	public ResponseEntity<List<TipoObjetivoDiariaDTO>> getTiposObjetivoDiaria(){
		return ResponseEntity.ok(diariaService.getTiposObjetivoDiaria());
	}
	
	/**
	 * Entidade, exercicio and descricao are required query parameters here, not headers.
	 */
	@GetMapping(value = "/secretarias-diaria", params = { "entidade", "exercicio", "descricao" })
	public ResponseEntity<List<TipoSecretariaDiariaDTO>> getTiposSecretariaDiaria(FindPessoalParams params){
		return ResponseEntity.ok(diariaService.getTiposSecretariaDiaria(params));
	}
}
