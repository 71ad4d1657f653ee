/*
 * Accepts a contact message by POST, checks that the sender gave a single address, and sends it
 * through MensagemService to that address plus the ouvidoria address read from a portal parameter.
 * The send runs as a future that the request waits on, and its isSuccess flag becomes the Boolean
 * body.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MensagemDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.MensagemService;

import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.mail.MailException;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/mensagens")
public class MensagemResource {

    private final Logger log = LoggerFactory.getLogger(MensagemResource.class);

    private final MensagemService mensagemService;

    /**
     * Used only to read the ouvidoria address parameter.
     */
    private final PortalParametroRepository portalParametroRepository;

    public MensagemResource(MensagemService mensagemService, PortalParametroRepository portalParametroRepository) {
        this.mensagemService = mensagemService;
        this.portalParametroRepository = portalParametroRepository;
    }

    @PostMapping
    public ResponseEntity<Boolean> enviarMensagem(@RequestBody MensagemDTO mensagem, @RequestParam(value = "entidade") Long entidade) throws InterruptedException, ExecutionException {
        // A null address, or one holding a comma or semicolon, gets 400 with body false before any
        // lookup or send, so the user's part of the comma-joined recipient list stays one entry.
        if (!isEnderecoUnico(mensagem.getEmail())) {
            return ResponseEntity.badRequest().body(false);
        }
        try {
            // User address U and parameter value P give the recipient list "U,P".
            String toAddresses = mensagem.getEmail().concat(",").concat(getOuvidoriaEmail());
            // get() blocks until sending finishes. A failure inside the task arrives wrapped in
            // ExecutionException; the catch below handles it as well as a MailException thrown
            // directly.
            Boolean done = mensagemService.enviarMensagem(mensagem, toAddresses, entidade).get().isSuccess();
            return ResponseEntity.ok(done);
        } catch (MailException | ExecutionException e) {
            log.error("Falha no envio de email", e);
            return ResponseEntity.ok(false);
        }
    }

    private boolean isEnderecoUnico(String email) {
        return email != null && email.indexOf(',') < 0 && email.indexOf(';') < 0;
    }

    private String getOuvidoriaEmail() {
        // Looked up with the NAO_DEPENDE_ENTIDADE and NAO_DEPENDE_EXERCICIO keys, so the request's
        // entidade does not choose the address.
        PortalParametroContabil email = portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ATENDIMENTO_EMAIL);
        return email.getValor();
    }
}
