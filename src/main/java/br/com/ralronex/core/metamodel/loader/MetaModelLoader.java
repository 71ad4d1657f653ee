/*
 * Builds a metamodel of a class by reflection, keeping no state between calls. The path-taking
 * newMetaModel strips a proxy subclass and walks the class hierarchy root first through fieldsOf.
 * It turns each kept field into a MetaModelField via toField, which asks captionOf, elementType,
 * relationOf, maxLengthOf and enumOptionsOf. The other two overloads call it with an empty path,
 * and one of them then prunes the result to the requested names. relationOf also uses isNavigable,
 * to decide whether an unannotated collection points to an application class.
 */
package br.com.ralronex.core.metamodel.loader;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.metamodel.MetaModelField;
import br.com.ralronex.core.metamodel.MetaModelRelation;
import br.com.ralronex.core.metamodel.annotation.Caption;
import br.com.ralronex.core.metamodel.annotation.MetaModelIgnore;
import br.com.ralronex.core.utils.EnumUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.EmbeddedId;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;
import org.springframework.beans.BeanUtils;

/**
 * Builds the {@link MetaModel} of a class from its fields (those of its superclasses first):
 * static, transient and {@link MetaModelIgnore} fields are left out; the caption of a field is its
 * {@link Caption} (on the field or on its getter), else its name.
 */
public final class MetaModelLoader {

	private MetaModelLoader() {
	}

	/**
	 * The metamodel of the class with all its fields.
	 */
	public static MetaModel newMetaModel(Class<?> clazz) {
		return newMetaModel(clazz, "");
	}

	/**
	 * The metamodel of the class keeping only the listed fields (a dotted path keeps the field of
	 * its first name); an empty or null list keeps every field.
	 */
	public static MetaModel newMetaModel(Class<?> clazz, List<String> onlyFields) {
		MetaModel metaModel = newMetaModel(clazz, "");
		if (Objects.isNull(onlyFields) || onlyFields.isEmpty()) {
			return metaModel;
		}
		// Removing through the key set drops the entry from the fields map. A name stays when some
		// trimmed entry equals it or starts with it plus a dot: for ["customer.name", " id "] only
		// customer and id remain. Null entries are skipped.
		metaModel.getFields().keySet().removeIf(name -> onlyFields.stream()
				.filter(Objects::nonNull)
				.map(String::trim)
				.noneMatch(path -> path.equals(name) || path.startsWith(name + ".")));
		return metaModel;
	}

	/**
	 * The metamodel of the class reached from a root class by the path: the full paths of its
	 * fields start with that path.
	 */
	public static MetaModel newMetaModel(Class<?> clazz, String parentPath) {
		// Fails fast with a NullPointerException before any reflection is done.
		Objects.requireNonNull(clazz, "A classe do metamodelo não pode ser nula");
		Class<?> type = unproxy(clazz);
		// A blank path gives no prefix, so full paths equal field names; with "order" a field
		// total gets the full path "order.total".
		String prefix = StringUtils.isBlank(parentPath) ? "" : parentPath + ".";

		// The caption and type recorded are those of the unproxied class; parentPath is stored as
		// given, blank included.
		MetaModel metaModel = new MetaModel(type, captionOf(type), parentPath);
		for (Field field : fieldsOf(type)) {
			MetaModelField metaModelField = toField(type, field, prefix);
			// putIfAbsent keeps the first field of a name. Since fieldsOf lists superclasses
			// first, a field redeclared in a subclass under the same name is represented by the
			// superclass one.
			metaModel.getFields().putIfAbsent(field.getName(), metaModelField);
		}
		return metaModel;
	}

