/*
 * Assigns numbers from database sequences to entity fields annotated with EloSequence, one
 * generator per field and entity class. setupGeneratorBy reads the annotation, table, schema,
 * catalog and key fields once. Each generate call evaluates the sequence name against the entity,
 * creates the sequence if needed, and then selects its next value. A new sequence starts just
 * above the column's current maximum, filtered by the key fields. attrNextValues walks an entity's
 * annotated fields, takes generators from EloSequenceCache and fills only null fields. Existence
 * checks and creation are serialized on the class, and each generator remembers the names it has
 * created in fixedSequences.
 */
package br.com.ralronex.core.jpa.support;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.KeyField;
import br.com.ralronex.core.el.ELParser;
import br.com.ralronex.core.jpa.hibernate.HibernateUtils;

import com.google.common.collect.Sets;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManagerFactory;

import lombok.SneakyThrows;

import org.apache.commons.lang.StringUtils;
import org.hibernate.SessionFactory;
import org.hibernate.StatelessSession;
import org.hibernate.boot.model.naming.Identifier;
import org.hibernate.boot.model.relational.QualifiedSequenceName;
import org.hibernate.boot.model.relational.QualifiedTableName;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.jdbc.env.spi.JdbcEnvironment;
import org.hibernate.engine.jdbc.env.spi.QualifiedObjectNameFormatter;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.proxy.HibernateProxy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanExpressionContext;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.expression.StandardBeanExpressionResolver;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.jdbc.core.JdbcOperations;
import org.springframework.jdbc.core.JdbcTemplate;

public final class EloSequenceGenerator {

	/**
	 * Serves both as the sequence increment and as the step added to the column maximum to get the
	 * start value.
	 */
	private static final int INCREMENT_SIZE = 1;

	private static final Logger LOG = LoggerFactory.getLogger(EloSequenceGenerator.class);

	/**
	 * Column expression placed inside max(); setupGeneratorBy may wrap it in a cast.
	 */
	private String fieldName;

	/**
	 * schema qualifies the sequence, while tableSchema and catalog qualify the table read by the
	 * max query; catalog is shared by both.
	 */
	private String schema;
	private String tableName;
	private String tableSchema;
	private String catalog;

	private ConfigurableBeanFactory beanFactory;
	/**
	 * An explicit name passed to newInstance; when blank, the annotation's sequenceName is used,
	 * and a non-blank sequenceNameFactory overrides both.
	 */
	private String sequenceName;
	private String sequenceNameFactory;
	private EloSequence eloSequence;

	private final JdbcOperations jdbcOperations;

	private final DBNamingStrategy tableNamingStrategy;
	private final QualifiedObjectNameFormatter qualifiedObjectNameFormatter;

	private final Dialect dialect;

	private final ELParser elParser = new ELParser();

	/**
	 * Order matters: the Where placeholders and the bound parameters are both built by walking
	 * this list.
	 */
	private List<KeyField> keyFields;

	private boolean mustDropOnNextValue;
	
	/**
	 * Concurrent because a cached generator is shared by every thread that saves the same entity
	 * type; a name found here skips the locked existence check.
	 */
	private final Set<String> fixedSequences = Sets.newConcurrentHashSet();
	
	/**
	 * A new wrapper is built on each call around whichever dialect is passed in.
	 */
	private DialectWrapper getDialectWrapper(Dialect dialect){
		return new DialectWrapper(dialect);
	}

	/**
	 * Builds a fresh, uncached generator for one call, so every call repeats the existence check
	 * against the database.
	 */
	public static Long getNext(JdbcOperations jdbcOperations, Field declaredField, Class<?> clazz,
			EntityManagerFactory emf, DBNamingStrategy dbNamingStrategy, String nomeSequence, List<KeyField> keyFields,
			Object entity) {
		SessionFactory sessionFactory = emf.unwrap(SessionFactoryImplementor.class);
		SessionFactoryImplementor sessionImpl = (SessionFactoryImplementor) sessionFactory;
		// Key fields passed here replace those taken from the annotation, and no bean factory is
		// given to the expression resolver.
		EloSequenceGenerator eloSequenceGenerator = EloSequenceGenerator.newInstance(jdbcOperations, declaredField,
				clazz, sessionFactory, dbNamingStrategy, null, nomeSequence, keyFields);
		// The cast holds because generate returns the Long read from the nextval query.
		return (Long) eloSequenceGenerator.generate(sessionImpl, entity);
	}

