/*
 * Builds a SpringApplication from the given class, runs it with the arguments and, once the
 * context is up, logs one line with the local and network URLs and the active profiles before
 * returning the context.
 */
package br.com.ralronex.core.config;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.Environment;

/**
 * Starts a Spring Boot application of the platform and logs where it answers.
 */
public final class RalronexApplication {

    private static final Logger log = LoggerFactory.getLogger(RalronexApplication.class);

    private RalronexApplication() {
    }

    /**
     * The UnknownHostException can only come from resolving the local host for the log line, after
     * the context has already started.
     */
    public static ConfigurableApplicationContext run(Class<?> applicationClass, String[] args) throws UnknownHostException {
        ConfigurableApplicationContext context = new SpringApplication(applicationClass).run(args);
        Environment env = context.getEnvironment();
        // Unset port falls back to 8080 and unset context path to empty text, so each URL then
        // ends at the port.
        String port = env.getProperty("server.port", "8080");
        String contextPath = env.getProperty("server.servlet.context-path", "");
        log.info("Application '{}' is running at http://localhost:{}{} and http://{}:{}{} with profile(s) {}",
                env.getProperty("spring.application.name"), port, contextPath,
                InetAddress.getLocalHost().getHostAddress(), port, contextPath, env.getActiveProfiles());
        return context;
    }
}
