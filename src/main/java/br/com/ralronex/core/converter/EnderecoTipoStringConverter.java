/*
 * Converter, not auto-applied, that stores EnderecoTipo as the decimal text of its value and
 * parses it back; null passes through in both directions.
 */
package br.com.ralronex.core.converter;

import br.com.ralronex.core.enumerable.common.EnderecoTipo;

import java.util.Objects;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter
public class EnderecoTipoStringConverter implements AttributeConverter<EnderecoTipo, String>{

	@Override
	public String convertToDatabaseColumn(EnderecoTipo attribute) {		
		if(Objects.isNull(attribute)) return null;
		return attribute.getValue().toString();
	}

	@Override
	public EnderecoTipo convertToEntityAttribute(String dbData) {
		if(Objects.isNull(dbData)) return null;
		// The text is trimmed before Long.valueOf, so padded text such as ' 2 ' parses;
		// non-numeric text throws NumberFormatException.
		return EnderecoTipo.fromValue(Long.valueOf(dbData.trim()));
	}

}