	/**
	 * Whether the metamodel goes into the fields of the type: a class of the application, not an
	 * enum, an array, a collection or a class of the JDK.
	 */
	public static boolean isNavigable(Class<?> type) {
		// Cheap structural checks come before the name test; interfaces, maps and collections are
		// rejected even when declared in the application's own packages.
		if (Objects.isNull(type) || type.isPrimitive() || type.isArray() || type.isEnum() || type.isInterface()
				|| Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)) {
			return false;
		}
		String name = type.getName();
		// Any type under these package prefixes counts as a library type, so String, BigDecimal or
		// LocalDate are not navigable.
		return !(name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("jdk.")
				|| name.startsWith("sun.") || name.startsWith("com.fasterxml.") || name.startsWith("org.springframework."));
	}

	private static MetaModelField toField(Class<?> owner, Field field, String prefix) {
		// For a List<Item> field, elementType is Item while collection is true, so dataType reads
		// Item and javaType is Item.class.
		Class<?> elementType = elementType(field);
		boolean collection = Collection.class.isAssignableFrom(field.getType());

		MetaModelField metaModelField = new MetaModelField();
		metaModelField.setFieldPath(field.getName());
		metaModelField.setFieldFullPath(prefix + field.getName());
		metaModelField.setCaption(captionOf(owner, field));
		metaModelField.setJavaType(elementType);
		metaModelField.setDataType(elementType.getSimpleName());
		metaModelField.setCollection(collection);
		metaModelField.setRelation(relationOf(field, elementType, collection));
		// Required means NotNull, NotBlank or NotEmpty on the field itself; annotations on the
		// getter are not read here.
		metaModelField.setRequired(field.isAnnotationPresent(NotNull.class) || field.isAnnotationPresent(NotBlank.class)
				|| field.isAnnotationPresent(NotEmpty.class));
		metaModelField.setMaxLength(maxLengthOf(field));
		metaModelField.setEnumOptions(enumOptionsOf(elementType));
		return metaModelField;
	}

	private static MetaModelRelation relationOf(Field field, Class<?> elementType, boolean collection) {
		// Explicit JPA annotations win, checked in this order; ElementCollection is reported as
		// ONE_TO_MANY, like OneToMany.
		if (field.isAnnotationPresent(OneToMany.class) || field.isAnnotationPresent(ElementCollection.class)) {
			return MetaModelRelation.ONE_TO_MANY;
		}
		if (field.isAnnotationPresent(ManyToMany.class)) {
			return MetaModelRelation.MANY_TO_MANY;
		}
		if (field.isAnnotationPresent(ManyToOne.class)) {
			return MetaModelRelation.MANY_TO_ONE;
		}
		if (field.isAnnotationPresent(OneToOne.class)) {
			return MetaModelRelation.ONE_TO_ONE;
		}
		if (field.isAnnotationPresent(Embedded.class) || field.isAnnotationPresent(EmbeddedId.class)) {
			return MetaModelRelation.EMBEDDED;
		}
		// Without annotations, only a collection of an application class becomes ONE_TO_MANY; a
		// List<String> gives no relation, since String is not navigable.
		if (collection && isNavigable(elementType)) {
			return MetaModelRelation.ONE_TO_MANY;
		}
		return null;
	}

	private static Integer maxLengthOf(Field field) {
		Size size = field.getAnnotation(Size.class);
		// Integer.MAX_VALUE is the default max of Size and Length, so it means no bound and the
		// next source is tried.
		if (Objects.nonNull(size) && size.max() != Integer.MAX_VALUE) {
			return size.max();
		}
		Length length = field.getAnnotation(Length.class);
		if (Objects.nonNull(length) && length.max() != Integer.MAX_VALUE) {
			return length.max();
		}
		Column column = field.getAnnotation(Column.class);
		// Column length counts only for String fields; with no explicit length it is the JPA
		// default of 255.
		if (Objects.nonNull(column) && String.class.equals(field.getType())) {
			return column.length();
		}
		return null;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static List enumOptionsOf(Class<?> type) {
		// Only enums implementing EnumConverter get options; other enums and non-enum types leave
		// the list null.
		if (Objects.isNull(type) || !type.isEnum() || !EnumConverter.class.isAssignableFrom(type)) {
			return null;
		}
		// Copied into a new ArrayList, so the field holds its own list.
		return new ArrayList<>(EnumUtils.getEnumValuesMap((Class) type).getListValues());
	}

	private static String captionOf(Class<?> type) {
		Caption caption = type.getAnnotation(Caption.class);
		return Objects.nonNull(caption) ? caption.value() : type.getSimpleName();
	}

	private static String captionOf(Class<?> owner, Field field) {
		Caption caption = field.getAnnotation(Caption.class);
		if (Objects.isNull(caption)) {
			// When the field has no Caption, the get or is method of the owner is checked, so a
			// Caption on the getter also works.
			Method getter = getterOf(owner, field);
			caption = Objects.isNull(getter) ? null : getter.getAnnotation(Caption.class);
		}
		return Objects.nonNull(caption) ? caption.value() : field.getName();
	}

	private static Method getterOf(Class<?> owner, Field field) {
		String suffix = StringUtils.capitalize(field.getName());
		// The first letter is capitalised: a field named active looks for getActive, then
		// isActive.
		Method getter = BeanUtils.findMethodWithMinimalParameters(owner, "get" + suffix);
		if (Objects.isNull(getter)) {
			getter = BeanUtils.findMethodWithMinimalParameters(owner, "is" + suffix);
		}
		return getter;
	}

	private static boolean isIgnored(Field field) {
		int modifiers = field.getModifiers();
		// Synthetic fields, such as those the compiler adds to inner classes, are dropped along
		// with static, transient and MetaModelIgnore ones.
		return Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
				|| field.isAnnotationPresent(MetaModelIgnore.class);
	}

	/**
	 * The fields of the class, those of its superclasses first.
	 */
	private static List<Field> fieldsOf(Class<?> type) {
		List<Class<?>> hierarchy = new ArrayList<>();
		// Stops below Object, so its members are never visited; the list is built leaf first and
		// then reversed to root first.
		for (Class<?> current = type; current != null && !Object.class.equals(current); current = current.getSuperclass()) {
			hierarchy.add(current);
		}
		Collections.reverse(hierarchy);

		List<Field> fields = new ArrayList<>();
		for (Class<?> current : hierarchy) {
			for (Field field : current.getDeclaredFields()) {
				if (!isIgnored(field)) {
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/**
	 * The type of the field, or of its elements for a collection or an array.
	 */
	private static Class<?> elementType(Field field) {
		Class<?> type = field.getType();
		// Arrays of primitives keep the array type, so an int[] field reports int[]; arrays of
		// objects report their component type.
		if (type.isArray() && !type.getComponentType().isPrimitive()) {
			return type.getComponentType();
		}
		if (Collection.class.isAssignableFrom(type) && field.getGenericType() instanceof ParameterizedType) {
			// Only the first type argument is read: a wildcard ? extends Item becomes Item, a
			// nested List<Item> becomes List, and a type variable falls back to Object.
			Type argument = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
			if (argument instanceof WildcardType) {
				argument = ((WildcardType) argument).getUpperBounds()[0];
			}
			if (argument instanceof ParameterizedType) {
				argument = ((ParameterizedType) argument).getRawType();
			}
			if (argument instanceof Class) {
				return (Class<?>) argument;
			}
			return Object.class;
		}
		// Non-collection fields and raw collections report the declared type.
		return type;
	}

	/**
	 * The entity class behind a runtime proxy subclass.
	 */
	private static Class<?> unproxy(Class<?> clazz) {
		Class<?> type = clazz;
		// Climbs superclasses while the name carries a proxy marker: Order$HibernateProxy$x yields
		// Order, and a plain class is returned unchanged.
		while (type.getSuperclass() != null && (type.getName().contains("$HibernateProxy$")
				|| type.getName().contains("$$"))) {
			type = type.getSuperclass();
		}
		return type;
	}
}
