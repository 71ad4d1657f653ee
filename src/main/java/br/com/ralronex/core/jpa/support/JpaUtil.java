/*
 * Static JPA and Hibernate helpers in four groups: names read from Table and Column annotations,
 * Criteria paths built from dotted attribute names, dialect-specific SQL for finding sequences,
 * and deep loading of entity graphs. The SQL helpers support only the PostgreSQL, H2 and Oracle
 * dialect families. initializeAndUnproxy drives the last group. initializeAndUnproxyFields
 * recursively initializes each non-simple property, unproxies it through unproxyEntity, rebuilds
 * non-empty collections as plain ones and writes the results back into fields. A shared visited
 * list stops it from looping on cycles.
 */
package br.com.ralronex.core.jpa.support;

import br.com.ralronex.core.utils.ObjectUtils;

import com.google.common.base.Strings;

import de.danielbechler.util.Assert;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.persistence.Column;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.criteria.From;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Root;

import lombok.SneakyThrows;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.SessionFactory;
import org.hibernate.collection.internal.PersistentSet;
import org.hibernate.collection.spi.PersistentCollection;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.Oracle8iDialect;
import org.hibernate.dialect.PostgreSQL81Dialect;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.pojo.bytebuddy.SerializableProxy;
import org.hibernate.query.criteria.internal.path.PluralAttributePath;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.core.annotation.AnnotationUtils;

public final class JpaUtil {

    /**
     * Separator both for attribute path segments and for a schema prefix inside a table name.
     */
    private static final String DOTCHARACTER = ".";

    private static final transient Logger LOG = LoggerFactory.getLogger(JpaUtil.class);

    private JpaUtil() {
    }

    /**
     * Atribui o parâmetro a query caso ele exista na lista de parâmetros da query
     *
     * @param query.
     * @param param.
     * @param paramValue.
     */
    public static void attrParameterIfExists(final Query query, final String param, final Optional<?> paramValue) {
        // The value is bound only when the Optional is present and the query declares a parameter
        // with exactly that name; otherwise the query is left untouched, so optional filters need
        // no per-case checks by the caller.
        if (paramValue.isPresent() && query.getParameters()
                .stream().map(p -> p.getName())
                .anyMatch(p -> p.equals(param))) {
            query.setParameter(param, paramValue.get());
        }
    }

    /**
     * Método para retornar o caminho do atributo na classe.
     *
     * @param root Classe que contém o atributo solicitado.
     * @param path Nome do atributo.
     * @return Retorna o caminho para o JPA chegar até o dado desejado.
     */
    public static <T> Path<Object> getFieldPath(final Root<T> root, final String path) {
        // Trace for cliente.enderecos.cidade where enderecos is a collection: cliente is queued as
        // pending, enderecos triggers root.join(cliente).join(enderecos), which becomes the
        // current path, and cidade is read with get on that join. An empty path returns null.
        String[] attributes = StringUtils.split(path, DOTCHARACTER);
        Object o = null;
        From<?, ?> from = root;
        List<String> pending = new ArrayList<>();
        for (String attributeName : attributes) {
            if (o == null) {
                // The first segment always starts from the root; later segments continue from
                // whatever path or join the previous step left.
                o = root.get(attributeName);
            } else {
                o = ((Path<?>) o).get(attributeName);
            }
            // A collection attribute is replaced by a join from its owning path, joining any
            // preceding attributes since the last join first.
            if (o instanceof PluralAttributePath) {
                for (String pendingName : pending) {
                    from = from.join(pendingName);
                }
                pending.clear();
                from = from.join(attributeName);
                // The join replaces the plural path, so following segments navigate from the
                // joined entity rather than the collection.
                o = from;
            } else {
                pending.add(attributeName);
            }
        }
        return (Path<Object>) o;
    }

    private static Optional<Table> findTableAnnotation(final Class<?> entityType) {
        return Optional.ofNullable(AnnotationUtils.findAnnotation(entityType, Table.class));
    }

    /**
     * Uses a non-empty Table name when present, otherwise the simple name of the class or of its
     * single-table parent. Spring's findAnnotation also finds a Table declared on a superclass.
     */
    public static String getTablename(final Class<?> entityType) {
        Optional<Table> annotation = findTableAnnotation(entityType);
        if (annotation
                .isPresent()
                && !Strings.isNullOrEmpty(annotation.get().name())) {
            return annotation.get().name();
        }
        return getClassFromEntity(entityType).getSimpleName();
    }

    /**
     * Resolution order is Table schema, then the part before the first dot of the Table name
     * (vendas.pedido gives vendas), then the session factory's default schema, which may itself be
     * null. sessionFactory must implement SessionFactoryImplementor for the cast.
     */
    public static String getSchema(Class<?> entityType, SessionFactory sessionFactory) {
        String schemaValue = null;

        Optional<Table> annotation = findTableAnnotation(entityType);

        if (annotation.isPresent()) {
            schemaValue = annotation.get().schema();

            if (StringUtils.isBlank(schemaValue)) {
                if (!StringUtils.isBlank(annotation.get().name()) && annotation.get().name().contains(DOTCHARACTER)) {
                    schemaValue = StringUtils.substringBefore(annotation.get().name(), DOTCHARACTER);
                }
            }
        }

        if (StringUtils.isBlank(schemaValue)) {
            SessionFactoryImplementor sfi = (SessionFactoryImplementor) sessionFactory;

            return sfi.getSettings().getDefaultSchemaName();
        }

        return schemaValue;
    }

