package br.com.ralronex.gatewayprocessos.client.dto;

import java.util.Arrays;

/**
 * Access levels of a SEI process, by their SEI code: 0 public, 1 restricted, 2 secret.
 */
public enum NivelAcesso {

	PUBLICO(0, "Público"),
	RESTRITO(1, "Restrito"),
	SIGILOSO(2, "Sigiloso");

	private final Integer codigo;
	private final String descricao;

	NivelAcesso(Integer codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * The level of the code given as text ("0", "1" or "2", blanks around it ignored).
	 *
	 * @throws IllegalArgumentException when the text is not the code of a level
	 */
	public static NivelAcesso from(String codigo) {
		Integer valor;
		try {
			valor = Integer.valueOf(codigo.trim());
		} catch (NullPointerException | NumberFormatException e) {
			throw new IllegalArgumentException(String.format("Nível de acesso %s inválido.", codigo), e);
		}
		return Arrays.stream(values())
				.filter(nivel -> nivel.codigo.equals(valor))
				.findFirst()
				.orElseThrow(() -> new IllegalArgumentException(String.format("Nível de acesso %s inválido.", codigo)));
	}
}
