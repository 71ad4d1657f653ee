package br.com.ralronex.logging.gelf;

import br.com.ralronex.logging.mdc.LogFieldsCustomizer;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.logstash.logback.appender.LogstashTcpSocketAppender;
import net.logstash.logback.encoder.LoggingEventCompositeJsonEncoder;

import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * Attaches a GELF TCP appender to the root logger once the application's beans exist (the field
 * customizers may need them). Messages are sent asynchronously; while Graylog is unreachable the
 * appender keeps reconnecting and the application goes on.
 */
@Configuration
public class GrayLogConfiguration implements SmartInitializingSingleton, DisposableBean {

    private static final String APPENDER_NAME = "GRAYLOG";

    private final ObjectProvider<LogFieldsCustomizer> customizers;
    private final String graylogHost;
    private final int graylogPort;
    private final String applicationName;

    private LogstashTcpSocketAppender appender;

    public GrayLogConfiguration(final ObjectProvider<LogFieldsCustomizer> customizers,
                                @Value("${ralronex.graylog.host:localhost}") final String graylogHost,
                                @Value("${ralronex.graylog.port:12201}") final int graylogPort,
                                @Value("${spring.application.name:application}") final String applicationName) {
        this.customizers = customizers;
        this.graylogHost = graylogHost;
        this.graylogPort = graylogPort;
        this.applicationName = applicationName;
    }

    @Override
    public void afterSingletonsInstantiated() {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("application", applicationName);
        customizers.orderedStream().forEach(customizer -> customizer.customize(fields));

        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();

        LoggingEventCompositeJsonEncoder encoder = new LoggingEventCompositeJsonEncoder();
        encoder.setContext(context);
        encoder.getProviders().addProvider(new GelfJsonProvider(hostName(), fields));
        // GELF over TCP separates messages with a null byte.
        encoder.setLineSeparator("\u0000");
        encoder.start();

        LogstashTcpSocketAppender tcpAppender = new LogstashTcpSocketAppender();
        tcpAppender.setName(APPENDER_NAME);
        tcpAppender.setContext(context);
        tcpAppender.addDestination(graylogHost + ":" + graylogPort);
        tcpAppender.setEncoder(encoder);
        tcpAppender.start();

        Logger root = context.getLogger(Logger.ROOT_LOGGER_NAME);
        root.addAppender(tcpAppender);
        this.appender = tcpAppender;
    }

    @Override
    public void destroy() {
        if (appender != null) {
            Logger root = ((LoggerContext) LoggerFactory.getILoggerFactory()).getLogger(Logger.ROOT_LOGGER_NAME);
            root.detachAppender(appender);
            appender.stop();
        }
    }

    private static String hostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "unknown";
        }
    }

}