	/**
	 * Holds only collaborators; setupGeneratorBy must run before any other method, which
	 * newInstance always does.
	 */
	private EloSequenceGenerator(JdbcOperations jdbcOperations, DBNamingStrategy tableNamingStrategy,
			QualifiedObjectNameFormatter qualifiedObjectNameFormatter, Dialect dialect) {
		super();
		this.jdbcOperations = jdbcOperations;
		this.tableNamingStrategy = tableNamingStrategy;
		this.qualifiedObjectNameFormatter = qualifiedObjectNameFormatter;
		this.dialect = dialect;
	}

	public String getSqlMax(Object entity) {
		StringBuilder sb = new StringBuilder();
		// With key fields the maximum is taken per key, e.g. "select max(num) as maxValue from s.t
		// Where ano=?" for one key.
		sb.append("select max(").append(this.fieldName).append(") as maxValue from ").append(this.getFullTableName());
		// When a name factory is set, key fields are re-extracted from the evaluated template on
		// each call, replacing the ones set at setup.
		if (StringUtils.isNotBlank(sequenceNameFactory)) {
			this.keyFields = this.elParser.extractFields(getSequenceTemplate(entity));
		}
		if (!this.keyFields.isEmpty()) {
			sb.append(" Where ");
			StringBuilder filter = new StringBuilder();

			for (KeyField keyFied : keyFields) {
				if (filter.length() > 0) {
					filter.append(" and ");
				}
				String sqlFieldName;
				// A column name exists only when the annotation's keyFields array supplied one, or
				// when the caller's KeyField objects carry one.
				if (keyFied.getColumnName() == null) {
					sqlFieldName = keyFied.getFieldName();
					// A dotted property path is reduced to its first segment, so "pessoa.id"
					// filters on column "pessoa".
					if (sqlFieldName.contains(".")) {
						sqlFieldName = StringUtils.split(sqlFieldName, ".")[0];
					}
				} else {
					sqlFieldName = keyFied.getColumnName();
				}
				filter.append(sqlFieldName).append("=?");
			}
			sb.append(filter.toString());
		}
		return sb.toString();

	}

	/**
	 * Parameter order must match the key-field order used to build the Where clause in getSqlMax.
	 */
	private Object[] getSqlMaxParameters(Object entity) {
		// Values are read through the expression parser using the full field name, dotted path
		// included, even though the column name keeps only its first segment.
		List<Object> parameters = new ArrayList<>();
		for (KeyField keyField : keyFields) {
			parameters.add(this.elParser.getValue(keyField.getFieldName(), entity));
		}
		return parameters.toArray();
	}

	/**
	 * The formatter joins catalog, table schema and table name using the dialect's quoting and
	 * separators.
	 */
	public String getFullTableName() {
		// A table name that already contains a dot is treated as qualified and used unchanged.
		if(this.tableName.indexOf('.')< 0) {			
			return this.qualifiedObjectNameFormatter.format(
					new QualifiedTableName(Identifier.toIdentifier(this.catalog),
							Identifier.toIdentifier(this.tableSchema), Identifier.toIdentifier(this.tableName)),
					this.dialect);
		} else {
			return this.tableName;
		}
	}

	/**
	 * Evaluated per entity, so key values in the template can give each key its own sequence; the
	 * sequence schema, not the table schema, qualifies it.
	 */
	public String getFullSequenceName(Object obj) {
		String fullSequenceName = getSequenceName(obj);
		if (!sequenceHasSchema(fullSequenceName)) {
			return this.qualifiedObjectNameFormatter.format(new QualifiedSequenceName(
					Identifier.toIdentifier(this.catalog), Identifier.toIdentifier(this.schema),
					Identifier.toIdentifier(fullSequenceName)), this.dialect);
		}
		return fullSequenceName;
	}

	private boolean sequenceHasSchema(String sequenceName) {
		// A leading dot (index 0) does not count as a schema.
		return sequenceName.indexOf('.') > 0;
	}

	/**
	 * An empty table or negative maximum starts at 1; a maximum of 41 starts the sequence at 42.
	 */
	private int getInitialValue(Object entity) {
		String sqlMax = getSqlMax(entity);
		// getSqlMax must run first because it can replace keyFields, which getSqlMaxParameters
		// then reads.
		Integer maxValue = this.jdbcOperations.queryForObject(sqlMax, Integer.class, getSqlMaxParameters(entity));
		if (maxValue == null) {
			maxValue = BigDecimal.ZERO.intValue();
		}

		maxValue = Math.max(maxValue, BigDecimal.ZERO.intValue());
		return maxValue + INCREMENT_SIZE;
	}

