/*
 * Serves read-only GET endpoints under /parametros that return portal settings, menus and attached
 * documents, each delegating to MenuService or PortalParametroService and wrapping the result in a
 * ResponseEntity. Most routes take entidade and exercicio as path segments, one route reads them
 * from request headers and two fetch them through ContextHolder. Document routes share one
 * pattern: a null file from the service becomes 204 No Content, anything else 200 with the file as
 * body. Parameter lists are filtered here against lists held in Parametros.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.web.request.ContextHolder;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.EloPortalParametroTextoDTO;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoInterface;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MenuDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.MenuService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/parametros")
public class PortalParametroResource {

    /**
     * Both services come in through the constructor and are never reassigned, so the controller
     * holds no per-request state.
     */
    private final MenuService menuService;
    private final PortalParametroService portalParametroService;

    public PortalParametroResource(MenuService menuService, PortalParametroService portalParametroService) {
        this.menuService = menuService;
        this.portalParametroService = portalParametroService;
    }

    @GetMapping(value = "/menu/{entidade}/{exercicio}")
    public ResponseEntity<List<MenuDTO>> getMenu(@PathVariable Long entidade, @PathVariable Long exercicio) {

        List<MenuDTO> menus = menuService.getMenuSelecionado(entidade, exercicio);

        // Sorting by id only orders the calls to orderSubmenus; sorted works on a stream, not on
        // the list, so the list returned keeps the order the service gave, carrying whatever
        // orderSubmenus changed on each menu.
        menus.stream().sorted((o1, o2) -> o1.getId().compareTo(o2.getId())).forEach(MenuDTO::orderSubmenus);

        return ResponseEntity.ok(menus);
    }

    @GetMapping(value = "/{entidade}/{exercicio}")
    public ResponseEntity<List<PortalParametroContabil>> getParametros(@PathVariable Long entidade,
                                                                       @PathVariable Long exercicio) {

        // Drops every parameter whose idParametro equals an entry of
        // Parametros.getParametrosOcultos(); for example, if that list holds ids 3 and 7 and the
        // service returns ids 1, 3 and 5, the response holds 1 and 5.
        return ResponseEntity.ok(portalParametroService.getParametros(entidade, exercicio).stream()
                .filter(parametro -> Parametros.getParametrosOcultos().stream().noneMatch(parametroOculto -> parametro.getIdParametro().equals(parametroOculto)))
                .collect(Collectors.toList()));
    }

    @GetMapping(value = "/leiesic/{entidade}/{exercicio}")
    public ResponseEntity<ArquivoInterface> getLeiESic(@PathVariable Long entidade, @PathVariable Long exercicio) {
        ArquivoInterface leieSIC = portalParametroService.getLeieSIC(entidade, exercicio);

        // A null from the service becomes 204 with an empty body rather than 200; the same check
        // repeats in every document endpoint below.
        if (Objects.nonNull(leieSIC)) {
            return ResponseEntity.ok(leieSIC);
        }

        return ResponseEntity.noContent().build();
    }

    @GetMapping(value = "/instrucao-normativa/{entidade}/{exercicio}")
    public ResponseEntity<ArquivoInterface> getInstrucaoNormativa(@PathVariable Long entidade,
                                                                  @PathVariable Long exercicio) {
        ArquivoInterface instrucaoNormativa = portalParametroService.getInstrucaoNormativa(entidade, exercicio);

        if (Objects.nonNull(instrucaoNormativa)) {
            return ResponseEntity.ok(instrucaoNormativa);
        }

        return ResponseEntity.noContent().build();
    }

    @GetMapping(value = "/lgpd/{entidade}/{exercicio}")
    public ResponseEntity<ArquivoInterface> getArquivoLGPD(@PathVariable Long entidade, @PathVariable Long exercicio) {
        ArquivoInterface arquivoLGPD = portalParametroService.getArquivoLGPD(entidade, exercicio);

        if (Objects.nonNull(arquivoLGPD)) {
            return ResponseEntity.ok(arquivoLGPD);
        }

        return ResponseEntity.noContent().build();
    }

    /**
     * No path variable or header is read here, so any scoping by entidade or exercicio can only
     * happen inside the service.
     */
    @GetMapping(value = "/leiOrganicaMunicipio")
    public ResponseEntity<ArquivoInterface> getLeiOrganicaMunicipio() {
        ArquivoInterface leiOrganicaMunicipio = portalParametroService.getLeiOrganicaMunicipio();

        if (Objects.nonNull(leiOrganicaMunicipio)) {
            return ResponseEntity.ok(leiOrganicaMunicipio);
        }

        return ResponseEntity.noContent().build();
    }

    @GetMapping(value = "/medidas-adotadas-cobranca/{entidade}/{exercicio}")
    public ResponseEntity<ArquivoInterface> getMedidasAdotadasCobranca(@PathVariable Long entidade, @PathVariable Long exercicio) {
        ArquivoInterface medidaAdotaCobranca = portalParametroService.getMedidasAdotadasCobranca(entidade, exercicio);

        if (Objects.nonNull(medidaAdotaCobranca)) {
            return ResponseEntity.ok(medidaAdotaCobranca);
        }

        return ResponseEntity.noContent().build();
    }

    /**
     * Like getLeiOrganicaMunicipio, passes no entidade or exercicio to the service.
     */
    @GetMapping("/manual-fornecedor")
    public ResponseEntity<ArquivoInterface> getIdManualFornecedor() {
        ArquivoInterface arquivoManualFornecedor = portalParametroService.getManualFornecedor();

        if (Objects.nonNull(arquivoManualFornecedor)) {
            return ResponseEntity.ok(arquivoManualFornecedor);
        }

        return ResponseEntity.noContent().build();
    }

    @GetMapping("/sic-fisico")
    public ResponseEntity<ArquivoInterface> getArquivoSicFisico() {
        ArquivoInterface arquivoSicFisico = portalParametroService.getArquivoSicFisico();

        if (Objects.nonNull(arquivoSicFisico)) {
            return ResponseEntity.ok(arquivoSicFisico);
        }

        return ResponseEntity.noContent().build();
    }

    /**
     * entidade and exercicio come from required headers and tipoCadastro from a required query
     * parameter; Spring answers 400 if any is missing or not numeric. Unlike the file routes, a
     * null result still goes out as 200.
     */
    @GetMapping(value = "/sic-fisico/mensagem")
    public ResponseEntity<EloPortalParametroTextoDTO> getMensagemSicFisico(@RequestHeader("entidade") Long entidade,
                                                                           @RequestHeader("exercicio") Long exercicio,
                                                                           @RequestParam Long tipoCadastro) {
        return ResponseEntity.ok(portalParametroService.getMensagemParametroTexto(entidade, exercicio, tipoCadastro));
    }

    @GetMapping(value = "/responsavel-lai")
    public ResponseEntity<Fornecedor> findResponsavelLai() {
        // entidade and exercicio are not request parameters here; they are read through
        // ContextHolder and converted with Long.valueOf before the service call.
        return ResponseEntity.ok(portalParametroService.findResponsavelLai(Long.valueOf(ContextHolder.getHeaderValueEntidade()),
                Long.valueOf(ContextHolder.getHeaderValueExercicio())));

    }

    @GetMapping(value = "/responsavel-lgpd")
    public ResponseEntity<Fornecedor> findResponsavelLGPD() {
        // Same lookup of entidade and exercicio through ContextHolder as findResponsavelLai.
        return ResponseEntity.ok(portalParametroService.findResponsavelLGPD(Long.valueOf(ContextHolder.getHeaderValueEntidade()),
                Long.valueOf(ContextHolder.getHeaderValueExercicio())));

    }

    @GetMapping(value = "/redes-sociais/{entidade}")
    public ResponseEntity<List<PortalParametroContabil>> getParametrosRedesSociais(@PathVariable Long entidade) {

        // Passes Parametros.NAO_DEPENDE_EXERCICIO in place of an exercicio, then keeps only
        // parameters whose idParametro matches an entry of getParametrosRedesSociais(), the
        // reverse of getParametros, which removes matches.
        return ResponseEntity.ok(portalParametroService.getParametros(entidade, Parametros.NAO_DEPENDE_EXERCICIO).stream()
                .filter(parametro -> Parametros.getParametrosRedesSociais().stream().anyMatch(parametrosRedesSociais -> parametro.getIdParametro().equals(parametrosRedesSociais)))
                .collect(Collectors.toList()));
    }

    @GetMapping(value = "/padrao-exercicio/{entidade}")
    public ResponseEntity<List<PortalParametroContabil>> getParametrosPadraoExercicio(@PathVariable Long entidade) {
        // Also passes NAO_DEPENDE_EXERCICIO as the exercicio argument; the service's list is
        // returned without filtering.
        return ResponseEntity.ok(portalParametroService.getParametrosPadraoExercicio(entidade, Parametros.NAO_DEPENDE_EXERCICIO));
    }
}
