package br.com.ralronex.core.jpa.hibernate.validator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.hibernate.boot.Metadata;
import org.hibernate.boot.spi.MetadataImplementor;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.integrator.spi.Integrator;
import org.hibernate.service.spi.SessionFactoryServiceRegistry;

/**
 * Keeps the boot metadata (tables, columns, namespaces of the mappings) of each session factory,
 * which Hibernate does not keep once the factory is built.
 *
 * Hibernate finds it as an {@link Integrator} through
 * META-INF/services/org.hibernate.integrator.spi.Integrator and calls
 * {@link #integrate(Metadata, SessionFactoryImplementor, SessionFactoryServiceRegistry)} while
 * building every session factory.
 */
public class HibernateMetadataProvider implements Integrator {

	private static final Map<SessionFactoryImplementor, MetadataImplementor> METADATA = new ConcurrentHashMap<>();

	/**
	 * @param sessionFactory a built session factory
	 * @return the boot metadata the session factory was built from.
	 * @throws IllegalStateException when the factory was built without this integrator.
	 */
	public static MetadataImplementor getMetadata(SessionFactoryImplementor sessionFactory) {
		MetadataImplementor metadata = METADATA.get(sessionFactory);
		if (metadata == null) {
			throw new IllegalStateException("Metadata não registrado para a SessionFactory " + sessionFactory.getName()
					+ "; verifique o registro de " + HibernateMetadataProvider.class.getName()
					+ " em META-INF/services/org.hibernate.integrator.spi.Integrator");
		}
		return metadata;
	}

	@Override
	public void integrate(Metadata metadata, SessionFactoryImplementor sessionFactory,
			SessionFactoryServiceRegistry serviceRegistry) {
		METADATA.put(sessionFactory, (MetadataImplementor) metadata);
	}

	@Override
	public void disintegrate(SessionFactoryImplementor sessionFactory, SessionFactoryServiceRegistry serviceRegistry) {
		METADATA.remove(sessionFactory);
	}

}