	/**
	 * The max query runs while the DDL is being built, so the start value reflects the table at
	 * the moment of creation.
	 */
	public String sqlCreateSequence(Dialect dialect, Object obj) {
		return getDialectWrapper(dialect).getCreateSequenceStrings(getFullSequenceName(obj), getInitialValue(obj),
				INCREMENT_SIZE);
	}

	/**
	 * The factory expression is evaluated with SpEL and then resolved against the entity class;
	 * the result may still hold fields that getSequenceName evaluates later.
	 */
	private String getSequenceTemplate(Object entity) {
		if (StringUtils.isNotBlank(sequenceNameFactory)) {
			String parsedSequenceExpression = parseSequenceNameFactory(sequenceNameFactory, beanFactory, entity);
			return EloSequenceUtils.resolveSequenceName(parsedSequenceExpression, entity.getClass());
		} else {
			return EloSequenceUtils.resolveSequenceName(
					StringUtils.defaultIfBlank(this.sequenceName, this.eloSequence.sequenceName()), entity.getClass());
		}
	}

	/**
	 * The full name is computed again here, so the expression and template are evaluated twice per
	 * call.
	 */
	public Serializable generate(SessionFactoryImplementor session, Object obj) {
		ensureSequenceExists(session, obj);

		// The dialect comes from the session here, not from the dialect stored at construction.
		String sqlNextVal = HibernateUtils.getDialect(session).getSequenceNextValString(getFullSequenceName(obj));
		return this.jdbcOperations.queryForObject(sqlNextVal, Long.class);
	}

	/**
	 * The set is checked outside the lock first, then rechecked inside, so the drop happens at
	 * most once per name for this generator.
	 */
	private void ensureSequenceExists(SessionFactoryImplementor session, Object obj) {
		// Each distinct evaluated name gets its own entry, so a key-dependent sequence is checked
		// and created once per key value.
		final String fullSequenceName = getFullSequenceName(obj);
		if (!this.fixedSequences.contains(fullSequenceName)) {
			// Locks on the class, so creation and dropping are serialized across all generators in
			// the JVM.
			synchronized (EloSequenceGenerator.class) {
				boolean exists = sequenceExists(session, fullSequenceName);
				// With drop enabled an existing sequence is recreated once, restarting it from the
				// current column maximum.
				if (exists && this.mustDropOnNextValue && !this.fixedSequences.contains(fullSequenceName)) {
					LOG.debug("[Thread {}] Drop sequence {}", Thread.currentThread().getId(), fullSequenceName);
					EloSequenceUtils.executeSqlStatelessSession(session, "drop sequence " + fullSequenceName);
					createSequence(session, obj);
					this.fixedSequences.add(fullSequenceName);
				} else if (!exists) {
					createSequence(session, obj);
					this.fixedSequences.add(fullSequenceName);
				}
			}
		}
	}

	/**
	 * Chooses the schema or no-schema query by whether the name contains a dot, and returns true
	 * only when a returned value equals the whole name, ignoring case.
	 */
	public boolean sequenceExists(SessionFactoryImplementor session, final String seqName) {
		final StatelessSession statelessSession = session.openStatelessSession();

		try {
			String sequenceExistsSql = null;
			if (sequenceHasSchema(seqName)) {
				sequenceExistsSql = JpaUtil.getQuerySequencesStringWithSchema(HibernateUtils.getDialect(session));
			} else {
				sequenceExistsSql = JpaUtil.getQuerySequencesStringWithoutSchema(HibernateUtils.getDialect(session));
			}

			// Locale.ROOT keeps upper-casing independent of the default locale, so letters such as
			// "i" map the same on every machine.
			final List<String> sequences = statelessSession.createNativeQuery(sequenceExistsSql)
					.setParameter("sequence_name", seqName.toUpperCase(Locale.ROOT))
					.setResultTransformer(new FirstColumnTransformer()).list();
			for (String seq : sequences) {
				if (seqName.equalsIgnoreCase(seq)) {
					return true;
				}
			}
			return false;
		} finally {
			// Closed in finally so a failing query does not leave the stateless session open.
			statelessSession.close();
		}
	}

