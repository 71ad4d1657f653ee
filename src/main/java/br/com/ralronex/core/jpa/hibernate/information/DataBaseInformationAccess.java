/*
 * Reads schema metadata from a live database through the Hibernate services behind an
 * EntityManagerFactory, and works out which tables depend on a given table through foreign keys.
 * Two results are built once and kept in fields on this instance: the DatabaseInformation and the
 * list of every table. Later calls reuse them, whatever factory is passed. Dependencies come
 * either from real foreign keys or from TableDependencies entries, which are turned into foreign
 * keys attached to the child table. Primary-key helpers then build and run native SELECTs that
 * fetch key values for rows matching a column's values, loading a missing primary key through
 * reflection when needed.
 */
package br.com.ralronex.core.jpa.hibernate.information;

import static br.com.ralronex.core.utils.ObjectUtils.formatToString;
import static org.hibernate.boot.model.naming.Identifier.toIdentifier;

import br.com.ralronex.core.jpa.hibernate.validator.HibernateMetadataProvider;

import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import lombok.SneakyThrows;
import lombok.extern.java.Log;

import org.apache.commons.lang.StringUtils;
import org.hibernate.boot.model.naming.Identifier;
import org.hibernate.boot.model.relational.Namespace;
import org.hibernate.boot.model.relational.QualifiedTableName;
import org.hibernate.boot.model.relational.internal.SqlStringGenerationContextImpl;
import org.hibernate.boot.spi.MetadataImplementor;
import org.hibernate.engine.config.spi.ConfigurationService;
import org.hibernate.engine.jdbc.connections.spi.JdbcConnectionAccess;
import org.hibernate.engine.jdbc.spi.JdbcServices;
import org.hibernate.internal.SessionFactoryImpl;
import org.hibernate.mapping.Table;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.hibernate.resource.transaction.spi.DdlTransactionIsolator;
import org.hibernate.service.spi.ServiceRegistryImplementor;
import org.hibernate.tool.schema.extract.internal.ForeignKeyInformationImpl;
import org.hibernate.tool.schema.extract.internal.InformationExtractorJdbcDatabaseMetaDataImpl;
import org.hibernate.tool.schema.extract.internal.PrimaryKeyInformationImpl;
import org.hibernate.tool.schema.extract.internal.TableInformationImpl;
import org.hibernate.tool.schema.extract.spi.ColumnInformation;
import org.hibernate.tool.schema.extract.spi.DatabaseInformation;
import org.hibernate.tool.schema.extract.spi.ExtractionContext;
import org.hibernate.tool.schema.extract.spi.ForeignKeyInformation;
import org.hibernate.tool.schema.extract.spi.ForeignKeyInformation.ColumnReferenceMapping;
import org.hibernate.tool.schema.extract.spi.PrimaryKeyInformation;
import org.hibernate.tool.schema.extract.spi.TableInformation;
import org.hibernate.tool.schema.internal.ExceptionHandlerHaltImpl;
import org.hibernate.tool.schema.internal.Helper;
import org.hibernate.tool.schema.internal.HibernateSchemaManagementTool;
import org.hibernate.tool.schema.internal.exec.JdbcContext;
import org.hibernate.tool.schema.spi.ExecutionOptions;
import org.hibernate.tool.schema.spi.SchemaManagementException;
import org.hibernate.tool.schema.spi.SchemaManagementToolCoordinator;
import org.springframework.stereotype.Component;

@Component
@Log
public class DataBaseInformationAccess {

	/**
	 * Cache for getAllTables, filled only while empty; callers receive this list object itself.
	 */
	private final List<QualifiedTableName> allTables = new ArrayList<>();

	/**
	 * Built on the first getDatabaseInformation call and reused afterwards.
	 */
	private DatabaseInformation databaseInformation;

	/**
	 * Largest number of values placed in one IN list by createPrimaryKeySql; longer lists are
	 * split into several IN clauses.
	 */
	private static final int MAX_IN_PARAMS = 1000;

	private JdbcServices getJdbcServices(EntityManagerFactory emf) {
		return getServiceRegistry(emf).getService(JdbcServices.class);
	}

