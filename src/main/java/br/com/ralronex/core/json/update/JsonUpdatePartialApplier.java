/*
 * Applies JSON Patch operations to an object in place. apply goes through the updates in order on
 * one BeanWrapper over the entity. toSegments splits each pointer and checks its field names
 * against the metamodel, and toPropertyPath turns the segments into BeanWrapper paths with
 * bracketed indexes. write and remove work on a list element when the last segment is an index and
 * the container is a List, and on the property otherwise. convert brings each value to the target
 * type through the ObjectMapper, or through toEnum for keyed enums. There is no rollback: when an
 * update throws, the updates applied before it stay on the entity.
 */
package br.com.ralronex.core.json.update;

import br.com.ralronex.core.config.MappingConverters;
import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.metamodel.loader.MetaModelLoader;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.stereotype.Component;

/**
 * Applies a partial update (a list of JSON Patch operations, see {@link JsonUpdatePartial}) to an
 * object: each path must be a field of the object's metamodel; values are converted to the type
 * of the field as Jackson reads them, enums marked with {@link JsonUpdateEnumKey} by their key.
 * Supported operations: add, replace, remove, move, copy and test; on a list, a last path segment
 * that is an index (or "-", the end, for add) works on that element.
 */
@Component
public class JsonUpdatePartialApplier {

	/**
	 * In a JSON pointer "-" means the position after the last element; isIndex treats it as an
	 * index, so it never enters the field path checked against the metamodel.
	 */
	private static final String END_OF_LIST = "-";

	private final ObjectMapper objectMapper;

	@Autowired
	public JsonUpdatePartialApplier(final ObjectProvider<ObjectMapper> objectMapper) {
		// Without an ObjectMapper bean, a new mapper set up by
		// MappingConverters.configureObjectMapper is used for all conversions and comparisons.
		this.objectMapper = objectMapper.getIfAvailable(() -> MappingConverters.configureObjectMapper(new ObjectMapper()));
	}

	public JsonUpdatePartialApplier(final ObjectMapper objectMapper) {
		this.objectMapper = Objects.requireNonNull(objectMapper);
	}

	/**
	 * Applies the updates to the entity, with the metamodel of its class.
	 */
	public <T> T apply(final T entity, final List<JsonUpdatePartial> updates) {
		// The metamodel is built from the entity's runtime class on each call.
		return apply(entity, MetaModelLoader.newMetaModel(entity.getClass()), updates);
	}

	/**
	 * Applies the updates, in order, to the entity and returns it.
	 *
	 * @throws IllegalArgumentException on an unknown operation, a path not in the metamodel, a
	 *                                  value that does not convert or a failed test
	 */
	public <T> T apply(final T entity, final MetaModel metaModel, final List<JsonUpdatePartial> updates) {
		Objects.requireNonNull(entity, "A entidade a atualizar não pode ser nula");
		// A null list changes nothing; an empty list also returns the entity unchanged.
		if (Objects.isNull(updates)) {
			return entity;
		}
		BeanWrapper wrapper = new BeanWrapperImpl(entity);
		// Auto-grow lets a nested path such as /endereco/cep be written when endereco is still
		// null, because BeanWrapper creates the intermediate object.
		wrapper.setAutoGrowNestedPaths(true);

		for (JsonUpdatePartial update : updates) {
			// A missing op counts as replace; case and surrounding spaces are ignored, so " ADD "
			// becomes add.
			String op = StringUtils.defaultString(update.getOp(), "replace").trim().toLowerCase(Locale.ROOT);
			// The path is checked before the operation is chosen, so an update with both a bad op
			// and a bad path reports the path.
			List<String> path = toSegments(update.getPath(), metaModel);
			switch (op) {
			case "add":
			case "replace":
				// On a list element, add inserts at the index and replace overwrites it; on a
				// plain property both simply set the value.
				write(wrapper, path, update.getValue(), "add".equals(op));
				break;
			case "remove":
				remove(wrapper, path);
				break;
			case "copy":
				// Converting the source to Object through Jackson gives a Map, List or scalar
				// structure, so the target does not share the source's object; write then converts
				// it to the target's type.
				write(wrapper, path, objectMapper.convertValue(read(wrapper, toSegments(update.getFrom(), metaModel)), Object.class), true);
				break;
			case "move":
				List<String> from = toSegments(update.getFrom(), metaModel);
				Object moved = read(wrapper, from);
				// The source is removed before the write, so list indexes refer to the list after
				// removal: moving /itens/0 to /itens/- in a 3-item list removes item 0 (size 2),
				// then adds it at index 2, the end.
				remove(wrapper, from);
				write(wrapper, path, moved, true);
				break;
			case "test":
				// test only reads; on a mismatch it throws and leaves the entity as it is.
				test(wrapper, path, update);
				break;
			default:
				throw new IllegalArgumentException("Operação de atualização inválida: " + update.getOp());
			}
		}
		return entity;
	}

