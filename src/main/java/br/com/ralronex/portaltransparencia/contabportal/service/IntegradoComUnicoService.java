/*
 * Reports whether this portal is connected to the Único system, at two levels. isIntegradoComUnico
 * only checks that the configured Único database host and user are both non-null and non-empty.
 * isIntegradoComUnicoCompleto requires that first, then fetches a token. With it, it asks the
 * Único API at the configured eureka-host for the status of the unification job. It returns true
 * only for HTTP 200 with a body containing COMPLETED.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.portaltransparencia.config.AuthenticationClientUnico;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class IntegradoComUnicoService {

    private final DBConfigProperties dbConfigProperties;

    private final AuthenticationClientUnico authClient;

    public static final String JOB_UNIFICACAO_COMPLETA = "Unificação";

    /**
     * Bounds the status request; a timeout surfaces as an IOException and yields false.
     */
    private static final Duration TIMEOUT = Duration.ofSeconds(10);

    private final String eurekaHost;

    private static final Logger LOGGER = LoggerFactory.getLogger(IntegradoComUnicoService.class);


    @Autowired
    public IntegradoComUnicoService(DBConfigProperties dbConfigProperties, AuthenticationClientUnico authClient,  @Value("${eureka-host:}") String eurekaHost) {
        this.dbConfigProperties = dbConfigProperties;
        this.authClient = authClient;
        this.eurekaHost = eurekaHost;
    }

    public boolean isIntegradoComUnico() {
        return  dbConfigProperties.getUnico().getHost() != null && dbConfigProperties.getUnico().getUser() != null &&
                ( !( dbConfigProperties.getUnico().getHost().isEmpty() || dbConfigProperties.getUnico().getUser().isEmpty()));
    }

    public boolean isIntegradoComUnicoCompleto() {
        try {

            if(!isIntegradoComUnico()){
                return false;
            }

            // The token goes into the Authorization header exactly as returned, with no prefix
            // added.
            String token = authClient.authenticateAndReturnToken();

            // A new HttpClient is built per call; the job name is URL-encoded because it contains
            // non-ASCII characters.
            HttpResponse<String> response = HttpClient
                    .newBuilder()
                    .build()
                    .send(HttpRequest
                            .newBuilder()
                            .uri(URI.create(
                                    eurekaHost + "/unico-api/rest/jobs/" + encodeUrl(JOB_UNIFICACAO_COMPLETA) + "/status"
                            ))
                            .header("Content-Type", "application/json")
                            .header("Authorization", token)
                            .timeout(TIMEOUT)
                            .GET()
                            .build(),
                            HttpResponse.BodyHandlers.ofString()
                    );

            if(response.statusCode() != HttpStatus.OK.value()){
                return false;
            }

            // Any body mentioning COMPLETED counts as finished; the JSON is not parsed.
            return response.body().contains("COMPLETED");

        } catch (IOException | InterruptedException e ){
            // Restores the interrupt flag so callers can still see the interruption, then the
            // status is reported as not complete.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            LOGGER.error("Erro inesperado ao consultar status do Único. [{}]", e.getMessage(), e);
            return false;
        }
    }

    private String encodeUrl(String str){
        return URLEncoder.encode(str, StandardCharsets.UTF_8);
    }
}
