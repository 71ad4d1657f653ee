package br.com.ralronex.portaltransparencia.aiseportal.ws.config;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Binds the ralronex.servidor settings: the Senior web service's address and its timeouts in
 * milliseconds.
 */
@Getter
@ConfigurationProperties(prefix = "ralronex.servidor")
public class ServidorProperties {

    private final Senior senior = new Senior();

    @Getter
    @Setter
    public static class Senior {

        private String baseUrl;

        private int connectionRequestTimeout = 5000;

        private int connectTimeout = 5000;

        private int socketTimeout = 30000;
    }
}
