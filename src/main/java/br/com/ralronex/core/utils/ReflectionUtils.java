package br.com.ralronex.core.utils;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * Reflection helpers.
 */
public final class ReflectionUtils {

	private ReflectionUtils() {
	}

	/**
	 * The first type argument that a class gives its generic superclass (or, for an interface, its
	 * generic super-interface): for {@code class X extends Base<Foo, Long>} it is {@code Foo}.
	 * Proxy subclasses (which give no type arguments) are looked through.
	 */
	public static <T> Class<T> getClassParameterizedType(Class<?> clazz) {
		return getClassParameterizedType(clazz, 0);
	}

	/**
	 * The type argument at {@code index} (from 0) that a class gives its nearest parameterized
	 * superclass or super-interface.
	 *
	 * @throws IllegalArgumentException when no parameterized supertype with that many arguments
	 *                                  is found
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> getClassParameterizedType(Class<?> clazz, int index) {
		Deque<Class<?>> pending = new ArrayDeque<>();
		Set<Class<?>> seen = new HashSet<>();
		pending.add(clazz);
		while (!pending.isEmpty()) {
			Class<?> current = pending.poll();
			if (current == null || Object.class.equals(current) || !seen.add(current)) {
				continue;
			}
			Type superclass = current.getGenericSuperclass();
			Class<?> found = typeArgument(superclass, index);
			if (found != null) {
				return (Class<T>) found;
			}
			for (Type iface : current.getGenericInterfaces()) {
				found = typeArgument(iface, index);
				if (found != null) {
					return (Class<T>) found;
				}
			}
			pending.add(current.getSuperclass());
			for (Class<?> iface : current.getInterfaces()) {
				pending.add(iface);
			}
		}
		throw new IllegalArgumentException(
				"No parameterized type at index " + index + " found for " + (clazz == null ? null : clazz.getName()));
	}

	/**
	 * The getter of the property {@code fieldName} of the class ({@code getX}, or {@code isX} for a
	 * boolean).
	 *
	 * @throws IllegalArgumentException when the class has no getter of that property
	 */
	public static Method getGetterMethod(Class<?> clazz, String fieldName) {
		try {
			for (PropertyDescriptor descriptor : Introspector.getBeanInfo(clazz).getPropertyDescriptors()) {
				if (descriptor.getName().equals(fieldName) && descriptor.getReadMethod() != null) {
					return descriptor.getReadMethod();
				}
			}
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException("Could not inspect " + clazz.getName(), e);
		}
		throw new IllegalArgumentException("No getter of " + fieldName + " in " + clazz.getName());
	}

	private static Class<?> typeArgument(Type type, int index) {
		if (!(type instanceof ParameterizedType)) {
			return null;
		}
		Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
		if (index >= arguments.length) {
			return null;
		}
		Type argument = arguments[index];
		if (argument instanceof Class) {
			return (Class<?>) argument;
		}
		if (argument instanceof ParameterizedType) {
			Type raw = ((ParameterizedType) argument).getRawType();
			return raw instanceof Class ? (Class<?>) raw : null;
		}
		return null;
	}
}
