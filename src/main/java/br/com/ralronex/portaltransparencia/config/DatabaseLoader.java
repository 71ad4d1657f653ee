/*
 * Seeds databases with DBUnit data at startup. run gathers dataset names from five DBUnit*Config
 * classes and inserts each flat XML dataset through one DBUnit connection over the injected
 * DataSource. A dataset that cannot be found or inserted is logged and rethrown, so startup stops.
 */
package br.com.ralronex.portaltransparencia.config;

import com.github.springtestdbunit.bean.DatabaseConfigBean;
import com.github.springtestdbunit.bean.DatabaseDataSourceConnectionFactoryBean;
import com.github.springtestdbunit.dataset.FlatXmlDataSetLoader;

import java.util.Collections;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;

/**
 * Spring Boot calls run once the application context is ready, for beans of this type.
 */
public class DatabaseLoader implements CommandLineRunner {

    private static final Logger LOG = LoggerFactory.getLogger(DatabaseLoader.class);

    private final DataSource dataSource;
    private final DatabaseConfigBean databaseConfigBean;

    public DatabaseLoader(final DataSource dataSource, final DatabaseConfigBean databaseConfigBean) {
        this.dataSource = dataSource;
        this.databaseConfigBean = databaseConfigBean;
    }

    @Override
    public void run(final String... args) throws Exception {

        // flatMap joins the five arrays in this order, and the datasets are inserted in that same
        // order, so a dataset whose rows point at another's rows must come after it.
        final String[] dbUnit = Stream.of(
                this.getDBUnitAise(),
                this.getDBUnitArquivo(),
                this.getDBUnitContabilidade(),
                this.getDBUnitCompras(),
                this.getDBUnitProtocolo()
        )
        .flatMap(Stream::of)
        .toArray(String[]::new);

        try {
            this.loadDBUnitDatasets(DatabaseOperation.INSERT, dbUnit);
        } catch (final Exception e) {
            // Rethrowing after logging lets the exception reach Spring Boot, which ends startup.
            LOG.error("Erro ao subir ambiente de testes.", e);
            throw e;
        }
    }

    private String[] getDBUnitAise() {
        return DBUnitAiseConfig.getConfig();
    }

    private String[] getDBUnitArquivo() {
        return DBUnitArquivoConfig.getConfig();
    }

    private String[] getDBUnitContabilidade() {
        return DBUnitContabilidadeConfig.getConfig();
    }

    private String[] getDBUnitCompras() {
        return DBUnitComprasConfig.getConfig();
    }

    private String[] getDBUnitProtocolo() {
        return DBUnitProtocoloConfig.getConfig();
    }

    /**
     * Processing stops at the first dataset that is not found or fails to insert; rows inserted
     * before that are kept, since no transaction is opened here. With an empty list, the
     * connection is still opened and closed.
     */
    private void loadDBUnitDatasets(final DatabaseOperation databaseOperation, final String... datasets) throws Exception {
        final IDatabaseConnection connection = DatabaseDataSourceConnectionFactoryBean.newConnection(this.dataSource);
        try {
            // The DBUnit settings have to be applied before any dataset is loaded, so every insert
            // runs with them.
            this.databaseConfigBean.apply(connection.getConfig());
            final FlatXmlDataSetLoader dataSetLoader = new FlatXmlDataSetLoader();

            for (final String datasetName : datasets) {
                // Each name is resolved as a resource relative to this class.
                final IDataSet dataSet = dataSetLoader.loadDataSet(this.getClass(), datasetName);
                // A null dataset means the name matched no resource, which raises an exception
                // that quotes the name.
                if(dataSet != null) {
                    databaseOperation.execute(connection, dataSet);
                } else {
                    throw new IllegalArgumentException(
                            String.format("[[[ O dataset com nome [%s] não foi encontrado, verifique a configuração nas classes com o nome DBUnit**Config.java ]]]", datasetName)
                    );
                }
            }
        } finally {
            // Closing in finally releases the connection after success and after failure alike.
            if(Collections.singletonList(connection).get(0) != null) {
                connection.close();
            }
        }
    }
}
