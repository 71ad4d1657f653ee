package br.com.ralronex.core.converter;

import br.com.ralronex.core.enumerable.common.TipoPessoa;

import javax.persistence.Converter;

/**
 * TipoPessoa kept as its code: "F" or "J".
 */
@Converter
public class TipoPessoaEnumConverter extends AbstractDefinedEnumUserType<TipoPessoa, String> {

}
