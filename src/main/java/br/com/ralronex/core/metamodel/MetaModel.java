package br.com.ralronex.core.metamodel;

import br.com.ralronex.core.metamodel.loader.MetaModelLoader;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

/**
 * Description of a class for the front end, the validation messages and the reports: its caption
 * and its fields by name. Fields of related classes are reached by dotted paths
 * ({@link #byPath(String)}, {@link #findFieldByPath(String)}, {@link #getCaption(String)}).
 */
@Getter
@Setter
@ToString(exclude = "fields")
public class MetaModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String caption;
	/**
	 * Simple name of the described class.
	 */
	private String dataType;
	/**
	 * Path of this metamodel from the root class ("" for the root).
	 */
	private String path = "";
	private Map<String, MetaModelField> fields = new LinkedHashMap<>();

	@JsonIgnore
	private transient Class<?> type;

	public MetaModel() {
		// default constructor
	}

	public MetaModel(Class<?> type, String caption, String path) {
		this.type = type;
		this.name = type.getSimpleName();
		this.dataType = type.getSimpleName();
		this.caption = caption;
		this.path = StringUtils.defaultString(path);
	}

	/**
	 * The metamodel of the class reached by the path (dotted field names): for a relation, the
	 * metamodel of the related class; for a plain field, a metamodel of its type without fields.
	 * A blank path is this metamodel.
	 *
	 * @throws IllegalArgumentException when the path names a field this metamodel does not have
	 */
	public MetaModel byPath(String path) {
		String normalized = normalize(path);
		if (normalized.isEmpty()) {
			return this;
		}
		String first = StringUtils.substringBefore(normalized, ".");
		String rest = normalized.contains(".") ? StringUtils.substringAfter(normalized, ".") : "";

		MetaModelField field = fields.get(first);
		if (Objects.isNull(field)) {
			throw new IllegalArgumentException(String.format("Campo '%s' não encontrado em '%s'", first, name));
		}
		MetaModel child = childOf(field);
		return rest.isEmpty() ? child : child.byPath(rest);
	}

	/**
	 * The field reached by the path (dotted field names), or null when the path is not in the model.
	 */
	public MetaModelField findFieldByPath(String path) {
		String normalized = normalize(path);
		if (normalized.isEmpty()) {
			return null;
		}
		String first = StringUtils.substringBefore(normalized, ".");
		MetaModelField field = fields.get(first);
		if (Objects.isNull(field) || !normalized.contains(".")) {
			return field;
		}
		if (!MetaModelLoader.isNavigable(field.getJavaType())) {
			return null;
		}
		return childOf(field).findFieldByPath(StringUtils.substringAfter(normalized, "."));
	}

	/**
	 * Caption of the field reached by the path (collection indexes, as validation paths carry them,
	 * are ignored); a blank path gives the caption of this metamodel.
	 *
	 * @throws IllegalArgumentException when the path is not in the model
	 */
	public String getCaption(String path) {
		String normalized = normalize(path);
		if (normalized.isEmpty()) {
			return caption;
		}
		MetaModelField field = findFieldByPath(normalized);
		if (Objects.isNull(field)) {
			throw new IllegalArgumentException(String.format("Campo '%s' não encontrado em '%s'", normalized, name));
		}
		return field.getCaption();
	}

	private MetaModel childOf(MetaModelField field) {
		String childPath = StringUtils.defaultIfBlank(field.getFieldFullPath(), field.getFieldPath());
		if (MetaModelLoader.isNavigable(field.getJavaType())) {
			MetaModel child = MetaModelLoader.newMetaModel(field.getJavaType(), childPath);
			child.setCaption(field.getCaption());
			return child;
		}
		MetaModel plain = new MetaModel();
		plain.setName(field.getFieldPath());
		plain.setCaption(field.getCaption());
		plain.setDataType(field.getDataType());
		plain.setPath(childPath);
		plain.setType(field.getJavaType());
		return plain;
	}

	/**
	 * Drops collection indexes and map keys ("itens[0].valor" -> "itens.valor") and blanks.
	 */
	private static String normalize(String path) {
		if (StringUtils.isBlank(path)) {
			return "";
		}
		return path.replaceAll("\\[[^\\]]*\\]", "").replaceAll("<[^>]*>", "").replaceAll("\\.+", ".")
				.replaceAll("^\\.|\\.$", "").trim();
	}
}
