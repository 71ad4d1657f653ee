/*
 * Binds the db.* properties into one DBProperties holder per database and checks them when the
 * bean is initialized. Whether unico is enabled comes from ralronex.unico.enabled. When it is
 * enabled, unico and eloarquivo must be valid, eloarquivo's user is checked on Postgres, and each
 * validated database must share unico's platform and URL. Contabilidade, compras, aise and
 * protocolo are always validated, and smt only when both its host and db are set. A failure throws
 * IllegalStateException naming the database, which fails creation of the bean.
 */
package br.com.ralronex.core.config;

import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "db")
@ToString
public class DBConfigProperties implements InitializingBean {

    private final Logger log = LoggerFactory.getLogger(this.getClass());

    private Boolean unicoEnabled;

    /**
     * Each holder is created up front and final, so none is ever null and binding fills it in
     * place.
     */
    private final DBProperties unico = new DBProperties();

    private final DBProperties unicoserver = new DBProperties();

    private final DBProperties contabilidade = new DBProperties();

    private final DBProperties compras = new DBProperties();

    private final DBProperties aise = new DBProperties();

    private final DBProperties smt = new DBProperties();

    private final DBProperties protocolo = new DBProperties();

    private final DBProperties eloarquivo = new DBProperties();

    private final DBProperties integracaoiss = new DBProperties();

    private final DBProperties custos = new DBProperties();

    private final DBProperties folhapagamento = new DBProperties();

    private final DBProperties orcamento = new DBProperties();

    private final DBProperties atos = new DBProperties();

    private final DBProperties prestacaocontaspr = new DBProperties();

    private final DBProperties prestacaocontasuniao = new DBProperties();

    public DBConfigProperties() {
        log.info("Create DBConfigProperties");
    }

    public DBProperties getUnico() {
        return unico;
    }
    public DBProperties getUnicoServer() {
        return unicoserver;
    }

    public DBProperties getAise() {
        return aise;
    }

    public DBProperties getSmt() {
        return smt;
    }

    public DBProperties getCompras() {
        return compras;
    }

    public DBProperties getContabilidade() {
        return contabilidade;
    }

    public DBProperties getProtocolo() {
        return protocolo;
    }

    public DBProperties getEloarquivo() {
        return eloarquivo;
    }

    public DBProperties getIntegracaoiss() {
        return integracaoiss;
    }

    public DBProperties getCustos() {
        return custos;
    }

    public DBProperties getFolhaPagamento() {
        return folhapagamento;
    }

    public DBProperties getOrcamento() {
        return orcamento;
    }

    public DBProperties getAtos() {
        return atos;
    }

    public DBProperties getPrestacaoContaPR() {
        return prestacaocontaspr;
    }

    public DBProperties getPrestacaoContaUniao() {
        return prestacaocontasuniao;
    }


    public void validate() {

        // When unico is disabled, neither unico nor eloarquivo is checked, and internalValidate
        // skips the same-platform comparison for every other database.
        if (unicoEnabled) {
            this.internalValidate(unico, "Unico");
            this.internalValidate(eloarquivo, "EloArquivo");
            // Runs after internalValidate, so ordinary setting errors are first reported under the
            // EloArquivo name.
            this.internalDBUserValidate(eloarquivo);
        }

        this.internalValidate(contabilidade, "Contabilidade");
        this.internalValidate(compras, "Compras");
        this.internalValidate(aise, "Aise");
        this.internalValidate(protocolo, "Protocolo");

        // SMT is optional: a host without a db, or the reverse, leaves it unchecked.
        if (StringUtils.isNotBlank(smt.getHost()) && StringUtils.isNotBlank(smt.getDb())) {
            this.internalValidate(smt, "SMT");
        }
    }

    private void internalValidateSamePlatformAndUrl(final DBProperties dbProperties,
            final DBProperties dbPropertiesUnico, final String name) {
        // Example: with unico enabled, a compras entry pointing at another platform or database
        // fails here, and the wrapper reports it as "Compras inválido: ...".
        if (!dbProperties.hasSamePlatformAndDatabase(dbPropertiesUnico.getPlatform(), dbPropertiesUnico.getUrl())) {
            throw new IllegalStateException(
                    String.format("%s não está no mesmo tipo banco e banco do único", name));
        }
    }

    private void internalValidate(final DBProperties dbProperties, final String name) {
        try {
            dbProperties.validate();
            // This also runs for unico itself, where the comparison is against its own settings.
            if (this.unicoEnabled) {
                this.internalValidateSamePlatformAndUrl(dbProperties, this.unico, name);
            }
        } catch (IllegalStateException e) {
            // The wrapper adds the database name to the message and keeps the original exception
            // as its cause, so both appear at startup.
            throw new IllegalStateException(
                    String.format("%s inválido: %s", name, e.getMessage()), e);
        }
    }

    private void internalDBUserValidate(final DBProperties dbProperties) {
        // make sure to throws exception if any setting is invalid.
        dbProperties.validate();

        // The user check applies only when the platform is POSTGRES, ignoring case; on any other
        // platform any user passes.
        if (!dbProperties.getUser().equalsIgnoreCase("eloarquivo")
                && dbProperties.getPlatform().equalsIgnoreCase("POSTGRES")) {
            throw new IllegalStateException(
                    String.format("Schema inválido! User difere de 'eloarquivo' "));
        }
    }

    /**
     * Validates all data sources once the properties are bound.
     */
    @Override
    public void afterPropertiesSet() {
        // Runs after the @Value setter and the db.* binding, so validate sees the bound values; an
        // exception here fails bean creation.
        this.validate();
    }

    /**
     * Read from ralronex.unico.enabled rather than the db prefix, defaulting to true.
     */
    @Value("${ralronex.unico.enabled:true}")
    public void setUnicoEnabled(final Boolean unicoEnabled) {
        this.unicoEnabled = unicoEnabled;
    }

    public Boolean getUnicoEnabled() {
        return unicoEnabled;
    }
}
