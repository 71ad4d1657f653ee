/*
 * Persists any related entity held in a field marked SaveIfNotExists that is not yet in the
 * database. onPersist scans the event object's fields and reads each marked one through its
 * getter. It then passes the value to saveIfNotExists, which looks it up by id in the event's
 * session. That method persists the value only when it is non-null and the lookup returns nothing.
 */
package br.com.ralronex.core.jpa.hibernate.events;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

import br.com.ralronex.core.annotation.SaveIfNotExists;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.utils.ReflectionUtils;

import java.lang.reflect.Field;

import lombok.SneakyThrows;
import lombok.extern.log4j.Log4j2;

import org.hibernate.Session;
import org.hibernate.event.spi.PersistEvent;
import org.springframework.stereotype.Component;

@Component
@Log4j2
public class OnPersistEventListenerSaveIfNotExist implements OnPersistEventListener {

    @Override
    @SneakyThrows
    public void onPersist(PersistEvent event) {
        // Only fields declared on the entity's own class are scanned, so marked fields inherited
        // from superclasses are skipped.
        for (Field field : event.getObject().getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(SaveIfNotExists.class)) {
                EloEntity<?> objectToSave = (EloEntity<?>) ReflectionUtils
                        .getGetterMethod(field.getDeclaringClass(), field.getName())
                        .invoke(event.getObject());
                saveIfNotExists(objectToSave, event.getSession());
            }
        }
    }

    private void saveIfNotExists(EloEntity<?> objectToSave, Session session) {
        if (nonNull(objectToSave) && isNull(session.find(objectToSave.getClass(), objectToSave.getId()))) {
            log.info("persisting  " + objectToSave);
            session.persist(objectToSave);
        }
    }
}
