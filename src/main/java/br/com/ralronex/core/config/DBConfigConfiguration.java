/*
 * Adds db.* properties to the Spring environment when it receives the environment-prepared event,
 * before the db prefix is bound into DBConfigProperties. Under the production profile, values are
 * read prefix by prefix from the dbconfig resource named by ralronex.dbconfig. Otherwise, H2
 * defaults are generated for each database. The result is appended as the lowest-priority
 * "dbconfig" property source, so db.* values supplied anywhere else override it.
 */
package br.com.ralronex.core.config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.Properties;
import java.util.stream.Stream;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationEnvironmentPreparedEvent;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.Profiles;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

@Configuration
@EnableConfigurationProperties(DBConfigProperties.class)
@Import(DbConfigPostProcessorApplier.class)
public class DBConfigConfiguration implements ApplicationListener<ApplicationEnvironmentPreparedEvent> {

    private static final Logger LOG = LoggerFactory.getLogger(DBConfigConfiguration.class);

    private static final String DRIVERCLASSH2 = "org.h2.Driver";

    /**
     * Each prefix names one database: it is the key given to the dbconfig reader and the middle
     * segment of generated keys such as db.compras.user.
     */
    private static final String PREFIX_COMPRAS = "compras";
    private static final String PREFIX_CONTABILIDADE = "contabilidade";
    private static final String PREFIX_AISE = "aise";
    private static final String PREFIX_SMT = "smt";
    private static final String PREFIX_PROTOCOLO = "protocolo";
    private static final String PREFIX_UNICO = "unico";
    private static final String PREFIX_UNICOSERVER = "unicoserver";
    private static final String PREFIX_ELOARQUIVO = "eloarquivo";
    private static final String PREFIX_INTEGRACAOISS = "integracaoiss";
    private static final String PREFIX_CUSTOS = "custos";
    private static final String PREFIX_FOLHAPAGAMENTO = "folhapagamento";
    private static final String PREFIX_ORCAMENTO = "orcamento";
    private static final String PREFIX_ATOS = "atos";
    private static final String PREFIX_PRESTACAOCONTASPR = "prestacaocontaspr";
    private static final String PREFIX_PRESTACAOCONTASUNIAO = "prestacaocontasuniao";

    static {
        // Runs once when the class loads and sets a JVM-wide system property.
        System.setProperty("oracle.jdbc.useFetchSizeWithLongColumn", "true");
    }

    @Override
    public void onApplicationEvent(final ApplicationEnvironmentPreparedEvent event) {
        final ConfigurableEnvironment environment = event.getEnvironment();
        // Stays null only on the production path without a location, which returns early; both
        // other branches assign it.
        Properties properties = null;
        final Profiles productionProfile = Profiles.of("production");

        // If "production" is not an active profile, including when no profile is active, H2
        // settings are generated instead of reading a file.
        if (environment.acceptsProfiles(productionProfile)) {
            final String dbconfigLocation = environment.getProperty("ralronex.dbconfig");
            if (StringUtils.isNotBlank(dbconfigLocation)) {
                LOG.info("Lendo propriedades do arquivo {}", dbconfigLocation);
                properties = this.loadProductionProperties(dbconfigLocation);
            } else {
                // Without ralronex.dbconfig nothing is added, so production binds only db.* values
                // supplied elsewhere.
                LOG.debug("DBConfig ainda não foi localizado!");
                return;
            }
        } else {
            properties = this.loadDevelopmentProperties(environment);
        }

        if (Objects.nonNull(properties)) {
            final PropertiesPropertySource propertySource = new PropertiesPropertySource("dbconfig", properties);
            // addLast gives this source the lowest precedence, so a db.* key from application
            // properties, environment variables or the command line wins over the file or the
            // generated defaults.
            environment.getPropertySources().addLast(propertySource);
        }

    }

