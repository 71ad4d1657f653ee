package br.com.ralronex.core.utils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import org.springframework.beans.BeanUtils;

/**
 * Comparators built from a property name, for sorting lists in memory the way a query sorts.
 */
public final class Comparators {

	private static final Locale PT_BR = new Locale("pt", "BR");

	private Comparators() {
	}

	/**
	 * Compares objects of {@code type} by the value of the property {@code field} (read through its
	 * getter, a record accessor or the field itself; a nested path such as {@code pessoa.nome} works
	 * too). Text is compared in Portuguese order ignoring case and accents, other values in their
	 * natural order; nulls come last.
	 *
	 * @throws IllegalArgumentException when the type has no property of that name
	 */
	public static <T> Comparator<T> comparingField(Class<T> type, String field) {
		String root = field.contains(".") ? field.substring(0, field.indexOf('.')) : field;
		if (findReader(type, root) == null) {
			throw new IllegalArgumentException("Property " + field + " not found in " + type.getName());
		}
		Collator collator = Collator.getInstance(PT_BR);
		collator.setStrength(Collator.PRIMARY);
		Comparator<Object> values = (a, b) -> compareValues(collator, a, b);
		return Comparator.<T, Object>comparing(item -> readValue(item, field), Comparator.nullsLast(values));
	}

	private static Object readValue(Object item, String path) {
		Object current = item;
		for (String name : path.split("\\.")) {
			if (current == null) {
				return null;
			}
			Object reader = findReader(current.getClass(), name);
			if (reader == null) {
				throw new IllegalArgumentException("Property " + name + " not found in " + current.getClass().getName());
			}
			try {
				current = reader instanceof Method ? ((Method) reader).invoke(current) : ((Field) reader).get(current);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Could not read " + name + " of " + current.getClass().getName(), e);
			}
		}
		return current;
	}

	/**
	 * The getter (or record accessor) of the property, else the field; null when there is none.
	 */
	private static Object findReader(Class<?> type, String name) {
		PropertyDescriptor descriptor = BeanUtils.getPropertyDescriptor(type, name);
		if (descriptor != null && descriptor.getReadMethod() != null) {
			Method getter = descriptor.getReadMethod();
			getter.trySetAccessible();
			return getter;
		}
		try {
			Method accessor = type.getMethod(name);
			if (accessor.getParameterCount() == 0 && !void.class.equals(accessor.getReturnType())) {
				accessor.trySetAccessible();
				return accessor;
			}
		} catch (NoSuchMethodException e) {
			// no accessor of that name: look for the field
		}
		for (Class<?> c = type; c != null && !Object.class.equals(c); c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.trySetAccessible();
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compareValues(Collator collator, Object a, Object b) {
		if (a instanceof String && b instanceof String) {
			return collator.compare(a, b);
		}
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		if (b instanceof Comparable && b.getClass().isInstance(a)) {
			return -((Comparable) b).compareTo(a);
		}
		return collator.compare(String.valueOf(a), String.valueOf(b));
	}
}