    public static String getCatalog(Class<?> entityType) {
        Optional<Table> annotation = findTableAnnotation(entityType);
        if (annotation.isPresent()) {
            // A blank catalog is reported as null rather than an empty string.
            return StringUtils.defaultIfBlank(annotation.get().catalog(), null);
        }
        return null;
    }

    public static String getDatabaseColumnName(Field field) {
        // A Column annotation with a blank name falls back to the Java field name, the same as
        // having no annotation.
        if (field.isAnnotationPresent(Column.class)) {
            Column annotation = field.getAnnotation(Column.class);
            return StringUtils.defaultIfBlank(annotation.name(),
                    field.getName());
        }
        return field.getName();
    }

    public static String getQuerySequencesStringWithSchema(Dialect dialect) {
        // instanceof means subclasses of these dialects also match. The query compares
        // Upper(schema.name) with the bound value, so callers must pass it upper-cased, e.g.
        // VENDAS.S_PEDIDO.
        if (dialect instanceof PostgreSQL81Dialect || dialect instanceof H2Dialect) {
            return "select sequence_schema||'.'||sequence_name as sequence_name "
                    + "from information_schema.sequences "
                    + " where Upper(sequence_schema||'.'||sequence_name) = :sequence_name";
        } else if (dialect instanceof Oracle8iDialect) {
            return "select SEQUENCE_OWNER||'.'||SEQUENCE_NAME as sequence_name FROM ALL_SEQUENCES "
                    + " where Upper(SEQUENCE_OWNER||'.'||SEQUENCE_NAME) = :sequence_name";
        }
        // Any other dialect family has no query here and fails fast.
        throw new IllegalArgumentException("Dialect \"" + dialect + "\" não suportado");
    }

    public static String getQuerySequencesStringWithoutSchema(Dialect dialect) {
        if (dialect instanceof PostgreSQL81Dialect || dialect instanceof H2Dialect) {
            // Without a schema, the match is limited to sequences in the schema named like the
            // current user or the PUBLIC schema, so the same name elsewhere is ignored. The Oracle
            // form searches every visible owner.
            return "select sequence_name as sequence_name "
                    + "from information_schema.sequences "
                    + " where Upper(sequence_name) = :sequence_name "
                    + " and (sequence_schema = current_user or Upper(sequence_schema) = 'PUBLIC')";
        } else if (dialect instanceof Oracle8iDialect) {
            return "select SEQUENCE_NAME as sequence_name FROM ALL_SEQUENCES "
                    + " where Upper(SEQUENCE_NAME) = :sequence_name";
        }
        throw new IllegalArgumentException("Dialect \"" + dialect + "\" não suportado");
    }

    public static String getQueryAllSequences(Dialect dialect) {
        // Lists every sequence name with no parameter and no schema filter.
        if (dialect instanceof PostgreSQL81Dialect || dialect instanceof H2Dialect) {
            return "select sequence_name as sequence_name "
                    + "from information_schema.sequences ";
        } else if (dialect instanceof Oracle8iDialect) {
            return "select SEQUENCE_NAME as sequence_name FROM ALL_SEQUENCES ";
        }
        throw new IllegalArgumentException("Dialect \"" + dialect + "\" não suportado");
    }

    /**
     * Rejects null, then walks and rewrites the fields of the given object before unproxying the
     * root itself. The returned object may therefore be a different instance from the one passed
     * in.
     */
    public static <T> T initializeAndUnproxy(T entity) {

        Assert.notNull(entity, "entity");
        LOG.debug(String.format("initializeAndUnproxy of class %s", entity.getClass().getName()));
        initializeAndUnproxyFields(entity, new ArrayList<Object>());

        return unproxyEntity(entity);
    }

    public static <T> T initializeAndUnproxyFieldsDetach(T entity, EntityManager em) {
        T entityResult = initializeAndUnproxy(entity);
        // Detaching after loading means later changes to the returned graph are not tracked by em.
        em.detach(entityResult);
        return entityResult;
    }