    /**
     * SneakyThrows lets an IOException from opening or reading the resource escape unchecked,
     * which aborts startup inside the event.
     */
    @SneakyThrows
    private Properties loadProductionProperties(final String dbconfigLocation) {

        final Resource resource;
        // Example: "classpath:cfg/db.cfg" is resolved as classpath resource cfg/db.cfg; any value
        // without the prefix is treated as a file-system path.
        if (dbconfigLocation.startsWith("classpath:")) {
            LOG.info("Lendo DBConfig do classpath.");
            resource = new ClassPathResource(dbconfigLocation.replace("classpath:", ""));
        } else {
            LOG.info("Lendo DBConfig do file system.");
            resource = new FileSystemResource(dbconfigLocation);
        }

        // The reader is shared by all readConfig calls below and is closed when they finish.
        try (final Reader fileReader = new BufferedReader(
                new InputStreamReader(resource.getInputStream(), StandardCharsets.UTF_8))) {

            final Properties allProperties = new Properties();
            final DBConfigPropertyReader reader = new DBConfigPropertyReader(fileReader);

            // All prefixes are read in this fixed order from one reader, and putAll overwrites, so
            // a key returned for more than one prefix keeps the value from the later read.
            allProperties.putAll(reader.readConfig(PREFIX_UNICO).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_UNICOSERVER).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_AISE).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_SMT).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_COMPRAS).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_CONTABILIDADE).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_PROTOCOLO).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_ELOARQUIVO).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_INTEGRACAOISS).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_CUSTOS).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_FOLHAPAGAMENTO).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_ORCAMENTO).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_ATOS).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_PRESTACAOCONTASPR).getProperties());
            allProperties.putAll(reader.readConfig(PREFIX_PRESTACAOCONTASUNIAO).getProperties());


            return allProperties;
        }
    }

    private Properties loadDevelopmentProperties(final ConfigurableEnvironment env) {
        // If multitenant.enabled is missing, it counts as false.
        final Boolean isMultitenantEnabled = env.getProperty("multitenant.enabled", Boolean.class, Boolean.FALSE);
        // With multitenancy on, the driver class comes from spring.jpa.database-platform, falling
        // back to the H2 driver; with it off, the H2 driver is always used.
        final String driverClass = isMultitenantEnabled
                ? env.getProperty("spring.jpa.database-platform", DRIVERCLASSH2)
                : DRIVERCLASSH2;
        // Example: for compras with multitenancy off, user and schema both become "h2_apice"; with
        // it on, both become "apice".
        final String prefix = isMultitenantEnabled ? "" : "h2_";
        final Properties properties = new Properties();
        // Unlike the production list, unicoserver is not generated here, so in development its
        // db.unicoserver.* values can only come from other sources.
        Stream.of(PREFIX_UNICO, PREFIX_AISE, PREFIX_SMT, PREFIX_COMPRAS,
                PREFIX_CONTABILIDADE, PREFIX_PROTOCOLO, PREFIX_ELOARQUIVO, PREFIX_INTEGRACAOISS, PREFIX_CUSTOS,
                PREFIX_FOLHAPAGAMENTO, PREFIX_ORCAMENTO, PREFIX_ATOS, PREFIX_PRESTACAOCONTASPR, PREFIX_PRESTACAOCONTASUNIAO).forEach(database -> {
            final String user = this.getUser(database);
            properties.put(String.format("db.%s.user", database), prefix.concat(user));
            properties.put(String.format("db.%s.schema", database), prefix.concat(user));
            // Platform is always "h2", even when multitenancy picks another driver class.
            properties.put(String.format("db.%s.platform", database), "h2");
            properties.put(String.format("db.%s.driverClassName", database), driverClass);
        });
        return properties;
    }

    /**
     * Only compras and contabilidade map to a different user name; every other database uses its
     * own prefix.
     */
    private String getUser(final String database) {
        if (PREFIX_COMPRAS.equals(database)) {
            return "apice";
        } else if (PREFIX_CONTABILIDADE.equals(database)) {
            return "siscop";
        } else {
            return database;
        }
    }
}
