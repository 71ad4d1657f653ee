/*
 * Spring Boot startup runner that inserts DbUnit flat XML datasets into the given DataSource. The
 * constructor fixes the data source, the qualified-table-names setting and the dataset paths. run
 * passes all paths to loadDBUnitDatasets, which opens one connection, applies the setting, loads
 * and inserts each dataset in order, and closes the connection even on failure.
 */
package br.com.ralronex.core.db;

import com.github.springtestdbunit.bean.DatabaseConfigBean;
import com.github.springtestdbunit.bean.DatabaseDataSourceConnectionFactoryBean;
import com.github.springtestdbunit.dataset.FlatXmlDataSetLoader;

import java.io.FileNotFoundException;
import java.util.stream.Stream;

import javax.sql.DataSource;

import lombok.SneakyThrows;
import lombok.extern.log4j.Log4j2;

import org.dbunit.DatabaseUnitException;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.springframework.boot.CommandLineRunner;

@Log4j2
public class DatabaseLoader implements CommandLineRunner {

	private final DataSource dataSource;
	private final DatabaseConfigBean databaseConfigBean;
	private final String[] paths;

	public DatabaseLoader(DataSource dataSource, Boolean qualifiedTableNames, String[] paths) {
		this.dataSource = dataSource;
		this.databaseConfigBean = new DatabaseConfigBean();
        this.databaseConfigBean.setQualifiedTableNames(qualifiedTableNames);
        this.paths = paths;
	}

	@Override
	public void run(String... args) {
		// Each path becomes a one-element stream, so the result holds the same entries in the same
		// order.
		String[] dbUnit = Stream.of(paths).flatMap(Stream::of).toArray(String[]::new);
		// INSERT adds rows without clearing tables first, so rows already present can make the
		// database reject the load.
		loadDBUnitDatasets(DatabaseOperation.INSERT, dbUnit);
	}

	@SneakyThrows
	private void loadDBUnitDatasets(final DatabaseOperation databaseOperation, final String... datasets) {
		IDatabaseConnection connection = DatabaseDataSourceConnectionFactoryBean.newConnection(this.dataSource);
		 try {
			 // The configuration is applied before any dataset is loaded or executed on this
			 // connection.
			 this.databaseConfigBean.apply(connection.getConfig());
             FlatXmlDataSetLoader dataSetLoader = new FlatXmlDataSetLoader();
            for (String datasetName : datasets) {
                // Datasets are loaded relative to this class; a null result becomes
                // FileNotFoundException, which stops the remaining datasets.
                IDataSet dataSet = dataSetLoader.loadDataSet(getClass(), datasetName);
                if (dataSet == null) {
                    throw new FileNotFoundException(datasetName);
                }
                try {
                    databaseOperation.execute(connection, dataSet);
                } catch (DatabaseUnitException e) {
                	log.error("Load Databaset Error", e);
                	// Rethrowing after logging aborts the datasets that come later in the list.
                	throw e;
                }
            }
		 } finally {
			 if (connection != null) {
				 connection.close();
			 }
		 }
	}
}