	private void test(final BeanWrapper wrapper, final List<String> path, final JsonUpdatePartial update) {
		Object current = read(wrapper, path);
		JsonNode actual = objectMapper.valueToTree(current);
		JsonNode expected = objectMapper.valueToTree(update.getValue());
		boolean equal = Objects.isNull(actual) || Objects.isNull(expected) ? Objects.equals(actual, expected)
				: actual.equals(JsonUpdatePartialApplier::compareNodes, expected);
		if (!equal) {
			throw new IllegalArgumentException("O valor de " + update.getPath() + " não é o esperado");
		}
	}

	private static int compareNodes(final JsonNode a, final JsonNode b) {
		if (a.equals(b)) {
			return 0;
		}
		if (a.isNumber() && b.isNumber()) {
			return a.decimalValue().compareTo(b.decimalValue());
		}
		// Any other difference is simply unequal; the sign carries no order, because only zero is
		// checked.
		return 1;
	}

	private Object read(final BeanWrapper wrapper, final List<String> path) {
		return wrapper.getPropertyValue(toPropertyPath(path, path.size()));
	}

	@SuppressWarnings("unchecked")
	private void write(final BeanWrapper wrapper, final List<String> path, final Object value, final boolean insert) {
		String last = path.get(path.size() - 1);
		// The list branch needs at least two segments; a lone index is already rejected by
		// toSegments, which requires a field name.
		if (path.size() > 1 && isIndex(last)) {
			String listPath = toPropertyPath(path, path.size() - 1);
			// A container that is not a List falls through to the plain property path, where
			// BeanWrapper interprets the bracketed index itself.
			Object container = wrapper.getPropertyValue(listPath);
			if (container instanceof List) {
				TypeDescriptor listType = wrapper.getPropertyTypeDescriptor(listPath);
				// The element type comes from the generic declaration, for example ItemDto for
				// List<ItemDto>; when it is unknown, convert returns the value unconverted.
				TypeDescriptor elementType = Objects.isNull(listType) ? null : listType.getElementTypeDescriptor();
				Object element = convert(value, elementType);
				List<Object> list = (List<Object>) container;
				// "-" becomes list.size(), so add appends; replace with "-" points past the end
				// and the list throws IndexOutOfBoundsException.
				int index = END_OF_LIST.equals(last) ? list.size() : Integer.parseInt(last);
				if (insert) {
					list.add(index, element);
				} else {
					list.set(index, element);
				}
				return;
			}
		}
		String propertyPath = toPropertyPath(path, path.size());
		// A read-only property is rejected before any conversion is tried.
		if (!wrapper.isWritableProperty(propertyPath)) {
			throw new IllegalArgumentException("Campo não pode ser atualizado: " + propertyPath);
		}
		wrapper.setPropertyValue(propertyPath, convert(value, wrapper.getPropertyTypeDescriptor(propertyPath)));
	}

	private void remove(final BeanWrapper wrapper, final List<String> path) {
		String last = path.get(path.size() - 1);
		// "-" never names an element to remove, so it goes to the property path below.
		if (path.size() > 1 && isIndex(last) && !END_OF_LIST.equals(last)) {
			Object container = wrapper.getPropertyValue(toPropertyPath(path, path.size() - 1));
			if (container instanceof List) {
				((List<?>) container).remove(Integer.parseInt(last));
				return;
			}
		}
		String propertyPath = toPropertyPath(path, path.size());
		// Removing a plain property sets it to null.
		wrapper.setPropertyValue(propertyPath, null);
	}

