package br.com.ralronex.core.jpa.hibernate;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.metamodel.ManagedType;

import lombok.SneakyThrows;

import org.hibernate.Hibernate;
import org.hibernate.collection.spi.PersistentCollection;
import org.hibernate.proxy.HibernateProxy;

/**
 * Loads the lazy parts of an entity graph so it can be read outside the session (compared,
 * serialized).
 */
public final class HibernateProxyUtils {

	private HibernateProxyUtils() {
	}

	/**
	 * Replaces the entity and every entity reachable from it by its loaded implementation when it
	 * is a Hibernate proxy, and loads every lazy collection on the way. Each object is visited
	 * once, so cycles end.
	 *
	 * @param entity entity, may be a proxy or {@literal null}
	 * @param em     entity manager whose metamodel tells which classes are entities or embeddables
	 * @return the entity itself, or its implementation when it was a proxy
	 */
	public static <T> T initializeProxys(T entity, EntityManager em) {
		return initialize(entity, em, Collections.newSetFromMap(new IdentityHashMap<>()));
	}

	@SuppressWarnings("unchecked")
	private static <T> T initialize(T entity, EntityManager em, Set<Object> visited) {
		if (entity == null) {
			return null;
		}
		T implementation = (T) unproxy(entity);
		if (visited.add(implementation) && isManaged(implementation.getClass(), em)) {
			initializeFields(implementation, em, visited);
		}
		return implementation;
	}

	@SneakyThrows
	private static void initializeFields(Object entity, EntityManager em, Set<Object> visited) {
		for (Class<?> type = entity.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				Object value = field.get(entity);
				if (value == null) {
					continue;
				}
				if (value instanceof HibernateProxy) {
					value = initialize(value, em, visited);
					field.set(entity, value);
				} else if (value instanceof PersistentCollection || value instanceof Collection
						|| value instanceof Map) {
					Hibernate.initialize(value);
					Collection<?> items = value instanceof Map ? ((Map<?, ?>) value).values() : (Collection<?>) value;
					for (Object item : items) {
						initialize(item, em, visited);
					}
				} else if (isManaged(value.getClass(), em)) {
					initialize(value, em, visited);
				}
			}
		}
	}

	private static Object unproxy(Object entity) {
		if (entity instanceof HibernateProxy) {
			return Hibernate.unproxy(entity);
		}
		return entity;
	}

	private static boolean isManaged(Class<?> type, EntityManager em) {
		for (ManagedType<?> managedType : em.getMetamodel().getManagedTypes()) {
			if (managedType.getJavaType() != null && managedType.getJavaType().isAssignableFrom(type)) {
				return true;
			}
		}
		return false;
	}

}
