/*
 * Validates a persistence unit's mappings against its database. validate unwraps the factory,
 * takes the boot metadata that HibernateMetadataProvider kept for it, and passes each mapped table
 * to validateTable. validateTable reads the table from the database through
 * DataBaseInformationAccess and passes each mapped column to validateColumn. All three append to
 * one violations list, which validate returns in namespace, table and column order.
 */
package br.com.ralronex.core.jpa.hibernate.validator;

import br.com.ralronex.core.jpa.hibernate.information.DataBaseInformationAccess;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.persistence.EntityManagerFactory;

import lombok.extern.java.Log;

import org.hibernate.boot.model.naming.Identifier;
import org.hibernate.boot.model.relational.Namespace;
import org.hibernate.boot.spi.MetadataImplementor;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.Table;
import org.hibernate.tool.schema.extract.spi.ColumnInformation;
import org.hibernate.tool.schema.extract.spi.TableInformation;
import org.springframework.stereotype.Component;

/**
 * Checks the mappings of a persistence unit against its database, the way Hibernate's schema
 * validation does, but reporting every difference instead of stopping at the first: each mapped
 * table must exist, each mapped column must exist in it, with a compatible type.
 */
@Log
@Component
public class HibernateValidator {

	private final DataBaseInformationAccess dataBaseInformationAccess;

	public HibernateValidator(DataBaseInformationAccess dataBaseInformationAccess) {
		this.dataBaseInformationAccess = dataBaseInformationAccess;
	}

	/**
	 * @param emf persistence unit to check
	 * @return the differences found, empty when the database matches the mappings.
	 */
	public List<HibernateValidatorViolation> validate(EntityManagerFactory emf) {
		SessionFactoryImplementor sessionFactory = emf.unwrap(SessionFactoryImplementor.class);
		// getMetadata throws IllegalStateException when the factory was built without the
		// integrator, so validate fails as a whole instead of returning violations.
		MetadataImplementor metadata = HibernateMetadataProvider.getMetadata(sessionFactory);
		Dialect dialect = sessionFactory.getJdbcServices().getDialect();

		List<HibernateValidatorViolation> violations = new ArrayList<>();
		for (Namespace namespace : metadata.getDatabase().getNamespaces()) {
			for (Table table : namespace.getTables()) {
				// Skips tables Hibernate does not mark as physical, and the abstract union tables
				// of table-per-class hierarchies, which have no database table of their own to
				// compare.
				if (table.isPhysicalTable() && !table.isAbstractUnionTable()) {
					validateTable(table, emf, metadata, dialect, violations);
				}
			}
		}
		return violations;
	}

	private void validateTable(Table table, EntityManagerFactory emf, MetadataImplementor metadata, Dialect dialect,
			List<HibernateValidatorViolation> violations) {
		String tableName = table.getQualifiedTableName().render();
		TableInformation tableInformation;
		// The read failure is caught per table, so the remaining tables are still checked; the
		// failure becomes an ERROR violation carrying the exception message.
		try {
			tableInformation = dataBaseInformationAccess.getTableInformation(table.getQualifiedTableName(), emf);
		} catch (RuntimeException e) {
			log.warning("Erro ao ler a tabela " + tableName + ": " + e.getMessage());
			violations.add(HibernateValidatorViolation.builder()
					.type(HibernateValidatorViolation.Type.ERROR)
					.table(tableName)
					.message(String.format("Erro ao ler a tabela [%s]: %s", tableName, e.getMessage()))
					.build());
			return;
		}

		// A null result means the database has no such table; its columns are not checked, so a
		// missing table gives one violation, not one per column.
		if (tableInformation == null) {
			violations.add(HibernateValidatorViolation.builder()
					.type(HibernateValidatorViolation.Type.TABLE_NOT_FOUND)
					.table(tableName)
					.message(String.format("Tabela [%s] não encontrada", tableName))
					.build());
			return;
		}

		Iterator<Column> columns = table.getColumnIterator();
		while (columns.hasNext()) {
			Column column = columns.next();
			validateColumn(tableName, tableInformation, column, metadata, dialect, violations);
		}
	}

	private void validateColumn(String tableName, TableInformation tableInformation, Column column,
			MetadataImplementor metadata, Dialect dialect, List<HibernateValidatorViolation> violations) {
		// getQuotedName keeps the quote marks of a name quoted in the mapping, so toIdentifier
		// builds a quoted identifier for it and a plain one otherwise, and the lookup follows the
		// same quoting.
		ColumnInformation columnInformation = tableInformation
				.getColumn(Identifier.toIdentifier(column.getQuotedName()));
		if (columnInformation == null) {
			violations.add(HibernateValidatorViolation.builder()
					.type(HibernateValidatorViolation.Type.COLUMN_NOT_FOUND)
					.table(tableName)
					.column(column.getName())
					.message(String.format("Coluna [%s] não encontrada na tabela [%s]", column.getName(), tableName))
					.build());
			return;
		}

		String expectedType = column.getSqlType(dialect, metadata);
		// Types match on equal JDBC type codes, or when the database type name starts with the
		// expected SQL type, case ignored; for example, found VARCHAR2 lowercases to varchar2,
		// which starts with an expected varchar, so it matches even when the codes differ.
		boolean typesMatch = column.getSqlTypeCode(metadata) == columnInformation.getTypeCode()
				|| columnInformation.getTypeName().toLowerCase(Locale.ROOT)
						.startsWith(expectedType.toLowerCase(Locale.ROOT));
		// Only a type mismatch is reported here; the violation records both type names so the
		// report shows expected and found side by side.
		if (!typesMatch) {
			violations.add(HibernateValidatorViolation.builder()
					.type(HibernateValidatorViolation.Type.COLUMN_TYPE)
					.table(tableName)
					.column(column.getName())
					.expected(expectedType)
					.found(columnInformation.getTypeName())
					.message(String.format("Coluna [%s] da tabela [%s] com tipo [%s], esperado [%s]", column.getName(),
							tableName, columnInformation.getTypeName(), expectedType))
					.build());
		}
	}

}
