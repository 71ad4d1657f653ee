package br.com.ralronex.core.jpa.hibernate.naming;

import br.com.ralronex.core.jpa.support.DBNamingStrategy;

import org.hibernate.boot.model.naming.Identifier;
import org.hibernate.boot.model.naming.ImplicitNamingStrategyLegacyHbmImpl;
import org.hibernate.boot.model.naming.PhysicalNamingStrategy;
import org.hibernate.engine.jdbc.env.spi.JdbcEnvironment;
import org.springframework.stereotype.Component;

/**
 * Naming strategy of the mappings, used by Hibernate both as the physical and as the implicit
 * naming strategy, and by the sequence generator as the {@link DBNamingStrategy}.
 *
 * <ul>
 * <li>Physical names are kept as written in the mappings: no snake_case, no case change (the
 * database folds unquoted names itself).</li>
 * <li>Implicit names follow the legacy hbm rules: a property without an explicit column maps to a
 * column named as the property, an association without @JoinColumn maps to a column named as the
 * property (not property_id), and the fields of an embedded value map to columns named as the
 * fields.</li>
 * </ul>
 */
@Component
public class RalronexNamingStrategy extends ImplicitNamingStrategyLegacyHbmImpl
		implements PhysicalNamingStrategy, DBNamingStrategy {

	private static final long serialVersionUID = 1L;

	@Override
	public Identifier toPhysicalCatalogName(Identifier name, JdbcEnvironment jdbcEnvironment) {
		return name;
	}

	@Override
	public Identifier toPhysicalSchemaName(Identifier name, JdbcEnvironment jdbcEnvironment) {
		return name;
	}

	@Override
	public Identifier toPhysicalTableName(Identifier name, JdbcEnvironment jdbcEnvironment) {
		return name;
	}

	@Override
	public Identifier toPhysicalSequenceName(Identifier name, JdbcEnvironment jdbcEnvironment) {
		return name;
	}

	@Override
	public Identifier toPhysicalColumnName(Identifier name, JdbcEnvironment jdbcEnvironment) {
		return name;
	}

	@Override
	public String tableName(String tableName) {
		return tableName;
	}

	@Override
	public String schemaName(String schemaName) {
		return schemaName;
	}

}
