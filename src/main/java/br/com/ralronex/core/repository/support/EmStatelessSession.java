/*
 * Loads a single entity by id through a Hibernate stateless session opened from the JPA factory,
 * so the read bypasses any persistence context.
 */
package br.com.ralronex.core.repository.support;

import br.com.ralronex.core.domain.support.EloEntity;

import java.io.Serializable;

import javax.persistence.EntityManagerFactory;

import org.hibernate.SessionFactory;
import org.hibernate.StatelessSession;
import org.springframework.stereotype.Service;

@Service
public class EmStatelessSession {

	private final EntityManagerFactory emf;

	public EmStatelessSession(EntityManagerFactory entityManagerFactory) {
		this.emf = entityManagerFactory;
	}

	public <K extends Serializable, T extends EloEntity<K>> T getFromDatabase(Class<T> clazz, K id) {
		SessionFactory sessionFactory = emf.unwrap(SessionFactory.class);
		// A new session is opened on each call, and the finally block closes it even when get
		// throws.
		StatelessSession statelessSession = sessionFactory.openStatelessSession();
		try {
			return (T) statelessSession.get(clazz, id);
		} finally {
			statelessSession.close();
		}
	}
}
