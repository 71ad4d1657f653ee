/*
 * Serves read-only GET endpoints under /api/aditivos for contract amendments. Spring binds the
 * query parameters onto a params object, and each handler passes it to AditivoService and returns
 * the result in a 200 response. The params conditions on the mappings decide which handler a
 * request reaches, so the listed query parameters are part of each endpoint's contract.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.AditivoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AditivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAditivoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.AditivoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/aditivos")
public class AditivoResource {

    private final AditivoService aditivoService;

    @Autowired
    public AditivoResource(AditivoService aditivoService) {
        this.aditivoService = aditivoService;
    }

    @GetMapping
    public ResponseEntity<List<AditivoDTO>> findAditivos(FindContratoParams params) {
        return ResponseEntity.ok(aditivoService.findAditivos(params));
    }

    /**
     * Matches only when all seven query parameters are present. The contract number and year are
     * needed here, while the file listing below needs just the first four.
     */
    @GetMapping(value = "/detalhes", params = {"entidade", "exercicio", "numero", "sequencia", "tipoAto", "numeroContrato", "exercicioContrato"})
    public ResponseEntity<AditivoDTO> findAditivo(FindAditivoParams params) {
        return ResponseEntity.ok(aditivoService.findAditivo(params));
    }

    @GetMapping(value = "/arquivos", params = {"entidade", "exercicio", "numero", "sequencia"})
    public ResponseEntity<List<AditivoArquivo>> findArquivos(FindAditivoParams params) {
        List<AditivoArquivo> listMidia = aditivoService.findArquivos(params);
        return ResponseEntity.ok(listMidia);
    }

}
