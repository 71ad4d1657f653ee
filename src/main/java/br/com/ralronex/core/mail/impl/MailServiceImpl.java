/*
 * Sends one e-mail over SMTP, building a fresh sender from the injected configuration on every
 * call. sendEmail prepares the message through a preparator, sets up authentication and STARTTLS,
 * then sends. Success and MailException both end as a completed result rather than a thrown error.
 */
package br.com.ralronex.core.mail.impl;

import br.com.ralronex.core.common.dto.MailResultInfo;
import br.com.ralronex.core.mail.MailConfigParamsService;
import br.com.ralronex.core.mail.MailService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Future;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.MailException;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.mail.javamail.MimeMessagePreparator;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;

public class MailServiceImpl implements MailService {

	private final Logger log = LoggerFactory.getLogger(MailServiceImpl.class);

	private final MailConfigParamsService mailConfigParams;

	@Autowired
	public MailServiceImpl(MailConfigParamsService mailConfigParams) {
		this.mailConfigParams = mailConfigParams;
	}

	@Override
	@Async
	public Future<MailResultInfo> sendEmail(MailParams mailParams) {

		// The configured from address wins; when it is null, the SMTP user name is used as the
		// sender.
		String from = Optional.ofNullable(mailConfigParams.getFrom()).orElse(mailConfigParams.getUserName());

		log.debug("Send e-mail to '{}'", mailParams.getTo());
		// send runs this preparator to fill the message; the encoding falls back to UTF-8 when
		// null.
		MimeMessagePreparator messagePreparator = mimeMessage -> {
			MimeMessageHelper messageHelper = new MimeMessageHelper(mimeMessage,
					Optional.ofNullable(mailParams.getEncoding()).orElse("UTF-8"));
			messageHelper.setFrom(from);
			messageHelper.setTo(buildToAddress(mailParams));
			messageHelper.setSubject(mailParams.getSubject());
			// The html flag decides whether the body is sent as HTML or as plain text.
			messageHelper.setText(mailParams.getContent(), mailParams.isHtml());
		};

		JavaMailSenderImpl javaMailSender = new JavaMailSenderImpl();
		try {
			javaMailSender.setHost(mailConfigParams.getHost());
			javaMailSender.setPort(mailConfigParams.getPort());
			javaMailSender.setUsername(mailConfigParams.getUserName());
			javaMailSender.setPassword(mailConfigParams.getPassword());
			// Authentication is always requested; STARTTLS follows isTLS, so Boolean.TRUE becomes
			// the string "true".
			javaMailSender.getJavaMailProperties().setProperty("mail.smtp.auth", "true");
			javaMailSender.getJavaMailProperties().setProperty("mail.smtp.starttls.enable",
					mailConfigParams.isTLS().toString());

			javaMailSender.send(messagePreparator);
			log.debug("Sent e-mail to User '{}' from Email '{}'", buildToAddress(mailParams), from);
			return new AsyncResult<>(MailResultInfo.ok());
		} catch (MailException e) {
			log.error("Falha no envio do email");
			log.error("Host '{}' Port '{}'", javaMailSender.getHost(), javaMailSender.getPort());
			log.error("userName '{}' ", javaMailSender.getUsername());
			log.error("TLS '{}'", mailConfigParams.isTLS());
			log.error("Sent e-mail to User '{}' from Email '{}'", buildToAddress(mailParams), from);
			log.error("Erro:", e);
			return new AsyncResult<>(MailResultInfo.fail(e.getMessage()));
		}
	}

	private InternetAddress[] buildToAddress(MailParams mailParams) {
		List<InternetAddress> toAddresses = new ArrayList<>();
		// Each comma-separated piece is parsed on its own and is not trimmed. A piece that fails
		// to parse is logged and skipped, so the array can be shorter than the list or even empty.
		List<String> emails = Arrays.asList(mailParams.getTo().split(","));
		for (String email : emails) {
			try {
				// Only the first address parsed from each piece is kept.
				toAddresses.add(InternetAddress.parse(email)[0]);
			} catch (AddressException e) {
				log.error(e.getMessage());
			}
		}
		InternetAddress[] addresses = new InternetAddress[toAddresses.size()];
		return toAddresses.toArray(addresses);
	}

}
