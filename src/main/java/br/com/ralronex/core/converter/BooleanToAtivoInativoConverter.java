package br.com.ralronex.core.converter;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Boolean kept as a status letter: "A" (ativo) for true, "I" (inativo) for false. Reading, "A" in
 * any case means true and any other text false; null stays null both ways.
 */
@Converter
public class BooleanToAtivoInativoConverter implements AttributeConverter<Boolean, String> {

	public static final String ATIVO = "A";

	public static final String INATIVO = "I";

	@Override
	public String convertToDatabaseColumn(Boolean attribute) {
		if (attribute == null) {
			return null;
		}
		return attribute ? ATIVO : INATIVO;
	}

	@Override
	public Boolean convertToEntityAttribute(String dbData) {
		if (dbData == null) {
			return null;
		}
		return ATIVO.equalsIgnoreCase(dbData.trim());
	}
}
