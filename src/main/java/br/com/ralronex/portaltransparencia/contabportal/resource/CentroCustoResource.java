/*
 * Read-only endpoints that list centros de custo as DTOs, split into estocadores and consumidores,
 * with entidade always taken from a request header.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CentroCustoDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.CentroCustoService;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({ "/api/centroscusto" }) 
public class CentroCustoResource {

	private final CentroCustoService centroCustoService;

	public CentroCustoResource(CentroCustoService service) {
		centroCustoService = service;
	}
	
	
	// Estocadores also need an exercicio header; orgao is optional and reaches the service as null
	// when it is absent.
	@GetMapping("/estocadores")
	public ResponseEntity<List<CentroCustoDTO>> findAllEstocadores(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @RequestParam(value = "orgao", required=false) String orgao) {
		return ResponseEntity.ok(this.centroCustoService.findAllEstocadores(entidade,exercicio,orgao));
	}
	
	// Consumidores are filtered by the entidade header only; neither exercicio nor orgao applies
	// here.
	@GetMapping("/consumidores")
	public ResponseEntity<List<CentroCustoDTO>> findAllConsumidores(@RequestHeader("entidade") Long entidade) {
		return ResponseEntity.ok(this.centroCustoService.findAllConsumidores(entidade));
	}

}
