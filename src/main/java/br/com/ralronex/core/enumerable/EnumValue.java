package br.com.ralronex.core.enumerable;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One option of an enum as it is listed: its code, its description and the constant itself (the
 * constant is not written in JSON).
 *
 * @param <E> the enum type
 * @param <V> type of the code
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class EnumValue<E extends Enum<E>, V> implements Serializable {

	private static final long serialVersionUID = 1L;

	private V codigo;

	private String descricao;

	@JsonIgnore
	private E enumValue;
}
