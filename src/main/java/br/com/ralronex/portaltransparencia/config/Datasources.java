/*
 * Holds bean-name constants for the DataSource beans, plus one platform name.
 */
package br.com.ralronex.portaltransparencia.config;

/**
 * Constantes com os beanNames dos datasources
 *
 */
public final class Datasources {

    public static final String PLATFORM_SQLSERVER = "SQLServer";
    /**
     * The Contabilidade DataSource uses the plain bean name dataSource.
     */
    public static final String CONTAB = "dataSource";
    public static final String AISE = "dataSourceAise";
	public static final String COMPRAS = "dataSourceCompras";
	public static final String PROTOCOLO = "dataSourceProtocolo";
	public static final String SMT = "dataSourceSmt";

	private Datasources() {
	}

}
