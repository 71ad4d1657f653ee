/*
 * JPA converter that is applied automatically to every TipoPeriodo attribute, storing the enum as
 * a Long through the AbstractDefinedEnumUserType base.
 */
package br.com.ralronex.portaltransparencia.admportal.converter;

import br.com.ralronex.core.converter.AbstractDefinedEnumUserType;
import br.com.ralronex.portaltransparencia.admportal.domain.enums.TipoPeriodo;

import javax.persistence.Converter;

@Converter(autoApply = true)
public class TipoPeriodoConverter
    extends AbstractDefinedEnumUserType<TipoPeriodo, Long> {}
