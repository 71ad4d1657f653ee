/*
 * Returns the notifications for an entity, fiscal year and portal path, and serves the file
 * attached to a single notification as raw bytes. Lombok's @AllArgsConstructor generates the
 * constructor that Spring uses to inject the service and the file repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.domain.Notificacao;
import br.com.ralronex.portaltransparencia.contabportal.repository.ArquivoContabRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.NotificacaoService;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/notificacao")
@AllArgsConstructor
public class NotificacaoResource {

    private final NotificacaoService notificacaoService;
    private final ArquivoContabRepository arquivoContabRepository;

    /**
     * All three are required query parameters rather than headers, so a request missing one is
     * rejected before the service call.
     */
    @GetMapping()
    public ResponseEntity<List<Notificacao>> findNotificacao(@RequestParam("entidade") Long entidade,
                                                             @RequestParam("exercicio") Long exercicio,
                                                             @RequestParam("path") String path){
        return ResponseEntity.ok(notificacaoService.findNotificacao(entidade, exercicio, path));
    }

    @GetMapping("/{id}/arquivo")
    public ResponseEntity<byte[]> getArquivoNotificacao(@PathVariable("id") Long idNotificacao){
        Notificacao notificacao = notificacaoService.findOne(idNotificacao);
        // A notification with no attached file yields a 200 with an empty byte array instead of an
        // error, so clients see a zero-length body.
        if (notificacao.getIdArquivo() == null) {
            return ResponseEntity.ok(new byte[0]);
        } else {
            // The bytes are reached through the stored file record's linked content and returned
            // unchanged in the body.
            ArquivoContab arquivo = arquivoContabRepository.findOne(notificacao.getIdArquivo());
            return ResponseEntity.ok(arquivo.getEloArquivo().getContent().getBinary());
        }
    }
}
