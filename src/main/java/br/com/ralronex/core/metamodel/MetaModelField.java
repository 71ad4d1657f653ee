package br.com.ralronex.core.metamodel;

import br.com.ralronex.core.enumerable.EnumValue;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One field of a {@link MetaModel}: its caption, its name (fieldPath), its path from the root class
 * of the metamodel (fieldFullPath), its type, its relation to other classes and, for enums, the
 * options it takes.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@SuppressWarnings("rawtypes")
public class MetaModelField implements Serializable {

	private static final long serialVersionUID = 1L;

	private String caption;
	private String fieldPath;
	private String fieldFullPath;
	/**
	 * Simple name of the field's type (of the elements, for a collection).
	 */
	private String dataType;
	private boolean collection;
	private boolean required;
	private Integer maxLength;
	private List<EnumValue> enumOptions;

	@Getter(lombok.AccessLevel.NONE)
	@Setter(lombok.AccessLevel.NONE)
	private MetaModelRelation relation;

	/**
	 * Java type of the field (of the elements, for a collection).
	 */
	@JsonIgnore
	private transient Class<?> javaType;

	public Optional<MetaModelRelation> getRelation() {
		return Optional.ofNullable(relation);
	}

	public void setRelation(MetaModelRelation relation) {
		this.relation = relation;
	}
}
