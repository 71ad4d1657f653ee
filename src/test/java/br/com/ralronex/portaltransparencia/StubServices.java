package br.com.ralronex.portaltransparencia;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

import stubs.S3Server;
import stubs.StubServer;

/**
 * The stand-ins of stubs/, started once for the whole test run on a free port, and the settings that point the
 * portal's clients at them.
 */
public final class StubServices {

    private static String url;

    private static String s3Url;

    private static GreenMail mail;

    private StubServices() {
    }

    public static synchronized String url() {
        if (url == null) {
            try {
                url = "http://localhost:" + StubServer.start(0).getAddress().getPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return url;
    }

    /** The S3 stand-in, holding the bucket of the dev settings (amazon.s3.bucket-name). */
    public static synchronized String s3Url() {
        if (s3Url == null) {
            try {
                s3Url = "http://localhost:" + S3Server.start(0, "portaltransparencia").getAddress().getPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return s3Url;
    }

    /**
     * The SMTP server that the dev data's mail parameters name (localhost:3025, user portal/portal), started on
     * first use by the tests that check mail.
     */
    public static synchronized GreenMail mail() {
        if (mail == null) {
            mail = new GreenMail(ServerSetupTest.SMTP);
            mail.setUser("portal@exemplo.gov.br", "portal", "portal");
            mail.start();
        }
        return mail;
    }

    /**
     * The messages that reached the SMTP server with the subject and the address among their recipients (a message
     * to two addresses is held once in each mailbox).
     */
    public static List<MimeMessage> mailTo(String address, String subject) throws MessagingException {
        List<MimeMessage> found = new ArrayList<>();
        for (MimeMessage message : mail().getReceivedMessages()) {
            if (subject.equals(message.getSubject())
                    && InternetAddress.toString(message.getAllRecipients()).contains(address)) {
                found.add(message);
            }
        }
        return found;
    }

    /** The Authorization header of a user of the sign-in stand-in (KeycloakStub), signed in to the realm. */
    public static String bearer(String realm, String username, String password) {
        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.setAll(Map.of("grant_type", "password", "client_id", "portaltransparencia", "client_secret", "portal",
                "username", username, "password", password));
        return "Bearer " + new RestTemplate().postForObject(url() + "/auth/realms/" + realm
                + "/protocol/openid-connect/token", form, Map.class).get("access_token");
    }

    public static void register(DynamicPropertyRegistry registry) {
        for (String host : new String[] {"eureka-host", "compras-host", "almoxarifado-host", "patrimonio-host",
                "controleinterno-host", "folha-pagamento-host"}) {
            registry.add(host, StubServices::url);
        }
        // clients named "unico-api" without url (PessoaFeignClient) find the unico stand-in by discovery
        registry.add("spring.cloud.discovery.client.simple.instances.unico-api[0].uri", StubServices::url);
        registry.add("ralronex.sistemaSaude.url", () -> url() + "/saude");
        // the health services ask for nothing while the health system is not enabled
        registry.add("ralronex.sistemaSaude.enabled", () -> "true");
        registry.add("ralronex.servidor.senior.baseUrl", () -> url() + "/senior");
        registry.add("amazon.s3.endpoint", StubServices::s3Url);
        // The sign-in service (KeycloakStub), under whose realms the console client also finds the console.
        registry.add("keycloak.auth-server-url", () -> url() + "/auth");
        registry.add("keycloak.realm", () -> "portal");
        registry.add("keycloak.resource", () -> "portaltransparencia");
        registry.add("keycloak.credentials.secret", () -> "portal");
    }
}
