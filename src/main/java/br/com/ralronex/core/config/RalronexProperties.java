package br.com.ralronex.core.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.web.cors.CorsConfiguration;

/**
 * The platform's settings under the ralronex prefix: report limits, Logstash destination, CORS and
 * the users of the administration login.
 */
@Getter
@Setter
@ConfigurationProperties(prefix = "ralronex", ignoreUnknownFields = true)
public class RalronexProperties {

    private final Report report = new Report();

    private final Logstash logstash = new Logstash();

    /**
     * CORS of /api/** and /admin/**; applied only when allowed origins (or origin patterns) are
     * given.
     */
    private final CorsConfiguration cors = new CorsConfiguration();

    private final Security security = new Security();

    /**
     * Limits of the report exports (ralronex.report.*).
     */
    @Getter
    @Setter
    @ToString
    public static class Report {

        /**
         * Most rows a report export reads; a request may ask for fewer, never more.
         */
        private Integer maximoRegistros = 10000;

        /**
         * Most columns (listed or summed fields) a report export shows.
         */
        private Integer maximoColunas = 30;
    }

    /**
     * Destination of the Logstash appender (ralronex.logstash.*), used when
     * ralronex.logstash.enabled is set.
     */
    @Getter
    @Setter
    @ToString
    public static class Logstash {

        private String host = "localhost";

        private int port = 5000;

        private int queueSize = 512;
    }

    /**
     * Users of the HTTP basic login (ralronex.security.users).
     */
    @Getter
    @Setter
    public static class Security {

        private List<User> users = new ArrayList<>();
    }

    /**
     * One login: password as stored by the password encoder (a {id} prefix such as {bcrypt} or
     * {noop} picks the encoding), roles without the ROLE_ prefix.
     */
    @Getter
    @Setter
    @ToString(exclude = "password")
    public static class User {

        private String username;

        private String password;

        private List<String> roles = new ArrayList<>();
    }
}
