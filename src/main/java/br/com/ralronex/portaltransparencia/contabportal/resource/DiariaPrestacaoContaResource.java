/*
 * Returns the file list that DiariaPrestacaoContaService finds for a commitment id given as an
 * optional query parameter. When the id is missing or not made only of digits, it answers with an
 * empty list instead of an error.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.DiariaPrestacaoContaService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/diarias-prestacao-conta")
public class DiariaPrestacaoContaResource {
    private final DiariaPrestacaoContaService service;

    public DiariaPrestacaoContaResource(DiariaPrestacaoContaService service) {
        this.service = service;
    }

    @GetMapping("/arquivos")
    public ResponseEntity<List<ArquivoPessoalDTO>> findDiariaPrestacaoContaArquivos(@RequestParam(required = false) String idEmpenho) {
        // StringUtils.isNumeric is false for null, empty text and signed or decimal text such as
        // "-5" or "1.5", so each of these gets 200 with an empty list and the service is not
        // called.
        if (!StringUtils.isNumeric(idEmpenho)) {
            return ResponseEntity.ok(List.of());
        }

        FindPessoalParams params = new FindPessoalParams();
        // A digit string too long for a long passes the check above but makes Long.valueOf throw
        // NumberFormatException.
        params.setIdEmpenho(Long.valueOf(idEmpenho));
        return ResponseEntity.ok(service.findArquivos(params));
    }
}
