/*
 * Auto-applied JPA converter that stores EntidadeTipo attributes as their String value, using the
 * base class's enum lookup.
 */
package br.com.ralronex.core.converter;

import br.com.ralronex.core.enumerable.common.EntidadeTipo;

import javax.persistence.Converter;

@Converter(autoApply = true)
public class EntidadeTipoConverter extends AbstractDefinedEnumUserType<EntidadeTipo, String> {
	

}