	private ServiceRegistryImplementor getServiceRegistry(EntityManagerFactory emf) {
		SessionFactoryImpl sessionFactory = emf.unwrap(SessionFactoryImpl.class);
		return sessionFactory.getServiceRegistry();
	}

	/**
	 * Gets the meta information known about the schema of a database from the DB
	 * itself
	 */
	public DatabaseInformation getDatabaseInformation(EntityManagerFactory emf) {
		// Only the first call builds; the factory passed on later calls is ignored.
		if (databaseInformation == null) {
			SessionFactoryImpl sessionFactory = emf.unwrap(SessionFactoryImpl.class);
			HibernateSchemaManagementTool tool = getTool(emf);
			// The JDBC context and the DDL transaction isolator come from a fresh tool, and that
			// tool is also handed to the extractor.
			JdbcContext jdbcContext = tool.resolveJdbcContext(getOptions(emf).getConfigurationValues());
			DdlTransactionIsolator ddlTransactionIsolator = tool.getDdlTransactionIsolator(jdbcContext);
			databaseInformation = Helper.buildDatabaseInformation(tool.getServiceRegistry(), ddlTransactionIsolator,
					SqlStringGenerationContextImpl.fromConfigurationMap(getJdbcServices(emf).getJdbcEnvironment(),
							HibernateMetadataProvider.getMetadata(sessionFactory).getDatabase(),
							getOptions(emf).getConfigurationValues()), tool);
		}
		return databaseInformation;
	}

	public ExecutionOptions getOptions(EntityManagerFactory emf) {
		// The settings are copied into a new map so that the options get their own map.
		Map<String, String> config = new HashMap<>();
		config.putAll(getServiceRegistry(emf).getService(ConfigurationService.class).getSettings());
		// With the halt handler, a schema-management error stops the work instead of being
		// collected.
		return SchemaManagementToolCoordinator.buildExecutionOptions(config, ExceptionHandlerHaltImpl.INSTANCE);
	}

	/**
	 * Get a List of dependencies of this table.
	 *
	 * @param table given table
	 * @param emf   entity manager factory
	 * @return dependencies of this table.
	 * @throws SchemaManagementException if the table is not found.
	 */
	public List<TableInformation> getTableDependencies(QualifiedTableName table, EntityManagerFactory emf) {
		// The name is normalised by extractQualifiedTableName before lookup, so a dotted name such
		// as sales.orders works.
		TableInformation tableInformation = getTableInformation(table, emf);
		if (tableInformation == null) {
			throw new SchemaManagementException(String.format("Not found table [%s]", table));
		}
		List<TableInformation> tablesLinked = new ArrayList<>();
		List<QualifiedTableName> allTables = getAllTables(emf);
		DatabaseInformation databaseInformation = getDatabaseInformation(emf);
		allTables.forEach(tableToTest -> {
			// Only tables in the same schema as the target, compared case-insensitively, are
			// tested.
			if (tableInformation.getName().getSchemaName().render()
					.equalsIgnoreCase(tableToTest.getSchemaName().render())) {
				log.info("testing dependency with table " + tableToTest.getSchemaName().render() + "."
						+ tableToTest.getTableName().render());
				linkIfHasForeignKey(databaseInformation.getTableInformation(tableToTest), tableInformation,
						tablesLinked);
			}
		});
		return tablesLinked;
	}

	private void linkIfHasForeignKey(TableInformation tableToTest, TableInformation table,
			List<TableInformation> tablesLinked) {
		if (tableToTest != null) {
			Iterable<ForeignKeyInformation> foreignKeys = tableToTest.getForeignKeys();
			for (ForeignKeyInformation foreignKeyInformation : foreignKeys) {
				Iterable<ColumnReferenceMapping> foreignKeysColumns = foreignKeyInformation.getColumnReferenceMappings();
				for (ColumnReferenceMapping columnReferenceMapping : foreignKeysColumns) {
					// A table is linked when any column of any of its foreign keys references a
					// column whose table renders, ignoring case, the same as the target. The
					// contains check keeps a table from being added once per matching column.
					if (columnReferenceMapping.getReferencedColumnMetadata().getContainingTableInformation().getName()
							.render().equalsIgnoreCase(table.getName().render()) && !tablesLinked.contains(tableToTest)) {
						log.info("linking  with table " + tableToTest.getName().render());
						tablesLinked.add(tableToTest);
					}
				}
			}
		}
	}

