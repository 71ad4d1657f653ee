/*
 * Ships application logs to a Logstash TCP endpoint. At startup it builds a JSON encoder tagged
 * with the application name and a TCP socket appender aimed at the configured host and port. It
 * then wraps that appender in an asynchronous one that queues events for it, and attaches the
 * asynchronous appender to the root logger. Each appender gets the shared logger context and is
 * started before anything logs through it.
 */
package br.com.ralronex.core.config;

import ch.qos.logback.classic.AsyncAppender;
import ch.qos.logback.classic.LoggerContext;

import java.net.InetSocketAddress;

import javax.annotation.PostConstruct;

import net.logstash.logback.appender.LogstashTcpSocketAppender;
import net.logstash.logback.encoder.LogstashEncoder;
import net.logstash.logback.stacktrace.ShortenedThrowableConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;

/**
 * Requires ralronex.logstash.enabled; the appender is attached once at startup to the root logger.
 */
@Configuration
@ConditionalOnProperty("ralronex.logstash.enabled")
public class LogstashConfiguration {

    /**
     * Names under which the two appenders are registered in the Logback context.
     */
    protected static final String ASYNC_APPENDER_NAME = "ASYNC_LOGSTASH";

    protected static final String APPENDER_NAME = "LOGSTASH";

    private final Logger logger = LoggerFactory.getLogger(LogstashConfiguration.class);

    private final RalronexProperties properties;

    private final String appName;

    /**
     * appName comes from spring.application.name; if that placeholder cannot be resolved, the bean
     * is not created.
     */
    public LogstashConfiguration(RalronexProperties ralronexProperties,
                                 @Value("${spring.application.name}") String appName) {
        this.properties = ralronexProperties;
        this.appName = appName;
    }

    @PostConstruct
    public void addLogstashAppender() {
        logger.info("Adicionando appender do logstash . . .");

        if (logger.isDebugEnabled()) {
            logger.debug("Parâmetros do logstash [{}]", properties.getLogstash());
        }

        // The cast holds only when Logback is the SLF4J binding; with any other backend it throws
        // ClassCastException.
        final LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();

        LogstashEncoder logstashEncoder = createLogstashEncoder(appName);

        LogstashTcpSocketAppender logstashAppender = new LogstashTcpSocketAppender();
        logstashAppender.setName(APPENDER_NAME);
        logstashAppender.setContext(context);
        // Host and port come from ralronex logstash properties; the TCP appender must be started
        // before it is wrapped.
        logstashAppender.addDestinations(
                new InetSocketAddress(properties.getLogstash().getHost(), properties.getLogstash().getPort())
        );
        logstashAppender.setEncoder(logstashEncoder);
        logstashAppender.start();

        // Events are queued up to the configured queue size and handed to the TCP appender on a
        // worker thread, so logging calls do not wait on the socket.
        AsyncAppender asyncLogstashAppender = new AsyncAppender();
        asyncLogstashAppender.setContext(context);
        asyncLogstashAppender.setName(ASYNC_APPENDER_NAME);
        asyncLogstashAppender.setQueueSize(properties.getLogstash().getQueueSize());
        asyncLogstashAppender.addAppender(logstashAppender);
        asyncLogstashAppender.start();

        // Attached last, after both appenders are started, so the root logger never feeds an
        // unstarted appender.
        context.getLogger("ROOT").addAppender(asyncLogstashAppender);
        logger.info("Finalizando configuração do logstash . . .");

    }

    private LogstashEncoder createLogstashEncoder(String appName) {
        // The name is inserted as-is: appName orders gives {"app_name": "orders"}, which is added
        // to every event.
        String customFields = String.format("{\"app_name\": \"%s\"}", appName);
        if (logger.isDebugEnabled()) {
            logger.debug("Custom fields logstash encoder [{}]", customFields);
        }

        ShortenedThrowableConverter throwableConverter = new ShortenedThrowableConverter();
        // Stack traces are written with the root cause first instead of the outermost exception.
        throwableConverter.setRootCauseFirst(true);


        LogstashEncoder logstashEncoder = new LogstashEncoder();
        logstashEncoder.setCustomFields(customFields);
        logstashEncoder.setThrowableConverter(throwableConverter);
        logstashEncoder.setCustomFields(customFields);
        return logstashEncoder;
    }
}