	/**
	 * Building the SQL runs the max query before the create statement is sent through a stateless
	 * session.
	 */
	private void createSequence(SessionFactoryImplementor session, Object obj) {
		final String sql = sqlCreateSequence(HibernateUtils.getDialect(session), obj);
		LOG.debug("[Thread {}] Criando sequence {} sql: {}", Thread.currentThread().getId(), getSequenceName(obj),
				sql);
		EloSequenceUtils.executeSqlStatelessSession(session, sql);
	}

	/**
	 * The field must carry EloSequence; otherwise eloSequence stays null and reading
	 * sequenceNameFactory throws.
	 */
	private void setupGeneratorBy(Field field, Class<?> entityType, SessionFactory sessionFactory,
			ConfigurableBeanFactory beanFactory, String sequenceName, List<KeyField> keyFields) {

		this.eloSequence = field.getAnnotation(EloSequence.class);
		this.beanFactory = beanFactory;
		this.sequenceName = sequenceName;
		this.sequenceNameFactory = eloSequence.sequenceNameFactory();
		if (keyFields == null) {
			// Key fields come from the annotation's template, not from the sequenceName parameter.
			this.keyFields = this.elParser.extractFields(eloSequence.sequenceName());
			String[] fields = this.eloSequence.keyFields();
			// An empty first entry means no column names were given; otherwise the count must
			// equal the key fields found in the template.
			if (!fields[0].isEmpty()) {
				if (fields.length != this.keyFields.size()) {
					throw new IllegalArgumentException("Número de keyfields não bate com o número de fields");
				}
				// Pairs by position: the first column name goes to the first field found in the
				// template, and so on.
				for (int index = 0; index < this.keyFields.size(); index++) {
					this.keyFields.get(index).setColumnName(fields[index]);
				}
			}
		} else {
			// Caller-supplied key fields are used as given, and the annotation's keyFields array
			// is ignored.
			this.keyFields = keyFields;
		}

		this.fieldName = JpaUtil.getDatabaseColumnName(field);
		// A text column is read as a number, or its maximum would compare as text ("9" > "10").
		if (CharSequence.class.isAssignableFrom(field.getType())) {
			this.fieldName = "cast(" + this.fieldName + " as integer)";
		}
		// Both the table name and its schema pass through the naming strategy before use.
		this.tableName = this.tableNamingStrategy.tableName(JpaUtil.getTablename(entityType));
		this.tableSchema = this.tableNamingStrategy.schemaName(JpaUtil.getSchema(entityType, sessionFactory));
		this.catalog = JpaUtil.getCatalog(entityType);
		// The sequence schema falls back to the table schema when the annotation's schema maps to
		// blank.
		this.schema = StringUtils.defaultIfBlank(this.tableNamingStrategy.schemaName(this.eloSequence.schema()),
				this.tableSchema);

	}

	/**
	 * Evaluates the factory expression with the bean factory as root context, so beans can be
	 * referenced alongside #entity; the result must be a String.
	 */
	private String parseSequenceNameFactory(String sequenceNameFactory, final ConfigurableBeanFactory beanFactory,
			final Object entity) {

		StandardBeanExpressionResolver resolver = new StandardBeanExpressionResolver() {
			@Override
			protected void customizeEvaluationContext(StandardEvaluationContext evalContext) {
				// Exposes the entity to the expression as #entity.
				evalContext.setVariable("entity", entity);
			}
		};

		// A null scope is passed, so only beans and the #entity variable are available to the
		// expression.
		BeanExpressionContext beanContext = new BeanExpressionContext(beanFactory, null);
		return (String) resolver.evaluate(sequenceNameFactory, beanContext);
	}

	/**
	 * Fills fields gathered by getAnnotatedFields; SneakyThrows rethrows IllegalAccessException
	 * without declaring it.
	 */
	@SneakyThrows
	public static void attrNextValues(Object entity, SessionFactory sessionFactory,
			EloSequenceCache eloSequenceCache) {
		Map<Field, Object> fields = EloSequenceUtils.getAnnotatedFields(entity);
		attrSequenceValue(entity, sessionFactory, fields, eloSequenceCache);
	}

	/**
	 * Same as attrNextValues except that fields are gathered by getAnnotatedMergeFields.
	 */
	@SneakyThrows
	public static void attrNextValuesMergeEntity(Object entity, SessionFactory sessionFactory,
			EloSequenceCache eloSequenceCache) {
		Map<Field, Object> fields = EloSequenceUtils.getAnnotatedMergeFields(entity);
		attrSequenceValue(entity, sessionFactory, fields, eloSequenceCache);
	}

