/*
 * Assigns sequence-generated values to the entity being persisted. It delegates to
 * EloSequenceGenerator with the event's session factory and the sequence cache injected by Spring.
 */
package br.com.ralronex.core.jpa.hibernate.events;

import br.com.ralronex.core.jpa.support.EloSequenceCache;
import br.com.ralronex.core.jpa.support.EloSequenceGenerator;

import lombok.extern.log4j.Log4j2;

import org.hibernate.SessionFactory;
import org.hibernate.event.spi.PersistEvent;
import org.hibernate.internal.SessionFactoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Log4j2
public class OnPersistEventListenerSequence implements OnPersistEventListener {

    @Autowired
    private EloSequenceCache eloSequenceCache;

    @Override
    public void onPersist(PersistEvent event) {
        SessionFactory sessionFactory = event.getSession().getSessionFactory();
        // The cast serves only to read the configured datasource property for the debug log, and
        // it fails if the factory is another implementation.
        SessionFactoryImpl sessionFactoryImpl = (SessionFactoryImpl) sessionFactory;
        log.debug("Execute sequence for  entityManager " + sessionFactoryImpl.getProperties().get("hibernate.connection.datasource"));
        EloSequenceGenerator.attrNextValues(event.getObject(),  event.getSession().getSessionFactory(), eloSequenceCache);
    }
}