	/**
	 * Return every table from the respective database.
	 * @param emf entity manager factory
	 * @return all tables.
	 *
	 */
	@SneakyThrows
	public List<QualifiedTableName> getAllTables(EntityManagerFactory emf) {
		// An empty database leaves the cache empty, so the metadata query runs again on every
		// call.
		if (allTables.isEmpty()) {
			JdbcServices jdbcServices = getJdbcServices(emf);

			// Uses the bootstrap connection access, not a session connection.
			JdbcConnectionAccess connectionAccess = jdbcServices.getBootstrapJdbcConnectionAccess();
			Connection conn = connectionAccess.obtainConnection();

			try {
				String[] types = { "TABLE" };
				// A null catalog, a null schema and the "%" pattern ask for tables of type TABLE
				// in every catalog and schema the driver exposes.
				try (ResultSet allTablesResultSet = conn.getMetaData().getTables(null, null, "%", types)) {
					while (allTablesResultSet.next()) {
						// Names are stored unquoted, exactly as the metadata returns them.
						allTables.add(qualifiedTableNameOf(allTablesResultSet.getString("TABLE_CAT"), false,
								allTablesResultSet.getString("TABLE_SCHEM"), false,
								allTablesResultSet.getString("TABLE_NAME"), false));
						log.info("adding to all tables "
								+ allTablesResultSet.getString("TABLE_SCHEM") + " "
								+ allTablesResultSet.getString("TABLE_NAME"));
					}
				}
			} finally {
				connectionAccess.releaseConnection(conn);
				conn.close();
			}
		}
		return allTables;
	}

	/**
	 * Create a qualified table name instance
	 *
	 * @param catalog       Catalog to use
	 * @param catalogQuoted Whether to quote the catalog name or not
	 * @param schema        Schema to use
	 * @param schemaQuoted  Whether to quote the schema name or not
	 * @param table         The table name
	 * @param tableQuoted   Whether to quote the table name or not
	 * @return The qualified table name instance
	 */
	public static QualifiedTableName qualifiedTableNameOf(String catalog, boolean catalogQuoted, String schema,
			boolean schemaQuoted, String table, boolean tableQuoted) {
		// Each part becomes an Identifier, and the quoted flag controls how it renders.
		return new QualifiedTableName(new Namespace.Name(toIdentifier(catalog, catalogQuoted),
				toIdentifier(schema, schemaQuoted)), toIdentifier(table, tableQuoted));
	}

	/**
	 * Create a qualified table name instance
	 *
	 * @param schema Schema to use
	 * @param table  The table name
	 * @return The qualified table name instance
	 */
	public static QualifiedTableName qualifiedTableNameOf(String schema, String table) {
		return qualifiedTableNameOf(null, false, schema, false, table, false);
	}

	/**
	 * Extract a {@link QualifiedTableName} instance from a rendered table name.
	 *
	 * @param table render table name.
	 * @return {@link QualifiedTableName} instance.
	 */
	public static QualifiedTableName extractQualifiedTableName(QualifiedTableName table) {
		// The rendered name is split on dots. Three parts are read as catalog.schema.table, and
		// two parts as schema.table. For example, sales.orders gives schema sales and table
		// orders, while a name without a dot is returned unchanged.
		if (table.render().contains(".")) {
			String[] nameAndSchema = table.render().split("\\.");
			if (nameAndSchema.length > 2) {
				return qualifiedTableNameOf(nameAndSchema[0], false, nameAndSchema[1], false, nameAndSchema[2], false);
			}
			return qualifiedTableNameOf(nameAndSchema[0], nameAndSchema[1]);
		}

		return table;
	}

	public TableInformation getTableInformation(QualifiedTableName table, EntityManagerFactory emf) {
		DatabaseInformation databaseInformation = getDatabaseInformation(emf);
		return internalGetTableInformation(table, databaseInformation);
	}

	private TableInformation internalGetTableInformation(QualifiedTableName table,
			DatabaseInformation databaseInformation) {
		return databaseInformation.getTableInformation(extractQualifiedTableName(table));
	}