	private static void attrSequenceValue(Object entity, SessionFactory sessionFactory, Map<Field, Object> fields,
			EloSequenceCache eloSequenceCache) throws IllegalAccessException {
		// Proxies are skipped entirely, so their fields are never assigned.
		if (!isProxy(entity)) {
			Set<Map.Entry<Field, Object>> fieldsSet = fields.entrySet();
			for (Map.Entry<Field, Object> entry : fieldsSet) {
				Field field = entry.getKey();
				// The map value is the object that owns the field, which is read, passed to
				// generate and written, while the cache key uses the top entity's class.
				Object obj = entry.getValue();
				field.setAccessible(true);
				Object value = field.get(obj);

				// Only null fields are filled; a value already set is kept.
				if (value == null) {
					// @formatter:off
                    EloSequenceCache.CacheKey key = EloSequenceCache.CacheKey.create(field, 
                                                                                     JpaUtil.getClassFromEntity(entity.getClass()));
                    // getUnchecked builds the generator through the cache loader on first use;
                    // getCache returns null until the cache has been initialized.
                    EloSequenceGenerator eloGenerator = eloSequenceCache.getCache().getUnchecked(key);

                    SessionFactoryImplementor sessionImpl = (SessionFactoryImplementor) sessionFactory;
                    Serializable sequenceValue = eloGenerator.generate(sessionImpl, obj);
                    // @formatter:on
					LOG.trace("Gerando ID [{}] para o campo {}.{}", sequenceValue, entity.getClass().getSimpleName(),
							field.getName());
					// String fields receive the decimal text of the generated number.
					if (field.getType().equals(String.class)) {
						field.set(obj, String.valueOf(sequenceValue));
					} else {
						// Other field types receive the Long as is, so a field whose type cannot
						// hold a Long makes field.set throw IllegalArgumentException.
						field.set(obj, sequenceValue);
					}
				}
			}
		}
	}

	/**
	 * Only HibernateProxy instances are detected here; other wrapper types pass through as
	 * ordinary entities.
	 */
	private static boolean isProxy(Object entity) {
		return entity instanceof HibernateProxy;
	}

	private String getSequenceName(Object entity) {
		// Hyphens are stripped from the evaluated name, so a value like "2024-01" becomes "202401"
		// in the sequence name.
		return StringUtils.remove(this.elParser.evaluate(getSequenceTemplate(entity), entity), "-");
	}

	/**
	 * Takes the name formatter from the session factory's JDBC environment service and the dialect
	 * from the factory; null key fields mean they are derived from the annotation.
	 */
	public static EloSequenceGenerator newInstance(JdbcOperations jdbcOperations, Field field, Class<?> entityType,
			SessionFactory sessionFactory, DBNamingStrategy tableNamingStrategy, ConfigurableBeanFactory beanFactory,
			String sequenceName, List<KeyField> keyFields) {
		SessionFactoryImplementor sfi = (SessionFactoryImplementor) sessionFactory;
		JdbcEnvironment jdbcEnviroment = sfi.getServiceRegistry().getService(JdbcEnvironment.class);
		EloSequenceGenerator eloSequenceGenerator = new EloSequenceGenerator(jdbcOperations, tableNamingStrategy, jdbcEnviroment.getQualifiedObjectNameFormatter(), HibernateUtils.getDialect(sfi));
		eloSequenceGenerator.setupGeneratorBy(field, entityType, sessionFactory, beanFactory, sequenceName, keyFields);
		return eloSequenceGenerator;
	}

	/**
	 * Passes no explicit sequence name or key fields, so the annotation alone, or its name
	 * factory, decides both.
	 */
	public static EloSequenceGenerator newInstance(JdbcTemplate jdbcTemplate, Field field, Class<?> entityType,
			SessionFactory sessionFactory, DBNamingStrategy tableNamingStrategy, ConfigurableBeanFactory beanFactory) {
		return newInstance(jdbcTemplate, field, entityType, sessionFactory, tableNamingStrategy, beanFactory, null,
				null);
	}

	/**
	 * Only sets a flag; it applies at the next existence check for any name not yet in
	 * fixedSequences.
	 */
	public void dropOnNextValue() {
		this.mustDropOnNextValue = true;
	}

	public String getSchema() {
		return schema;
	}

	public String getTableName() {
		return tableName;
	}

	public String getTableSchema() {
		return tableSchema;
	}

}