	/**
	 * The value as the type of the field: enums with {@link JsonUpdateEnumKey} by their key, any
	 * other type as Jackson reads it.
	 */
	private Object convert(final Object value, final TypeDescriptor type) {
		// A null value, or a target type that is unknown, is passed through unconverted.
		if (Objects.isNull(value) || Objects.isNull(type)) {
			return value;
		}
		Class<?> rawType = type.getType();
		if (rawType.isEnum() && rawType.isAnnotationPresent(JsonUpdateEnumKey.class)) {
			return toEnum(value, rawType, rawType.getAnnotation(JsonUpdateEnumKey.class).value());
		}
		// A Map or List is always converted, because it may be raw JSON for a bean or hold
		// elements that must become the list's generic element type.
		if (rawType.isInstance(value) && !(value instanceof Map) && !(value instanceof List)) {
			return value;
		}
		Type genericType = type.getResolvableType().getType();
		JavaType javaType = objectMapper.getTypeFactory().constructType(
				genericType instanceof Class || genericType instanceof ParameterizedType ? genericType : rawType);
		try {
			return objectMapper.convertValue(value, javaType);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("Valor inválido para " + rawType.getSimpleName() + ": " + value, e);
		}
	}

	private static Object toEnum(final Object value, final Class<?> enumType, final String key) {
		// For {"codigo": 1, "descricao": "..."} with key codigo, the key value is 1; any other
		// value is taken as the key itself.
		Object keyValue = value instanceof Map ? ((Map<?, ?>) value).get(key) : value;
		if (Objects.isNull(keyValue)) {
			// A null key sets the field to null instead of failing.
			return null;
		}
		for (Object constant : enumType.getEnumConstants()) {
			Object constantKey = new BeanWrapperImpl(constant).getPropertyValue(key);
			// Keys are compared as strings, so JSON 1 matches an Integer key 1 and also "1"; each
			// constant is tried by key and then by name, and the first constant in declaration
			// order that matches wins.
			if (Objects.nonNull(constantKey) && String.valueOf(constantKey).equals(String.valueOf(keyValue))) {
				return constant;
			}
			if (((Enum<?>) constant).name().equals(String.valueOf(keyValue))) {
				return constant;
			}
		}
		throw new IllegalArgumentException(String.format("Valor %s inválido para %s", keyValue, enumType.getSimpleName()));
	}

	/**
	 * The segments of a JSON pointer, checked against the metamodel.
	 */
	private static List<String> toSegments(final String pointer, final MetaModel metaModel) {
		// A blank pointer or "/" (the whole object) is rejected; only fields can be updated.
		if (StringUtils.isBlank(pointer) || "/".equals(pointer.trim())) {
			throw new IllegalArgumentException("Caminho da atualização não informado");
		}
		List<String> segments = new ArrayList<>();
		// The -1 limit keeps trailing empty segments; "~1" is decoded before "~0", so "~01"
		// becomes "~1" and not "/".
		for (String segment : StringUtils.removeStart(pointer.trim(), "/").split("/", -1)) {
			segments.add(segment.replace("~1", "/").replace("~0", "~"));
		}
		List<String> fields = new ArrayList<>();
		for (String segment : segments) {
			if (!isIndex(segment)) {
				fields.add(segment);
			}
		}
		// Index segments are left out of the metamodel check: /itens/0/valor is checked as
		// itens.valor.
		String fieldPath = String.join(".", fields);
		// With a null metamodel the field check is skipped, but the pointer must still name at
		// least one field.
		if (fields.isEmpty() || (Objects.nonNull(metaModel) && Objects.isNull(metaModel.findFieldByPath(fieldPath)))) {
			throw new IllegalArgumentException("Campo inválido para atualização: " + pointer);
		}
		return segments;
	}

	private static String toPropertyPath(final List<String> segments, final int size) {
		StringBuilder path = new StringBuilder();
		for (int i = 0; i < size; i++) {
			String segment = segments.get(i);
			// Segments itens, 0, valor give itens[0].valor.
			if (isIndex(segment)) {
				path.append('[').append(segment).append(']');
			} else {
				if (path.length() > 0) {
					path.append('.');
				}
				path.append(segment);
			}
		}
		return path.toString();
	}

	private static boolean isIndex(final String segment) {
		// Only "-" or plain digits count as an index, so "-1" or "1.5" is taken as a field name
		// and then fails the metamodel check.
		return END_OF_LIST.equals(segment) || (!segment.isEmpty() && StringUtils.isNumeric(segment));
	}
}
