package br.com.ralronex.core.validation;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One validation failure: the message, the caption and path of the field it concerns and the
 * class validated. Part of ErrorMessage, so it is written and read as JSON.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
public class EloViolation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;
	private String caption;
	private String field;
	private Class<?> clazz;

	public EloViolation(String message) {
		this.message = message;
	}

	public EloViolation(String message, String caption, String field, Class<?> clazz) {
		this.message = message;
		this.caption = caption;
		this.field = field;
		this.clazz = clazz;
	}
}
