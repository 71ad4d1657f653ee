/*
 * Keeps one EloSequenceGenerator for each entity field and owning class in a Guava loading cache,
 * and builds each generator on its first lookup. A load combines the JDBC template, the Hibernate
 * session factory unwrapped from the EntityManagerFactory, the naming strategy and the Spring bean
 * factory. The bean factory is set only when a ContextRefreshedEvent arrives, so a lookup before
 * that passes a null factory. The dropOnNextValue flag is read at load time, so changing it
 * affects only generators loaded afterwards.
 */
package br.com.ralronex.core.jpa.support;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.persistence.EntityManagerFactory;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class EloSequenceCache implements ApplicationListener<ContextRefreshedEvent> {

	/**
	 * Entries not accessed for this many hours are evicted and rebuilt on their next lookup.
	 */
	private static final int HORAS = 24;

	private final EntityManagerFactory emf;

	private final JdbcTemplate jdbcTemplate;
	private final DBNamingStrategy tableNamingStrategy;

	private ConfigurableListableBeanFactory beanFactory;

	/**
	 * Assigned in initializeCache, so getCache returns null until post-construction has run.
	 */
	private LoadingCache<CacheKey, EloSequenceGenerator> cache;

	private Boolean dropOnNextValue;

	public EloSequenceCache(EntityManagerFactory emf, JdbcTemplate jdbcTemplate, DBNamingStrategy tableNamingStrategy,
			@Value("${ralronex.sequence.dropOnNextValue:false}") Boolean dropOnNextValue) {
		super();
		this.emf = emf;
		this.jdbcTemplate = jdbcTemplate;
		this.tableNamingStrategy = tableNamingStrategy;
		this.dropOnNextValue = dropOnNextValue;
	}

	@PostConstruct
	public void initializeCache() {
		// recordStats makes hit, miss and load counts available through cache.stats().
		cache = CacheBuilder.newBuilder().expireAfterAccess(HORAS, TimeUnit.HOURS).recordStats()
				.build(new CacheLoader<CacheKey, EloSequenceGenerator>() {
					@Override
					public EloSequenceGenerator load(CacheKey key) {
						// Runs on the first get for a key or after eviction, and every later
						// caller of that key shares the resulting generator.
						EloSequenceGenerator eloGenerator = EloSequenceGenerator.newInstance(jdbcTemplate,
								key.getField(), key.getOwner(), getSessionFactory(), tableNamingStrategy, beanFactory);
						if (dropOnNextValue) {
							eloGenerator.dropOnNextValue();
						}
						return eloGenerator;
					}

				});

	}

	protected SessionFactory getSessionFactory() {
		return emf.unwrap(SessionFactoryImplementor.class);
	}

	public LoadingCache<CacheKey, EloSequenceGenerator> getCache() {
		return cache;
	}

	/**
	 * Lombok builds equality from both field and owner, so the same Field looked up under two
	 * owner classes gives two separate generators.
	 */
	@Getter
	@EqualsAndHashCode
	public static final class CacheKey {
		private final Field field;
		private final Class<?> owner;

		private CacheKey(Field field, Class<?> owner) {
			super();
			this.field = field;
			this.owner = owner;
		}

		public static CacheKey create(Field field, Class<?> owner) {
			return new CacheKey(field, owner);
		}
	}

	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		// Each refresh event received replaces the previous factory, while generators already
		// cached keep the one they were built with.
		beanFactory = deduceBeanFactory(event.getApplicationContext());
	}

	private ConfigurableListableBeanFactory deduceBeanFactory(ApplicationContext applicationContext) {
		if (applicationContext instanceof ConfigurableListableBeanFactory) {
			return (ConfigurableListableBeanFactory) applicationContext;
		} else if (applicationContext instanceof ConfigurableApplicationContext) {
			return ((ConfigurableApplicationContext) applicationContext).getBeanFactory();
		} else {
			// A context that is neither a ConfigurableListableBeanFactory nor a
			// ConfigurableApplicationContext leaves later loads with a null bean factory.
			return null;
		}
	}

	public Boolean getDropOnNextValue() {
		return dropOnNextValue;
	}

	/**
	 * Generators that are already cached are not changed, and only loads after this call see the
	 * new value.
	 */
	public void setDropOnNextValue(boolean dropOnNextValue) {
		this.dropOnNextValue = dropOnNextValue;
	}

}
