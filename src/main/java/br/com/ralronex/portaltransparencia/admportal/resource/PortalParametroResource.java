/*
 * Exposes the portal's configuration parameters over REST: reading them by entity and year, by
 * group or one at a time, serving stored documents, and saving parameter values and uploaded
 * files. Reads and writes of parameters go to PortalParametroService, and storing or deleting
 * files goes to ArquivoContabilService. File parameters link the two, because a parameter's stored
 * value holds a file id. Clearing such a value, or uploading a replacement, therefore removes the
 * file whose id the stored value names.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.web.request.ContextHolder;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.EloPortalParametroTextoDTO;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoInterface;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MenuDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;
import br.com.ralronex.portaltransparencia.contabportal.service.MenuService;
import br.com.ralronex.portaltransparencia.enums.GrupoParametro;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.InvalidPathException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Both request mappings are prefixes, so every endpoint below answers under /parametros and under
 * /admin/parametros alike.
 */
@RestController
@RequestMapping({"/parametros", "/admin/parametros"})
public class PortalParametroResource {
	
	private final MenuService menuService;
	
	private final ArquivoContabilService arquivoService;
	
	private final PortalParametroService portalParametroService;
	
	public PortalParametroResource(MenuService menuService, ArquivoContabilService arquivoService, PortalParametroService portalParametroService) {
		this.menuService = menuService;
		this.arquivoService = arquivoService;
		this.portalParametroService = portalParametroService;
	}
	
    @GetMapping("/menu/{entidade}/{exercicio}")
    public ResponseEntity<List<MenuDTO>> getMenu(@PathVariable Long entidade, @PathVariable Long exercicio) {
    	List<MenuDTO> menus = menuService.getMenu(entidade, exercicio);
    	// Visits the menus in ascending id order and calls orderSubmenus on each, so every menu's
    	// submenus are put in order before the list is returned.
    	menus.stream()
    		 .sorted((o1,o2) -> o1.getId().compareTo(o2.getId()))
    		 .forEach(MenuDTO::orderSubmenus);
        return ResponseEntity.ok(menus);
    }

	@GetMapping("/{entidade}/{exercicio}")
	public ResponseEntity<List<PortalParametroContabil>> getParametros(@PathVariable Long entidade, @PathVariable Long exercicio) {
		return ResponseEntity.ok(this.portalParametroService.getParametros(entidade, exercicio));
	}

	@GetMapping("/{entidade}/{exercicio}/grupo/{grupo}")
	public ResponseEntity<Map<Long, PortalParametroContabil>> loadParametrosByGrupo(@PathVariable Long entidade,
			@PathVariable Long exercicio, @PathVariable String grupo) {
		// The group arrives as a path string and is turned into a GrupoParametro with fromValue
		// before the lookup; the result is keyed by a Long.
		return ResponseEntity
				.ok(this.portalParametroService.loadParametrosByGrupo(entidade, exercicio, GrupoParametro.fromValue(grupo)));
	}
	
	// Takes no entity or year from the request and passes the Parametros constants in their place.
	// Like the other document endpoints here, it answers 200 with the file, or 204 with no body
	// when the service returns null.
	@GetMapping("/leiesic")
	public ResponseEntity<ArquivoInterface> getLeiESic() {
		ArquivoInterface leieSIC = this.portalParametroService.getLeieSIC(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO);
		if (Objects.nonNull(leieSIC)) {
			return ResponseEntity.ok(leieSIC);
		}
		return ResponseEntity.noContent().build();
	}
	
	@GetMapping("/instrucao-normativa/{entidade}/{exercicio}")
    public ResponseEntity<ArquivoInterface> getInstrucaoNormativa(@PathVariable Long entidade, @PathVariable Long exercicio) {
        ArquivoInterface instrucaoNormativa = this.portalParametroService
        		.getInstrucaoNormativa(entidade, exercicio);
        if (Objects.nonNull(instrucaoNormativa)) {
			return ResponseEntity.ok(instrucaoNormativa);
		}
        return ResponseEntity.noContent().build();
    }
	
	@GetMapping("/medidas-adotadas-cobranca/{entidade}/{exercicio}")
    public ResponseEntity<ArquivoInterface> getMedidasAdotadasCobranca(@PathVariable Long entidade, @PathVariable Long exercicio) {
        ArquivoInterface medidaAdotaCobranca = this.portalParametroService
        		.getMedidasAdotadasCobranca(entidade, exercicio);
        if (Objects.nonNull(medidaAdotaCobranca)) {
			return ResponseEntity.ok(medidaAdotaCobranca);
		}
        return ResponseEntity.noContent().build();
    }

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

    // Unlike the path-based endpoints, entity and year come from the entidade and exercicio
    // request headers, and tipoCadastro comes from the query string.
    @GetMapping("/sic-fisico/mensagem")
    public ResponseEntity<EloPortalParametroTextoDTO> getMensagemSicFisico(@RequestHeader("entidade") Long entidade,
                                                                           @RequestHeader("exercicio") Long exercicio,
                                                                           @RequestParam Long tipoCadastro) {
        return ResponseEntity.ok(portalParametroService.getMensagemParametroTexto(entidade, exercicio, tipoCadastro));
    }

    @PostMapping("/sic-fisico/mensagem")
    public ResponseEntity<EloPortalParametroTextoDTO> saveMensagemSicFisico(@RequestBody EloPortalParametroTextoDTO parametroTexto) {
        return ResponseEntity.ok(portalParametroService.saveMensagemParametroTexto(parametroTexto));
    }

