/*
 * JPA converter between Sexo and its one-letter column. It is not auto-applied, so a field uses it
 * only by naming it in @Convert.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain.dto.converter;

import br.com.ralronex.portaltransparencia.protocportal.domain.Sexo;

import java.util.Objects;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Stores a Sexo as its one-letter value; null stays null both ways.
 */
@Converter
public class SexoConverter implements AttributeConverter<Sexo, String> {

    @Override
    public String convertToDatabaseColumn(Sexo sexo) {
        return Objects.isNull(sexo) ? null : sexo.getValue();
    }

    @Override
    public Sexo convertToEntityAttribute(String value) {
        // Blank text becomes null instead of reaching fromValue, which would throw for it. An
        // unknown letter still throws.
        return Objects.isNull(value) || value.isBlank() ? null : Sexo.fromValue(value);
    }
}
