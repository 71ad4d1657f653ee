package br.com.ralronex.core.jpa.hibernate.events;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManagerFactory;

import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.event.spi.MergeEvent;
import org.hibernate.event.spi.MergeEventListener;
import org.hibernate.event.spi.PersistEvent;
import org.hibernate.event.spi.PersistEventListener;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.stereotype.Component;

/**
 * Hands Hibernate's persist events to every OnPersistEventListener bean (ids from @EloSequence,
 * @SaveIfNotExists), in each persistence unit of the application. A merge is handed over too, as
 * a persist of the merged object: Spring Data merges an entity whose id is an @EmbeddedId even
 * when it is new, and the sequence listener fills only fields that are still null.
 */
@Component
public class OnPersistEventListenerRegistrar implements SmartInitializingSingleton {

    private final List<EntityManagerFactory> entityManagerFactories;
    private final List<OnPersistEventListener> listeners;

    public OnPersistEventListenerRegistrar(List<EntityManagerFactory> entityManagerFactories,
                                           List<OnPersistEventListener> listeners) {
        this.entityManagerFactories = entityManagerFactories;
        this.listeners = listeners;
    }

    @Override
    public void afterSingletonsInstantiated() {
        for (EntityManagerFactory emf : entityManagerFactories) {
            SessionFactoryImplementor sessionFactory = emf.unwrap(SessionFactoryImplementor.class);
            EventListenerRegistry registry = sessionFactory.getServiceRegistry().getService(EventListenerRegistry.class);
            registry.prependListeners(EventType.PERSIST, new Persist());
            registry.prependListeners(EventType.MERGE, new Merge());
        }
    }

    private void fire(PersistEvent event) {
        listeners.forEach(listener -> listener.onPersist(event));
    }

    private class Persist implements PersistEventListener {

        @Override
        public void onPersist(PersistEvent event) {
            fire(event);
        }

        @Override
        public void onPersist(PersistEvent event, Map createdAlready) {
            fire(event);
        }
    }

    private class Merge implements MergeEventListener {

        @Override
        public void onMerge(MergeEvent event) {
            fire(event);
        }

        @Override
        public void onMerge(MergeEvent event, Map copiedAlready) {
            fire(event);
        }

        private void fire(MergeEvent event) {
            if (event.getOriginal() != null) {
                OnPersistEventListenerRegistrar.this.fire(
                        new PersistEvent(event.getEntityName(), event.getOriginal(), event.getSession()));
            }
        }
    }
}
