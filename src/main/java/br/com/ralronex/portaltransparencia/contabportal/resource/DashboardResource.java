/*
 * Serves the dashboard's read-only JSON endpoints under /api/dashboard, each taking the entity and
 * fiscal year from request headers. Every handler builds a fresh FindReceitaParams, resolves the
 * entity through EntidadeContabilidadeService, sets the year and hands the params to one
 * DashboardService query, returning its result with status 200. Most handlers also copy the
 * configured number of days when a configuration exists. Only the monthly
 * revenue-versus-commitment handler adds the annual-summary retention flag, which it reads from
 * the portal parameters. Nothing is kept between requests beyond the injected services.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ConfiguracaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.DashboardService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;

import com.google.common.base.Strings;

import java.util.List;
import java.util.Optional;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/dashboard")
public class DashboardResource {

    /**
     * Runs every dashboard query; each handler ends in exactly one call to it.
     */
    private final DashboardService service;
    /**
     * Supplies the optional configuration from which numeroDias is copied.
     */
    private final ConfiguracaoService configuracaoService;
    /**
     * Turns the header entity id into an entity whose own id is what the queries receive.
     */
    private final EntidadeContabilidadeService entidadeService;
    /**
     * Read only by getConsideraRetencaoResumoAnual, for the retention parameter.
     */
    private final PortalParametroService portalParametroService;

    public DashboardResource(DashboardService service, ConfiguracaoService configuracaoService,
            EntidadeContabilidadeService entidadeService, PortalParametroService portalParametroService) {
        this.service = service;
        this.configuracaoService = configuracaoService;
        this.entidadeService = entidadeService;
        this.portalParametroService = portalParametroService;
    }

    /**
     * Looks up the annual-summary retention parameter for the entity and year already stored in
     * params, so both must be set before this is called. A missing parameter comes back as null
     * and is turned into the empty string, so callers never see null; with no stored value the
     * result is "".
     */
    private String getConsideraRetencaoResumoAnual(FindReceitaParams params) {
        String paramConsideraRetencao = portalParametroService.getPortalParametroValor(params.getEntidade(), params.getExercicio(), Parametros.PARAM_RESUMO_ANUAL_CONSIDERA_RETENCAO);
        return Strings.nullToEmpty(paramConsideraRetencao);
    }

    @GetMapping("/arrecadacao-despesa")
    public ResponseEntity<List<ReceitaDTO>> findReceitasEmpenhosPorMes(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio) {
        FindReceitaParams params = new FindReceitaParams();
        // The id of the entity returned by the service, not the raw header value, is what the
        // query works with.
        params.setEntidade(entidadeService.getEntidadeSelecionada(entidade).getId());
        params.setExercicio(exercicio);
        // Must follow the two setters above, because the lookup reads entity and year back out of
        // params.
        params.setConsideraRetencaoResumoAnual(getConsideraRetencaoResumoAnual(params));

        // Without a configuration, numeroDias keeps whatever FindReceitaParams holds by default
        // and the query runs without a days setting.
        Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
        configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));

        return ResponseEntity.ok(service.findReceitasEmpenhadosPorMes(params));
    }

    /**
     * Unlike the handlers that follow, sets neither numeroDias nor the retention flag; only entity
     * and year reach the service.
     */
    @GetMapping("/receita")
    public ResponseEntity<?> getReceitaValorAtualizado(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio) {
        FindReceitaParams params = new FindReceitaParams();
        params.setEntidade(entidadeService.getEntidadeSelecionada(entidade).getId());
        params.setExercicio(exercicio);

        return ResponseEntity.ok(service.getReceitaValorAtualizado(params));
    }

    /**
     * Same flow as the monthly handler, minus the retention flag.
     */
    @GetMapping("/despesa")
    public ResponseEntity<?> getDespesaValorAtualizado(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio) {
        FindReceitaParams params = new FindReceitaParams();
        params.setEntidade(entidadeService.getEntidadeSelecionada(entidade).getId());
        params.setExercicio(exercicio);

        Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
        configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));

        return ResponseEntity.ok(service.getDespesaValorAtualizado(params));
    }

    /**
     * The personnel, education and health handlers share this exact shape and differ only in the
     * service method they call.
     */
    @GetMapping("/pessoal")
    public ResponseEntity<?> findGastosPessoal(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio) {
        FindReceitaParams params = new FindReceitaParams();
        params.setEntidade(entidadeService.getEntidadeSelecionada(entidade).getId());
        params.setExercicio(exercicio);

        Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
        configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));

        return ResponseEntity.ok(service.findGastosPessoal(params));
    }

    @GetMapping("/educacao")
    public ResponseEntity<?> findGastosEducacao(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio) {
        FindReceitaParams params = new FindReceitaParams();
        params.setEntidade(entidadeService.getEntidadeSelecionada(entidade).getId());
        params.setExercicio(exercicio);

        Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
        configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));

        return ResponseEntity.ok(service.findGastosEducacao(params));
    }

    @GetMapping("/saude")
    public ResponseEntity<?> findGastosSaude(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio) {
        FindReceitaParams params = new FindReceitaParams();
        params.setEntidade(entidadeService.getEntidadeSelecionada(entidade).getId());
        params.setExercicio(exercicio);

        Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
        configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));

        return ResponseEntity.ok(service.findGastosSaude(params));
    }

    /**
     * Like /receita, passes only entity and year, with no days setting, and returns the monthly
     * rows as ReceitaDTO.
     */
    @GetMapping("/receita-dashboard")
    public ResponseEntity<List<ReceitaDTO>> findReceitasDashBoardPorMes(@RequestHeader("entidade") Long entidade, 
         @RequestHeader("exercicio") Long exercicio) {
        FindReceitaParams params = new FindReceitaParams();
        params.setEntidade(entidadeService.getEntidadeSelecionada(entidade).getId());
        params.setExercicio(exercicio);

        return ResponseEntity.ok(service.findReceitasDashBoardPorMes(params));
    }
}