	/**
	 * Gets the qualified table name of the given entity class from the
	 * hibernate mapping
	 */
	public QualifiedTableName getQualifiedTableName(Class<?> clazz, EntityManagerFactory emf) {
		SessionFactoryImpl sessionFactory = emf.unwrap(SessionFactoryImpl.class);
		// Null here means the class is not a mapped entity, and this leads to the exception below.
		ClassMetadata classMetaData = sessionFactory.getClassMetadata(clazz);

		if (classMetaData != null) {
			// For an entity in an inheritance hierarchy, the root table name is the table of the
			// hierarchy's root entity.
			AbstractEntityPersister persister = (AbstractEntityPersister) sessionFactory.getMetamodel()
					.entityPersister(classMetaData.getEntityName());
			MetadataImplementor metadata = HibernateMetadataProvider.getMetadata(sessionFactory);
			// The boot metadata is scanned namespace by namespace, and the first table whose
			// rendered name matches the persister's root table name, ignoring case, is returned.
			for (Namespace namespace : metadata.getDatabase().getNamespaces()) {
				for (Table table : namespace.getTables()) {
					if (table.getQualifiedTableName().render().equalsIgnoreCase(persister.getRootTableName())) {
						return table.getQualifiedTableName();
					}
				}
			}
		}

		throw new IllegalStateException(
				String.format("Not found table for class %s using hibernate.", clazz.getSimpleName()));
	}

	public TableInformation getTableInformation(Class<?> clazz, EntityManagerFactory emf) {
		return getTableInformation(getQualifiedTableName(clazz, emf), emf);
	}

	public HibernateSchemaManagementTool getTool(EntityManagerFactory emf) {
		// A new tool is created on each call, with the factory's service registry injected before
		// use.
		HibernateSchemaManagementTool tool = new HibernateSchemaManagementTool();
		tool.injectServices(getServiceRegistry(emf));
		return tool;
	}

	/**
	 * Get a list of tables using a {@link TableDependencies} instance.
	 *
	 * @param emf               entity manager factory
	 * @param tableDependencies tables dependencies.
	 * @param tableReferenced   tableInformation to resolve dependency.
	 * @return a List of tables with a mapped {@link ForeignKeyInformation} instance.
	 */
	public List<TableInformation> getTableDependenciesFromFile(EntityManagerFactory emf,
			TableDependencies tableDependencies, TableInformation tableReferenced) {
		List<TableInformation> tableInformationList = new ArrayList<>();
		DatabaseInformation databaseInformation = getDatabaseInformation(emf);
		// Each entry names a child schema, table and column. Entries whose table or column is not
		// found in the database are skipped with only the log line.
		for (TableDependency tableDependency : tableDependencies.getDependencies()) {
			QualifiedTableName qualifiedTableName = qualifiedTableNameOf(tableDependency.getSchema(),
					tableDependency.getTableName());
			// The column identifier is unquoted, so the lookup follows the normal identifier
			// comparison.
			Identifier columnName = toIdentifier(tableDependency.getColumnName());
			log.info("Trying to get tableinfo File using " + qualifiedTableName.getSchemaName().render() + "."
					+ qualifiedTableName.getTableName().render());

			TableInformation tableInformationChild = internalGetTableInformation(qualifiedTableName,
					databaseInformation);
			if (tableAndColumnFound(tableInformationChild, columnName)) {
				// register a foreign key from the child table to the referenced table
				createForeignKey(tableInformationChild, columnName, tableReferenced);
				tableInformationList.add(tableInformationChild);
			}

		}
		return tableInformationList;
	}

	@SneakyThrows
	private void createForeignKey(TableInformation tableInformation, Identifier identifier,
			TableInformation tableReferenced) {
		// Uses reflection to write TableInformationImpl's private foreignKeys field. The whole map
		// is replaced by one holding only this key, named after the referencing column.
		Field foreignKeys = TableInformationImpl.class.getDeclaredField("foreignKeys");
		foreignKeys.setAccessible(true);
		ForeignKeyInformationImpl impl = new ForeignKeyInformationImpl(identifier,
				createColumnReference(tableInformation, identifier, tableReferenced));
		Map<Identifier, ForeignKeyInformation> foreigKeyValues = new HashMap<>();
		foreigKeyValues.put(identifier, impl);
		foreignKeys.set(tableInformation, foreigKeyValues);
	}