    @GetMapping("/responsavel-lai")
    public ResponseEntity<Fornecedor> findResponsavelLai() {
        // Entity and year come from the request headers through ContextHolder and are converted
        // with Long.valueOf before the lookup.
        return ResponseEntity.ok(portalParametroService.findResponsavelLai(Long.valueOf(ContextHolder.getHeaderValueEntidade()),
                Long.valueOf(ContextHolder.getHeaderValueExercicio())));
    }
	
	@PostMapping
	public ResponseEntity<PortalParametroContabil> save(@RequestBody PortalParametroContabil parametro)
			throws URISyntaxException {
		// A parameter with a null value is not saved and gets 204 with no body. Any non-null
		// value, including an empty string, is saved and returned as 201.
		if (Objects.isNull(parametro.getValor())) {
			return ResponseEntity.noContent().build();
		}
		return ResponseEntity.created(new URI("")).body(portalParametroService.save(parametro));
    }
	
	@PostMapping("/multi")
	public ResponseEntity<Map<Long, PortalParametroContabil>> saveMultiplosParametros(@RequestBody Map<Long, PortalParametroContabil> parametros)
			throws URISyntaxException {
		
		// Each map value is cleaned and saved in turn, and the same map is returned. Because a
		// null value is replaced in place with an empty string, the response shows the values as
		// saved.
		parametros.values().stream().forEach(p -> removerArquivosAntigosESalvarParametros(p));
		
		return ResponseEntity.created(new URI("")).body(parametros);
    }

	// A null value becomes "", which counts as blank. For a parameter in the ARQUIVOS group, a
	// blank value means the file reference is being cleared. For example, if the value is null and
	// the stored value is "42", file 42 is removed and the parameter is saved with "". A
	// non-numeric stored value makes parseLong throw.
	private void removerArquivosAntigosESalvarParametros(PortalParametroContabil p) {
		if (Objects.isNull(p.getValor())) {
			p.setValor("");
		}
		
		if (GrupoParametro.ARQUIVOS.getIdsAsSet().contains(p.getIdParametro()) && StringUtils.isBlank(p.getValor())) {
			String idArquivoAntigo = this.portalParametroService.getPortalParametroValor(p.getId().getEntidade(), p.getId().getExercicio(), p.getIdParametro());
			if (StringUtils.isNotBlank(idArquivoAntigo)) {
				this.arquivoService.remove(Long.parseLong(idArquivoAntigo));
			}
		}
		
		// The save runs after the lookup of the old value, because the lookup must still see the
		// stored file id before it is overwritten.
		this.portalParametroService.save(p);
	}

	@PostMapping("/arquivos/{entidade}/{exercicio}/{id}")
	public ResponseEntity<ArquivoContab> saveArquivo(@RequestParam("file") MultipartFile file, @RequestParam("nome") String nome,
			@PathVariable Long entidade, @PathVariable Long exercicio, @PathVariable Long id) throws URISyntaxException, IOException {

		// An empty upload stores nothing, keeps the current file, and answers 204.
		if (file.isEmpty()) {
			return ResponseEntity.noContent().build();
		}
		
		try {
			// The new file is stored before the old one is removed, so a failure below returns 400
			// with the old file kept.
			ArquivoContab arquivoContab = this.arquivoService.salvarArquivo(file, nome);
			
			removerArquivo(entidade, exercicio, id);
			
			// The ArquivoContab returned by salvarArquivo is passed to save once more, and that
			// result is the 201 body. The parameter's own value is not changed here.
			return ResponseEntity.created(new URI("")).body(this.arquivoService.save(arquivoContab));
		} catch (IOException | InvalidPathException e) {
			// Only IOException and InvalidPathException become a 400; any other exception passes
			// out of this method.
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// Reads the parameter's stored value as a file id and removes that file. A blank or missing
	// value leaves everything as it is.
	private void removerArquivo(Long entidade, Long exercicio, Long id) {
		String valor = this.portalParametroService.getPortalParametroValor(entidade, exercicio, id);
		if (StringUtils.isNotBlank(valor)) {
			this.arquivoService.remove(Long.parseLong(valor));
		}
	}

	@GetMapping("/{entidade}/{exercicio}/{id}")
	public ResponseEntity<PortalParametroContabil> getParametro(@PathVariable Long entidade, @PathVariable Long exercicio, @PathVariable Long id) {
		PortalParametroContabil parametroFound = this.portalParametroService.getPortalParametro(entidade, exercicio, id);
		// A missing parameter is not reported as absent: the client gets 200 with a new, unsaved
		// object that carries only the requested key.
		if (Objects.isNull(parametroFound)) {
			PortalParametroContabil novoParametro = new PortalParametroContabil();
			novoParametro.setId(new PortalParametroPK(entidade, exercicio, id));
			return ResponseEntity.ok(novoParametro);
		}
		return ResponseEntity.ok(parametroFound);
	}

	@GetMapping("/manual-ajuda")
	public ResponseEntity<ArquivoInterface> getManualAjuda() {
		ArquivoInterface arquivoManualAjuda = portalParametroService.getArquivoAjuda();
		if (Objects.nonNull(arquivoManualAjuda)) {
			return ResponseEntity.ok(arquivoManualAjuda);
		}
		return ResponseEntity.noContent().build();
	}
	
}
