/*
 * Sends a contact message from the portal as an HTML email. enviarMensagem sets the recipient, a
 * prefixed subject and the body. buildContent fills a Thymeleaf context with the sender's name,
 * email, subject and text plus the entity's name, then renders the simplesEmail template.
 * MailService performs the send and returns a Future with the result.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.core.common.dto.MailResultInfo;
import br.com.ralronex.core.mail.MailService;
import br.com.ralronex.core.mail.impl.MailParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MensagemDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.contabportal.service.MensagemService;

import java.util.Locale;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.thymeleaf.context.Context;
import org.thymeleaf.spring5.SpringTemplateEngine;

@Service
public class MensagemServiceImpl implements MensagemService {

    private final Logger log = LoggerFactory.getLogger(MensagemServiceImpl.class);

    /**
     * Read once at construction from the JVM default, so every email this instance renders uses
     * that locale.
     */
    private final Locale locale = Locale.getDefault();

    private final MailService mailService;
    private final SpringTemplateEngine templateEngine;
    private final EntidadeContabilidadeService entidadeService;

    public MensagemServiceImpl(MailService mailService, SpringTemplateEngine templateEngine, EntidadeContabilidadeService entidadeService) {
        this.mailService = mailService;
        this.templateEngine = templateEngine;
        this.entidadeService = entidadeService;
    }

    @Override
    public Future<MailResultInfo> enviarMensagem(MensagemDTO mensagem, String destinatario, Long entidade) {
        // Logs the sender's address taken from the message, while the mail itself goes to
        // destinatario.
        log.debug("Enviando email para '{}'", mensagem.getEmail());
        MailParams mailParams = MailParams.builder()
                .to(destinatario)
                .subject("[Portal Transparência] " + mensagem.getAssunto())
                .content(buildContent(mensagem, entidade))
                .multipart(false)
                .html(true)
                .build();
        // The Future is handed back as is; this method never calls get() on it.
        return mailService.sendEmail(mailParams);
    }

    private String buildContent(MensagemDTO mensagem, Long idEntidade) {
        Context context = new Context(locale);
        context.setVariable("email", mensagem.getEmail());
        context.setVariable("nome", mensagem.getNome());
        context.setVariable("mensagem", mensagem.getMensagem());
        context.setVariable("assunto", mensagem.getAssunto());
        // The entity is loaded for each message only to put its name into the template.
        Entidade entidade = entidadeService.findOne(idEntidade);
        context.setVariable("entidadeNome", entidade.getNome());
        return templateEngine.process("simplesEmail", context);
    }
}
