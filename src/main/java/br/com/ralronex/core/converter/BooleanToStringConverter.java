package br.com.ralronex.core.converter;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Boolean kept as text: "S" (sim) for true, "N" (não) for false. Reading, "S" in any case means
 * true and any other text false; null stays null both ways.
 */
@Converter
public class BooleanToStringConverter implements AttributeConverter<Boolean, String> {

	public static final String SIM = "S";

	public static final String NAO = "N";

	@Override
	public String convertToDatabaseColumn(Boolean attribute) {
		if (attribute == null) {
			return null;
		}
		return attribute ? SIM : NAO;
	}

	@Override
	public Boolean convertToEntityAttribute(String dbData) {
		if (dbData == null) {
			return null;
		}
		return SIM.equalsIgnoreCase(dbData.trim());
	}
}
