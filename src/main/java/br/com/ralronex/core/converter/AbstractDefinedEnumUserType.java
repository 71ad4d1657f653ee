/*
 * Base JPA attribute converter for enums that implement EnumConverter. Each instance builds one
 * value table for the enum named by its concrete subclass, and uses that table to turn column
 * values back into constants.
 */
package br.com.ralronex.core.converter;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.enumerable.EnumValues;
import br.com.ralronex.core.jpa.hibernate.AbstractDefinedUserType;
import br.com.ralronex.core.utils.EnumUtils;
import br.com.ralronex.core.utils.ReflectionUtils;

import javax.persistence.AttributeConverter;

@SuppressWarnings("rawtypes")
public class AbstractDefinedEnumUserType<X extends Enum<X> & EnumConverter<X, Y>, Y> extends AbstractDefinedUserType<X, Y>
		implements AttributeConverter<X, Y> {

	private final EnumValues<X, Y> values;

	public AbstractDefinedEnumUserType() {
		// getClass() is the concrete subclass, such as EnderecoTipoConverter, so the enum class
		// comes from that runtime class and not from the erased X.
		Class<X> enumClass = ReflectionUtils.getClassParameterizedType(getClass());
		values = EnumUtils.getEnumValuesMap(enumClass);
	}

	@Override
	public Y convertToDatabaseColumn(X attribute) {
		if (attribute != null) {
			// Null maps to null; otherwise the column holds the constant's own getValue() result.
			return (Y) ((EnumConverter) attribute).getValue();
		} else {
			return null;
		}
	}

	@Override
	public X convertToEntityAttribute(Y dbData) {
		return values.getEnum(dbData);
	}
}