	private List<ColumnReferenceMapping> createColumnReference(TableInformation tableInformation,
			Identifier referencingIdentifier, TableInformation tableReferenced) {
		// A referenced table without a primary key cannot be targeted.
		if (tableReferenced.getPrimaryKey() == null) {
			throw new IllegalStateException(
					String.format("Table %s without primary key", tableReferenced.getName().render()));
		}
		// Pairs the child column with the first column of the referenced primary key only. With a
		// composite key, the remaining columns are not mapped.
		ColumnReferenceMapping columnReferenceMapping = new ForeignKeyInformationImpl.ColumnReferenceMappingImpl(
				tableInformation.getColumn(referencingIdentifier),
				tableReferenced.getPrimaryKey().getColumns().iterator().next());
		return Arrays.asList(columnReferenceMapping);
	}

	private boolean tableAndColumnFound(TableInformation tableInformationChild, Identifier identifier) {
		// Both the table and the column must exist. getColumn returning null means the column is
		// absent.
		return Objects.nonNull(tableInformationChild) && Objects.nonNull(tableInformationChild.getColumn(identifier));
	}

	@SneakyThrows
	public PrimaryKeyInformation safeGetPrimaryKey(TableInformation table) {
		try {
			// A missing key is reported as IllegalStateException. Only IndexOutOfBoundsException
			// from the lookup leads to the reflective fallback below.
			PrimaryKeyInformation primaryKey = table.getPrimaryKey();
			if (primaryKey == null) {
				throw new IllegalStateException(String.format("Table %s without primary key", table.getName().render()));
			}
			return primaryKey;
		} catch (IndexOutOfBoundsException e) {
			// load the primary key manually through the extractor's context and store it in the table
			Field extractor = TableInformationImpl.class.getDeclaredField("extractor");
			extractor.setAccessible(true);
			Field wasPrimaryKeyLoaded = TableInformationImpl.class.getDeclaredField("wasPrimaryKeyLoaded");
			wasPrimaryKeyLoaded.setAccessible(true);
			Field primaryKey = TableInformationImpl.class.getDeclaredField("primaryKey");
			primaryKey.setAccessible(true);
			InformationExtractorJdbcDatabaseMetaDataImpl informationExtractor = (InformationExtractorJdbcDatabaseMetaDataImpl) extractor
					.get(table);
			Field extractorContext = InformationExtractorJdbcDatabaseMetaDataImpl.class
					.getDeclaredField("extractionContext");
			extractorContext.setAccessible(true);
			ExtractionContext extractorContextValue = (ExtractionContext) extractorContext.get(informationExtractor);
			primaryKey.set(table, getPrimaryKey(table, extractorContextValue));
			wasPrimaryKeyLoaded.set(table, true);

			return table.getPrimaryKey();
		}
	}

	/**
	 * Gets values from table, having column name in columnValues. Will use primary
	 * keys of the table. Will put in each Map<String,String> the primary key of the
	 * table
	 * 
	 * 
	 * @param em           entity manager
	 * @param table        table to get values
	 * @param columnName   column name to search
	 * @param columnValues values to search
	 * @return list of values, containing primary key of the table.
	 */
	public List<Map<String, String>> getPrimaryKeysValuesWhere(EntityManager em, TableInformation table,
			String columnName, List<String> columnValues) {
		List<Map<String, String>> keyValues = new ArrayList<>();
		// createPrimaryKeySql runs first, and its safeGetPrimaryKey call may load the key into the
		// table. That is what lets table.getPrimaryKey() below return it.
		String sqlPrimaryKey = createPrimaryKeySql(table, columnName, columnValues);
		em.createNativeQuery(sqlPrimaryKey).getResultList().forEach(record -> {
			Map<String, String> primaryKeyValues = new HashMap<>();
			table.getPrimaryKey().getColumns().forEach(pk -> {
				// When only one column is selected, the native query yields single values instead
				// of Object[] rows, so the record itself is the value.
				Object value = record;
				if (record instanceof Object[]) {
					// Columns come back in the SELECT order: primary-key columns first, then the
					// search column. The map size so far is the index of the next value. For
					// example, with keys ID and VERSION, ID reads index 0 and VERSION reads index
					// 1.
					value = ((Object[]) record)[primaryKeyValues.size()];
				}
				// Key columns are stored upper-cased with the default locale.
				primaryKeyValues.put(pk.getColumnIdentifier().render().toUpperCase(Locale.getDefault()),
						formatToString(value));
			});
			if (!DataBaseInformationUtils.hasColumnInPrimaryKey(table, toIdentifier(columnName))) {
				// The search column is added only when it is not part of the key, stored under
				// columnName as given, and read at the index after the key columns.
				primaryKeyValues.put(columnName,
						formatToString(((Object[]) record)[primaryKeyValues.size()]));
			}
			keyValues.add(primaryKeyValues);
		});
		return keyValues;
	}

