package br.com.ralronex.core.enumerable;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * The constants of an {@link EnumConverter} enum by their value, in declaration order.
 *
 * @param <E> the enum type
 * @param <V> type of the value
 */
public class EnumValues<E extends Enum<E>, V> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Class<E> enumClass;

	private final Map<V, EnumValue<E, V>> values;

	public EnumValues(Class<E> enumClass, List<EnumValue<E, V>> values) {
		this.enumClass = enumClass;
		Map<V, EnumValue<E, V>> map = new LinkedHashMap<>();
		values.forEach(value -> map.putIfAbsent(value.getCodigo(), value));
		this.values = Collections.unmodifiableMap(map);
	}

	public Class<E> getEnumClass() {
		return enumClass;
	}

	/**
	 * The constant whose value is {@code value}; null when none is (or the value is null). Text
	 * values also match when they differ only by surrounding blanks (fixed-width columns).
	 */
	public E getEnum(V value) {
		if (value == null) {
			return null;
		}
		EnumValue<E, V> found = values.get(value);
		if (found == null) {
			found = values.values().stream().filter(v -> sameValue(v.getCodigo(), value)).findFirst().orElse(null);
		}
		return found == null ? null : found.getEnumValue();
	}

	/**
	 * The value of the constant; null for null.
	 */
	public V getValue(E constant) {
		if (constant == null) {
			return null;
		}
		return values.values().stream().filter(v -> constant.equals(v.getEnumValue())).map(EnumValue::getCodigo)
				.findFirst().orElse(null);
	}

	/**
	 * Whether a constant has this value.
	 */
	public boolean contains(V value) {
		return getEnum(value) != null;
	}

	/**
	 * Code and description of every constant, in declaration order.
	 */
	public List<EnumValue<E, V>> getListValues() {
		return values.values().stream().collect(Collectors.toList());
	}

	/**
	 * The constants by their value, in declaration order.
	 */
	public Map<V, E> getMap() {
		Map<V, E> map = new LinkedHashMap<>();
		values.forEach((key, value) -> map.put(key, value.getEnumValue()));
		return map;
	}

	private static boolean sameValue(Object codigo, Object value) {
		if (Objects.equals(codigo, value)) {
			return true;
		}
		if (codigo instanceof String && value instanceof String) {
			return ((String) codigo).trim().equals(((String) value).trim());
		}
		if (codigo instanceof Number && value instanceof Number) {
			return ((Number) codigo).longValue() == ((Number) value).longValue()
					&& ((Number) codigo).doubleValue() == ((Number) value).doubleValue();
		}
		return false;
	}
}
