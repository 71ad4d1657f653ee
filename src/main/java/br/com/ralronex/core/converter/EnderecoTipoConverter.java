/*
 * Auto-applied JPA converter that stores EnderecoTipo attributes as their Long value, using the
 * base class's enum lookup.
 */
package br.com.ralronex.core.converter;

import br.com.ralronex.core.enumerable.common.EnderecoTipo;

import javax.persistence.Converter;

@Converter(autoApply = true)
public class EnderecoTipoConverter extends AbstractDefinedEnumUserType<EnderecoTipo, Long> {
	

}
