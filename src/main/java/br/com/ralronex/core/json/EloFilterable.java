package br.com.ralronex.core.json;

import com.fasterxml.jackson.annotation.JsonFilter;

/**
 * A class whose JSON can be cut to the fields the request asks for (the {@code fields} request
 * parameter, see {@link br.com.ralronex.core.web.advice.FilterJsonResponseAdvice}). Without such
 * a request every field is written (the object mappers set a filter provider that does not fail
 * on this filter id).
 */
@JsonFilter(EloFilterable.FILTER_NAME)
public interface EloFilterable {

	/**
	 * Id of the Jackson filter of the filterable classes.
	 */
	String FILTER_NAME = "eloFilterable";
}
