package br.com.ralronex.core.utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.enumerable.EnumValue;
import br.com.ralronex.core.enumerable.EnumValues;

/**
 * Enum helpers.
 */
public final class EnumUtils {

	private EnumUtils() {
	}

	/**
	 * The constants of an {@link EnumConverter} enum by their {@code getValue()}, each with its
	 * description ({@code getDescricao()} where the enum has it, else the constant name).
	 *
	 * @throws IllegalArgumentException when the enum does not implement EnumConverter
	 */
	@SuppressWarnings("unchecked")
	public static <E extends Enum<E>, V> EnumValues<E, V> getEnumValuesMap(Class<E> enumClass) {
		if (!EnumConverter.class.isAssignableFrom(enumClass)) {
			throw new IllegalArgumentException(enumClass.getName() + " does not implement EnumConverter");
		}
		Method getDescricao = findDescricao(enumClass);
		List<EnumValue<E, V>> values = new ArrayList<>();
		for (E constant : enumClass.getEnumConstants()) {
			V value = (V) ((EnumConverter<?, ?>) constant).getValue();
			values.add(new EnumValue<>(value, descricao(constant, getDescricao), constant));
		}
		return new EnumValues<>(enumClass, values);
	}

	private static Method findDescricao(Class<?> enumClass) {
		try {
			Method method = enumClass.getMethod("getDescricao");
			method.trySetAccessible();
			return String.class.equals(method.getReturnType()) ? method : null;
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static String descricao(Enum<?> constant, Method getDescricao) {
		if (getDescricao != null) {
			try {
				return (String) getDescricao.invoke(constant);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Could not read the description of " + constant, e);
			}
		}
		return constant.name();
	}
}
