package br.com.ralronex.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An enum constant as the services write it in JSON: its code and its description.
 *
 * @param <T> type of the code
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class EnumCodigoDescricaoDTO<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private T codigo;

	private String descricao;
}
