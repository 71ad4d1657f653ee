/*
 * Turns one Logback event into the fields of a GELF JSON message, written into a generator that
 * the composite encoder supplies. writeTo writes the GELF keys first, then the fixed fields, then
 * the event's MDC entries. Both kinds of entry go through writeAdditionalField, which cleans each
 * name and prefixes it with an underscore.
 */
package br.com.ralronex.logging.gelf;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.ThrowableProxyUtil;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;
import java.util.regex.Pattern;

import net.logstash.logback.composite.AbstractJsonProvider;

/**
 * Writes a log event as a GELF 1.1 message: host, short and full message, timestamp in seconds,
 * syslog level, and as additional fields the logger, the thread, the event's MDC and the fixed
 * fields given here.
 */
public class GelfJsonProvider extends AbstractJsonProvider<ILoggingEvent> {

    /**
     * GELF additional field names allow letters, digits, underscore, dash and dot only.
     */
    private static final Pattern INVALID_FIELD_CHARS = Pattern.compile("[^\\w.\\-]");

    private final String host;
    private final Map<String, String> staticFields;

    public GelfJsonProvider(final String host, final Map<String, String> staticFields) {
        this.host = host;
        // The map is copied, so later changes to the caller's map are not seen. Map.copyOf rejects
        // null keys and values, and its iteration order need not follow the caller's order.
        this.staticFields = Map.copyOf(staticFields);
    }

    @Override
    public void writeTo(final JsonGenerator generator, final ILoggingEvent event) throws IOException {
        String message = event.getFormattedMessage();
        IThrowableProxy throwable = event.getThrowableProxy();

        generator.writeStringField("version", "1.1");
        generator.writeStringField("host", host);
        // short_message is never empty: an event with a null or empty message sends the logger
        // name instead.
        generator.writeStringField("short_message", message == null || message.isEmpty() ? event.getLoggerName() : message);
        if (throwable != null) {
            // Written only when the event carries a throwable: the message, a newline, then the
            // stack trace text.
            generator.writeStringField("full_message", message + "\n" + ThrowableProxyUtil.asString(throwable));
        }
        // Milliseconds become seconds with three decimals, for example 1234567 becomes 1234.567.
        generator.writeNumberField("timestamp", BigDecimal.valueOf(event.getTimeStamp()).movePointLeft(3));
        // GELF level is a syslog severity; the name also goes into _level_name because DEBUG and
        // TRACE both map to 7.
        generator.writeNumberField("level", toSyslogLevel(event.getLevel()));
        generator.writeStringField("_logger_name", event.getLoggerName());
        generator.writeStringField("_thread_name", event.getThreadName());
        generator.writeStringField("_level_name", event.getLevel().toString());

        for (Map.Entry<String, String> field : staticFields.entrySet()) {
            writeAdditionalField(generator, field.getKey(), field.getValue());
        }
        Map<String, String> mdc = event.getMDCPropertyMap();
        if (mdc != null) {
            for (Map.Entry<String, String> field : mdc.entrySet()) {
                writeAdditionalField(generator, field.getKey(), field.getValue());
            }
        }
    }

    private void writeAdditionalField(final JsonGenerator generator, final String name, final String value)
            throws IOException {
        // Each character other than a letter, digit, underscore, dot or dash becomes "_"; for
        // example "user id" becomes "user_id" and "a/b" becomes "a_b".
        String fieldName = INVALID_FIELD_CHARS.matcher(name).replaceAll("_");
        // "_id" is reserved by GELF.
        if (value == null || fieldName.isEmpty() || "id".equals(fieldName)) {
            // Nothing is written for such an entry, and the message goes on without it.
            return;
        }
        generator.writeStringField("_" + fieldName, value);
    }

    /**
     * ERROR maps to 3, WARN to 4 and INFO to 6; DEBUG, TRACE and any other level map to 7.
     */
    private static int toSyslogLevel(final Level level) {
        switch (level.toInt()) {
            case Level.ERROR_INT:
                return 3;
            case Level.WARN_INT:
                return 4;
            case Level.INFO_INT:
                return 6;
            default:
                return 7;
        }
    }
}