    @SneakyThrows
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    private static <T> void initializeAndUnproxyFields(T entity,
            final List<Object> visitedObjs) {

        // The visited list is checked with contains and indexOf, so matching goes by equals; an
        // object equal to one already seen is replaced by that earlier instance rather than walked
        // again.
        visitedObjs.add(entity);

        final List<PropertyDescriptor> properties = Arrays.asList(PropertyUtils.getPropertyDescriptors(entity));

        for (PropertyDescriptor property : properties) {
            Field field = null;
            try {
                // Only fields declared directly on the runtime class are found. A property backed
                // by an inherited field logs a warning and is skipped because field stays null.
                field = entity.getClass().getDeclaredField(property.getName());
            } catch (NoSuchFieldException e) {
                LOG.warn("Not found field " + property.getName());
            }

            if (isFieldValid(field)) {
                // The value is read through the getter, but written back later directly into the
                // field.
                Object value = property.getReadMethod().invoke(entity);

                if (isValueValid(value)) {
                    if (visitedObjs.contains(value)) {
                        LOG.debug(String.format("Find in visiteds property %s of class %s ",
                                property.getName(),
                                entity.getClass().getName()));
                        value = visitedObjs.get(visitedObjs.indexOf(value));
                    } else {
                        LOG.debug(String.format("initializeAndUnproxy property %s of class %s ",
                                property.getName(),
                                entity.getClass().getName()));

                        // Initializing before unproxying matters because unproxyHibernateProxy
                        // returns null whenever writeReplace yields a SerializableProxy.
                        Hibernate.initialize(value);

                        value = unproxyEntity(value);

                        // Only non-empty collections are rebuilt. An empty one takes the else
                        // branch and is walked like any bean while keeping its original instance.
                        if (Collection.class.isAssignableFrom(value.getClass())
                                && !((Collection<?>) value).isEmpty()) {
                            LOG.debug(String.format("initializeAndUnproxy collection property %s of class %s ",
                                    property.getName(),
                                    entity.getClass().getName()));

                            final Collection<?> coll = (Collection<?>) value;
                            // A SortedSet copy keeps its comparator. Other collections are
                            // instantiated from the class chosen by
                            // getCollectionProtectedClassIfIsProxy, and each element is unproxied
                            // and walked before being added.
                            Collection collNew = value instanceof SortedSet
                                    ? new TreeSet(((SortedSet<?>) value).comparator())
                                    : (Collection<?>) BeanUtils
                                    .instantiateClass(getCollectionProtectedClassIfIsProxy(value));
                            for (final Object item : coll) {
                                Object unProxyItem = unproxyEntity(item);
                                initializeAndUnproxyFields(unProxyItem, visitedObjs);
                                collNew.add(unProxyItem);
                            }

                            value = collNew;
                        } else {
                            initializeAndUnproxyFields(value, visitedObjs);
                        }
                    }

                    field.setAccessible(true);
                    // Writes straight to the field, bypassing any setter, so the unproxied object
                    // or rebuilt collection replaces the original reference in the entity.
                    field.set(entity, value);
                }
            }
        }
    }

    private static boolean isValueValid(Object value) {
        // Null values and simple values are not walked. Simple values are those Spring treats as
        // simple, such as primitives, wrappers, strings and enums, plus java.time Temporal types.
        return value != null
                && !isSimpleProperty(value.getClass());
    }

    private static boolean isFieldValid(Field field) {
        // A missing field or a Transient one is neither read nor written.
        return field != null && !field.isAnnotationPresent(Transient.class);
    }

    public static boolean isSimpleProperty(Class<?> clazz) {
        return BeanUtils.isSimpleProperty(clazz) || Temporal.class.isAssignableFrom(clazz);
    }

    public static boolean isProxy(Object entity) {
        return entity instanceof HibernateProxy;
    }

    private static Object unproxyHibernateProxy(HibernateProxy hibernateProxy) {

        // Only a non-SerializableProxy result from writeReplace is accepted as the real object;
        // otherwise the caller gets null.
        Object result = hibernateProxy.writeReplace();

        if (!(result instanceof SerializableProxy)) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * The returned class is later instantiated through its no-argument constructor. A collection
     * that is not persistent keeps its own class.
     */
    public static Class<?> getCollectionProtectedClassIfIsProxy(Object collection) {
        Assert.notNull(collection, "collection");
        if (PersistentCollection.class.isAssignableFrom(collection.getClass())) {
            // Persistent sorted sets become TreeSet and other persistent sets LinkedHashSet to keep
            // iteration order; other persistent collections reuse the class of their stored snapshot.
            if (collection instanceof SortedSet) {
                return TreeSet.class;
            }
            if (PersistentSet.class.isAssignableFrom(collection.getClass())) {
                // Sets persistentes são recriados como LinkedHashSet
                return LinkedHashSet.class;
            } else {
                PersistentCollection persistentCollection = (PersistentCollection) collection;
                return persistentCollection.getStoredSnapshot().getClass();
            }
        } else {
            return collection.getClass();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T unproxyEntity(T entity) {
        // Objects that are not HibernateProxy instances are returned unchanged.
        if (isProxy(entity)) {
            if (entity instanceof HibernateProxy) {
                HibernateProxy hibernateProxy = (HibernateProxy) entity;
                return (T) unproxyHibernateProxy(hibernateProxy);
            } else {
                return null;
            }
        }

        return entity;
    }

    public static Class<?> getClassFromEntity(final Class<?> entityClass) {
        final Class<?> superclass = entityClass.getSuperclass();

        // When the parent class uses single-table inheritance, the parent is returned. Table names
        // and sequence names derived from it then resolve to the parent for every subclass.
        if (ObjectUtils.isInheritanceSingleTable(superclass)) {
            return superclass;
        }

        return entityClass;
    }

}
