/*
 * Collects the fields marked with EloSequence from an entity, including fields inside its
 * EmbeddedId object and fields inherited from superclasses. Each field is paired with the object
 * instance that holds it, so callers can read or assign the value on that instance.
 * getAnnotatedFields and getAnnotatedMergeFields share one recursive walk and differ only in
 * whether fields not flagged applyOnMerge are dropped. The other helpers run a native SQL update
 * in its own stateless session and transaction, and derive a default sequence name from the entity
 * class.
 */
package br.com.ralronex.core.jpa.support;

import br.com.ralronex.core.annotation.EloSequence;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.persistence.EmbeddedId;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.StatelessSession;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EloSequenceUtils {

    private static final Logger LOG = LoggerFactory.getLogger(EloSequenceUtils.class);

    private EloSequenceUtils() {
    }

    /**
     * Walks the declared fields of classType, then its superclasses. An EmbeddedId value is walked
     * with the id object as owner, so each map value is the instance to call field.set on, not
     * always the root entity.
     */
    @SneakyThrows
    private static void internalGetAnnotatedFields(Object obj, Class<?> classType, Map<Field, Object> fields,
            Boolean onlyMergeFields) {
        for (Field field : classType.getDeclaredFields()) {

            if (field.isAnnotationPresent(EloSequence.class)) {

                final EloSequence annotation = field.getAnnotation(EloSequence.class);

                // Only merge mode skips anything: applyOnMerge false with onlyMergeFields true is
                // dropped, while applyOnMerge true with onlyMergeFields false falls through and is
                // kept.
                if (annotation.applyOnMerge() != onlyMergeFields) {
                    if (onlyMergeFields) {
                        LOG.trace("Ignore field " + classType.getName() + "."
                                + field.getName() + " on merge.");
                        continue;
                    }
                }

                fields.put(field, obj);

            } else if (field.isAnnotationPresent(EmbeddedId.class)) {
                // Makes a private id field readable by reflection.
                field.setAccessible(true);

                Object objEmbeddedId = field.get(obj);

                if (Objects.nonNull(objEmbeddedId)) {
                    internalGetAnnotatedFields(objEmbeddedId, objEmbeddedId.getClass(), fields, onlyMergeFields);
                } else {
                    LOG.warn("Campo {} da classe {} não foi inicializado.",
                            field.getName(), classType.getName());
                }
            }
        }

        final Class<?> superclass = classType.getSuperclass();

        // Recursion ends at Object, so every non-Object ancestor's fields are scanned too.
        if (!superclass.equals(Object.class)) {
            internalGetAnnotatedFields(obj, superclass, fields, onlyMergeFields);
        }
    }

    public static Map<Field, Object> getAnnotatedFields(Object obj) {
        final Map<Field, Object> fields = new HashMap<>();

        if (obj != null) {
            internalGetAnnotatedFields(obj, obj.getClass(), fields, false);
        }
        return fields;
    }

    public static Map<Field, Object> getAnnotatedMergeFields(Object obj) {
        final Map<Field, Object> fields = new HashMap<>();

        if (obj != null) {
            internalGetAnnotatedFields(obj, obj.getClass(), fields, true);
        }

        return fields;
    }

    /**
     * Runs sql as a native update in a new stateless session under its own transaction, committed
     * before returning. The finally block closes the session even when the update or the commit
     * throws.
     */
    public static void executeSqlStatelessSession(final SessionFactoryImplementor session, final String sql) {
        final StatelessSession statelessSession = session.openStatelessSession();
        try {
            statelessSession.beginTransaction();
            statelessSession.createNativeQuery(sql).executeUpdate();
            statelessSession.getTransaction().commit();
        } finally {
            statelessSession.close();
        }
    }

    public static String resolveSequenceName(String sequenceName, Class<?> entityType) {
        final String simpleName = JpaUtil.getClassFromEntity(entityType).getSimpleName();
        // A null or empty name yields s_ plus the lower-cased simple name of the entity or its
        // single-table parent, e.g. class Pedido gives s_pedido. Locale.ROOT keeps that case
        // mapping independent of the default locale.
        if (StringUtils.isEmpty(sequenceName)) {
            return "s_" + simpleName.toLowerCase(Locale.ROOT);

        } else {
            return sequenceName;
        }
    }
}