	public String createPrimaryKeySql(TableInformation table, String columnName, List<String> columnValues) {
		StringBuilder sql = new StringBuilder();
		// The key columns form a comma-separated select list.
		safeGetPrimaryKey(table).getColumns().forEach(pk -> {
			if (sql.length() > 0) {
				sql.append(',');
			}
			sql.append(pk.getColumnIdentifier().render());
		});

		// The search column is selected as well, unless it is already a key column.
		if (!DataBaseInformationUtils.hasColumnInPrimaryKey(table, toIdentifier(columnName))) {
			sql.append(',');
			sql.append(columnName);
		}
		StringBuilder sqlWhereIn = new StringBuilder();

		//use partition to separate columnValues into smaller list and avoid maximun parameters error.
		Lists.partition(columnValues, MAX_IN_PARAMS).forEach(listValues -> {

			if (sqlWhereIn.length() > 0) {
				sqlWhereIn.append(" or ");
			}
			//use join to insert in parameters each value separated by comma in sql
			sqlWhereIn.append(String.format("%s IN (%s)", columnName, StringUtils.join(listValues, ',')));
		});
		// The prefix is inserted last because the select list was built first.
		sql.insert(0, "SELECT ");
		sql.append(" FROM ");
		sql.append(table.getName().render());
		sql.append(" WHERE ");

		// An empty value list produces WHERE 1 = 0, a valid query that returns no rows.
		if (sqlWhereIn.length() == 0) {
			sqlWhereIn.append("1 = 0");
		}
		sql.append(sqlWhereIn.toString());
		return sql.toString();
	}

	@SneakyThrows
	private PrimaryKeyInformation getPrimaryKey(TableInformation tableInformation,
			ExtractionContext extractionContext) {
		// The catalog, schema and table names are converted by the identifier helper into the form
		// the JDBC metadata call expects.
		ResultSet resultSet = extractionContext.getJdbcDatabaseMetaData().getPrimaryKeys(
				extractionContext.getJdbcEnvironment().getIdentifierHelper().toMetaDataCatalogName(tableInformation.getName().getCatalogName()),
				extractionContext.getJdbcEnvironment().getIdentifierHelper().toMetaDataSchemaName(tableInformation.getName().getSchemaName()),
				extractionContext.getJdbcEnvironment().getIdentifierHelper().toMetaDataObjectName(tableInformation.getName().getTableName()));
		try {
			List<ColumnInformation> pkColumns = new ArrayList<>();

			Identifier pkIdentifier = null;

			// Each row adds one key column in the order the driver returns them. The key name is
			// taken from the last row read. A column not found in the table adds null. With no
			// rows, the key has a null name and no columns.
			while (resultSet.next()) {
				final String currentPkName = resultSet.getString( "PK_NAME" );
				pkIdentifier = extractionContext.getJdbcEnvironment().getIdentifierHelper().toIdentifier( currentPkName );
				final String columnName = resultSet.getString( "COLUMN_NAME" );
				final Identifier columnIdentifier = extractionContext.getJdbcEnvironment().getIdentifierHelper().toIdentifier( columnName );
				final ColumnInformation column = tableInformation.getColumn( columnIdentifier );

				pkColumns.add( column );
			}

			return new PrimaryKeyInformationImpl(pkIdentifier, pkColumns);
		} finally {
			resultSet.close();
		}

	}

}
