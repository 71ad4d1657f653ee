/*
 * Spring REST controller that serves read-only vehicle data under /api/veiculos by delegating
 * every query to VeiculoService and wrapping the result in a 200 OK response. Most handlers take
 * the entity and fiscal year from request headers and copy them into a bound params object before
 * calling the service. The report handler instead takes them as query parameters. It describes the
 * vehicle listing's columns in a ReportParam, which it hands to BaseExport together with a
 * callback that re-runs the same service query page by page. The controller holds no state beyond
 * its three injected collaborators.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoManutencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoListDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.VeiculoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.VeiculoService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/veiculos")
public class VeiculoResource {

    /**
     * Set once through the constructor; every handler reads only these collaborators, so the
     * controller keeps no per-request state.
     */
    private final VeiculoService veiculoService;
    private final BaseExport baseExport;
    private final EntidadeContabilidadeRepository entidadeRepository;

    @Autowired
    public VeiculoResource(VeiculoService veiculoService,
            BaseExport baseExport,
            EntidadeContabilidadeRepository entidadeRepository) {
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.veiculoService = veiculoService;
    }

    /**
     * Both headers are required, so Spring rejects a request missing either one before this runs.
     * The optional search is passed through as null when absent, and paging and sorting come from
     * the bound Pageable.
     */
    @GetMapping
    public ResponseEntity<Page<VeiculoListDTO>> findVeiculos(@RequestHeader("entidade") Long entidade,
                                                           @RequestHeader("exercicio") Long exercicio,
                                                           Pageable pageable,
                                                           @RequestParam(value = "search", required = false) String search) {
        return ResponseEntity.ok(veiculoService.findByEntidade(entidade, exercicio, search, pageable));
    }

    /**
     * VeiculoParams is bound from query parameters. The header entity is only a fallback: with
     * header entidade=5 and query entidade=7, the service receives 7. No fiscal year is set here.
     */
    @GetMapping("/veiculo")
    public ResponseEntity<VeiculoDTO> loadVeiculo(@RequestHeader("entidade") Long entidade, VeiculoParams params) {
        if (params.getEntidade() == null) {
            params.setEntidade(entidade);
        }
        return ResponseEntity.ok(veiculoService.findVeiculo(params));
    }

    /**
     * Unlike the other handlers, entity and fiscal year arrive as query parameters, and exercicio
     * may be absent, in which case null reaches the service unchanged.
     */
    @GetMapping("/report")
    public ModelAndView findVeiculoExport(HttpServletRequest request,
                                        HttpServletResponse response,
                                        Pageable pageable,
                                        @RequestParam("entidade") Long entidade,
                                        @RequestParam(value = "exercicio", required = false) Long exercicio,
                                        @RequestParam(value = "search", required = false) String search,
                                        @RequestParam("exportType") String exportType) throws Throwable {
        // The entity is looked up only to print its name on the report. An unknown id ends the
        // request with 404.
        Entidade entidadeObj = entidadeRepository.findOne(entidade);
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            // Returning null after sendError means no view is rendered, since the response is
            // already committed.
            return null;
        }
        ReportParam<VeiculoListDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Listagem de Veículos");
        reportParam.setClazzDTO(VeiculoListDTO.class);
        // Header labels and field names are comma-separated lists matched by position. Both widths
        // arrays below also have six entries in the same column order, so adding or removing a
        // column means changing all four together.
        reportParam.setHeaderFields("Veículo,Placa,Chassi,Renavan,Aquisição,Centro Custo");
        reportParam.setFields("descricao,placa,chassi,renavan,dataAquisicao,centroCusto");
        float[] fieldsPerc = {3f, 1.2f, 1.8f, 1f, 1f, 2f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {100, 10, 50, 20, 20, 100};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The exporter calls this with each Pageable it needs. Because it captures the same
        // entidade, exercicio and search and calls the same service method as findVeiculos, the
        // report holds the same rows as the paged listing.
        reportParam.setPageSupplier(currentPageable -> {
            return veiculoService.findByEntidade(entidade, exercicio, search, currentPageable);
        });
        // The request's own paging is the starting point the exporter receives before it asks the
        // supplier for more.
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // exportType is passed on unchecked; what values are accepted depends on BaseExport.
        reportParam.setReportType(exportType);

        // Whatever BaseExport returns, including what it writes to the response, is what the
        // client gets.
        return baseExport.toExport(reportParam);
    }

    /**
     * Entity follows the same fallback rule as loadVeiculo, but the fiscal year is always
     * overwritten by the header, so an exercicio query parameter has no effect.
     */
    @GetMapping("/gastos")
    public ResponseEntity<List<VeiculoGastoDTO>> findGastosVeiculo(@RequestHeader("entidade") Long entidade,
                                                                   @RequestHeader("exercicio") Long exercicio,
                                                                   VeiculoParams params) {
        if (params.getEntidade() == null) {
            params.setEntidade(entidade);
        }
        params.setExercicio(exercicio);
        List<VeiculoGastoDTO> gastos = veiculoService.getGastosVeiculo(params);
        return ResponseEntity.ok(gastos);
    }

    /**
     * Takes no headers, so the alienation types returned are not filtered by entity or fiscal
     * year.
     */
    @GetMapping("/tipo-alienacao")
    public ResponseEntity<List<PatrimonioAlienacao>> findPatrimonioAlienacao() {
        return ResponseEntity.ok(veiculoService.findAlienacoes());
    }

    /**
     * Same parameter handling as findGastosVeiculo: query entity wins over the header, and the
     * fiscal year always comes from the header.
     */
    @GetMapping("/manutencao")
    public ResponseEntity<List<VeiculoGastoManutencaoDTO>> findGastosManutencaoByVeiculo(@RequestHeader("entidade") Long entidade,
                                                                   @RequestHeader("exercicio") Long exercicio,
                                                                   VeiculoParams params) {
        if (params.getEntidade() == null) {
            params.setEntidade(entidade);
        }
        params.setExercicio(exercicio);
        return ResponseEntity.ok(veiculoService.findGastosManutencaoByVeiculo(params));
    }

    /**
     * Same entity fallback and forced fiscal year as the other expense endpoints, delegating to
     * the tyre query.
     */
    @GetMapping("/pneu")
    public ResponseEntity<List<VeiculoGastoManutencaoDTO>> findGastosPneuByVeiculo(@RequestHeader("entidade") Long entidade,
                                                                                   @RequestHeader("exercicio") Long exercicio,
                                                                                   VeiculoParams params) {
        if (params.getEntidade() == null) {
            params.setEntidade(entidade);
        }
        params.setExercicio(exercicio);
        return ResponseEntity.ok(veiculoService.findGastosPneuByVeiculo(params));
    }

    /**
     * Same entity fallback and forced fiscal year, delegating to the battery query.
     */
    @GetMapping("/bateria")
    public ResponseEntity<List<VeiculoGastoManutencaoDTO>> findGastosBateriaByVeiculo(@RequestHeader("entidade") Long entidade,
                                                                                   @RequestHeader("exercicio") Long exercicio,
                                                                                   VeiculoParams params) {
        if (params.getEntidade() == null) {
            params.setEntidade(entidade);
        }
        params.setExercicio(exercicio);
        return ResponseEntity.ok(veiculoService.findGastosBateriaByVeiculo(params));
    }

    /**
     * Same entity fallback and forced fiscal year, delegating to the fuelling query. The result is
     * held in a local only before wrapping.
     */
    @GetMapping("/abastecimento")
    public ResponseEntity<List<VeiculoGastoManutencaoDTO>> findGastosAbastecimentoByVeiculo(@RequestHeader("entidade") Long entidade,
                                                                                  @RequestHeader("exercicio") Long exercicio,
                                                                                  VeiculoParams params) {
        if (params.getEntidade() == null) {
            params.setEntidade(entidade);
        }
        params.setExercicio(exercicio);
        List<VeiculoGastoManutencaoDTO> gastosAbastecimentoByVeiculo = veiculoService.findGastosAbastecimentoByVeiculo(params);
        return ResponseEntity.ok(gastosAbastecimentoByVeiculo);
    }

    /**
     * Same entity fallback and forced fiscal year, delegating to the parts query.
     */
    @GetMapping("/peca")
    public ResponseEntity<List<VeiculoGastoManutencaoDTO>> findGastosPecaByVeiculo(@RequestHeader("entidade") Long entidade,
                                                                                  @RequestHeader("exercicio") Long exercicio,
                                                                                  VeiculoParams params) {
        if (params.getEntidade() == null) {
            params.setEntidade(entidade);
        }
        params.setExercicio(exercicio);
        return ResponseEntity.ok(veiculoService.findGastosPecaByVeiculo(params));
    }

    /**
     * Uses FindExercicioParams instead of VeiculoParams. Here both entity and fiscal year are
     * always overwritten from the headers, so query values for either are ignored, unlike the
     * fallback used for entity elsewhere.
     */
    @GetMapping("/ultimas-atualizacoes")
    public ResponseEntity<List<UltimaAtualizacaoDTO>> findUltimaAtualizacao(@RequestHeader("entidade") Long entidade,
                                                                            @RequestHeader("exercicio") Long exercicio,
                                                                            FindExercicioParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(veiculoService.findUltimaAtualizacao(params));
    }
}
