/*
 * Builds and sends two kinds of HTML e-mail about a request held in a ProcessoDTO: a notice to the
 * requester and a copy to the portal's contact address. Each send renders a Thymeleaf template
 * with the same set of request variables and looks up the entity name through the entity service.
 * It takes the subject from the message bundle and hands the result to the mail service, whose
 * Future is returned. The requester notice may use a per-entity, per-year template stored as a
 * parameter, and otherwise falls back to a fixed one. The contact address comes from a parameter
 * that depends on neither entity nor year.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.core.common.dto.MailResultInfo;
import br.com.ralronex.core.mail.MailService;
import br.com.ralronex.core.mail.impl.MailParams;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.contabportal.service.ProcessoMailService;
import br.com.ralronex.portaltransparencia.protocportal.domain.PROTOCParametro;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.service.ParametroService;
import br.com.ralronex.portaltransparencia.protocportal.service.impl.ParametrosESIC;

import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Future;

import org.apache.commons.lang3.concurrent.ConcurrentUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.thymeleaf.ITemplateEngine;
import org.thymeleaf.context.Context;
import org.thymeleaf.spring5.SpringTemplateEngine;

@Service
public class ProcessoMailServiceImpl implements ProcessoMailService {

    private final Logger log = LoggerFactory.getLogger(ProcessoMailServiceImpl.class);
    /**
     * Set once to the JVM default locale and used for both the subject lookup and template
     * rendering, so messages follow the server's locale, not the requester's.
     */
    private final Locale locale = Locale.getDefault();

    private final MessageSource messageSource;
    private final ITemplateEngine templateEngine;
    private final MailService mailService;
    private final PortalParametroRepository portalParametroRepository;
    private final EntidadeContabilidadeService entidadeService;
    private final ParametroService parametroService;

    public ProcessoMailServiceImpl(MessageSource messageSource, SpringTemplateEngine templateEngine,
            MailService mailService, PortalParametroRepository portalParametroRepository,
            EntidadeContabilidadeService entidadeService, ParametroService parametroService) {
        this.messageSource = messageSource;
        this.templateEngine = templateEngine;
        this.mailService = mailService;
        this.portalParametroRepository = portalParametroRepository;
        this.entidadeService = entidadeService;
        this.parametroService = parametroService;
    }

    @Override
    public Future<MailResultInfo> enviaeSicEmail(ProcessoDTO processo) {
        log.debug("Enviando email do eSic para '{}'", processo.getEmail());

        String content = buildContent(processo);
        String subject = messageSource.getMessage("email.esic.title", null, locale);

        // ISO-8859-1 is set only for the requester notice; the contact e-mail leaves the encoding
        // to the mail service.
        MailParams params = MailParams.builder().to(processo.getEmail()).subject(subject).encoding("ISO-8859-1")
                .content(content).multipart(false).html(true).build();

        return mailService.sendEmail(params);
    }

    private String buildContent(ProcessoDTO processo) {
        Context context = new Context(locale);
        context.setVariable("email", processo.getEmail());
        context.setVariable("requerente", processo.getRequerente());
        // The path ends with a trailing '?' so the template can append query parameters directly.
        String baseUrl = processo.getUrl() + "/portaltransparencia/esic?";
        context.setVariable("baseUrl", baseUrl);
        context.setVariable("entidade", processo.getEntidade());
        context.setVariable("exercicio", processo.getExercicio());
        context.setVariable("numero", processo.getProcesso());
        context.setVariable("senha", processo.getSenha());
        context.setVariable("assunto", processo.getAssunto());
        context.setVariable("digitacao", processo.getDigitacao());
        // Resolved before the parameter lookup below. The entity id must be numeric, because both
        // this call and the Long.parseLong calls convert it, and a non-numeric value throws
        // NumberFormatException.
        context.setVariable("entidadeNome", getNomeEntidade(processo.getEntidade()));

        // Parameter 104 holds a custom e-mail template for the entity/year
        Optional<PROTOCParametro> templateEmail = parametroService.findParametroByEntidadeExercicioCodigo(
                Long.parseLong(processo.getEntidade()), Long.parseLong(processo.getExercicio()),
                ParametrosESIC.TEMPLATE_PROCESSO_EMAIL);

        // The stored template is used only when the parameter exists and holds a value. Its value
        // is passed to the engine as the template; otherwise the fixed esicEmail template is
        // rendered.
        if (templateEmail.isPresent() && templateEmail.get().getValor().isPresent()) {
            return templateEngine.process(templateEmail.get().getValor().get(), context);
        }

        return templateEngine.process("esicEmail", context);
    }

    @Override
    public Future<MailResultInfo> enviaContatoEmail(ProcessoDTO processo) {
        PortalParametroContabil paramEmailContato = portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO,
                Parametros.PARAM_ATENDIMENTO_EMAIL);

        // A missing parameter or a blank value stops the method before any rendering. It returns
        // an already completed Future carrying a failure result instead of throwing, so callers
        // handle both outcomes through the same Future.
        if (paramEmailContato == null || paramEmailContato.getValor().trim().equals("")) {
            log.warn("Parâmetro email contato não configurado corretamente. [{} - {} - {}]",
                    Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO,
                    Parametros.PARAM_ATENDIMENTO_EMAIL);
            return ConcurrentUtils.constantFuture(MailResultInfo.fail("Parâmetro email contato não configurado"));
        }

        log.debug("Enviando email do eSic para '{}'", paramEmailContato.getValor());

        // The contact address is passed as the email variable, so the template shows the portal
        // address rather than the requester's.
        String content = buildContentContato(processo, paramEmailContato.getValor());
        String subject = messageSource.getMessage("email.esic.title", null, locale);

        MailParams params = MailParams.builder().to(paramEmailContato.getValor()).subject(subject).content(content)
                .multipart(false).html(true).build();

        return mailService.sendEmail(params);

    }

    /**
     * Uses the same variables as buildContent except email. It always renders the fixed
     * contatoEmail template, with no per-entity override.
     */
    private String buildContentContato(ProcessoDTO processo, String email) {
        Context context = new Context(locale);
        context.setVariable("email", email);
        context.setVariable("requerente", processo.getRequerente());
        String baseUrl = processo.getUrl() + "/portaltransparencia/esic?";
        context.setVariable("baseUrl", baseUrl);
        context.setVariable("entidade", processo.getEntidade());
        context.setVariable("exercicio", processo.getExercicio());
        context.setVariable("numero", processo.getProcesso());
        context.setVariable("senha", processo.getSenha());
        context.setVariable("assunto", processo.getAssunto());
        context.setVariable("digitacao", processo.getDigitacao());
        context.setVariable("entidadeNome", getNomeEntidade(processo.getEntidade()));
        return templateEngine.process("contatoEmail", context);
    }

    /**
     * Returns an empty string when the id is null or the service finds no entity, so templates
     * always get a non-null name. A non-numeric id throws NumberFormatException from Long.valueOf.
     */
    private String getNomeEntidade(String idEntidade) {
        if (Objects.nonNull(idEntidade)) {
            Entidade entidade = entidadeService.findOne(Long.valueOf(idEntidade));
            if (Objects.nonNull(entidade)) {
                return entidade.getNome();
            }
        }
        return "";
    }

}
