package br.com.ralronex.core.jpa.hibernate;

import org.hibernate.dialect.Dialect;
import org.hibernate.engine.spi.SessionFactoryImplementor;

/**
 * Helpers over the Hibernate session factory.
 */
public final class HibernateUtils {

	private HibernateUtils() {
	}

	/**
	 * @param sessionFactory session factory
	 * @return the dialect the session factory was built with.
	 */
	public static Dialect getDialect(SessionFactoryImplementor sessionFactory) {
		return sessionFactory.getJdbcServices().getDialect();
	}

}
