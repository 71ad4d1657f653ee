/*
 * Unchecked exception for a parameter that is missing from the configuration, with fixed message
 * templates filled from the codes.
 */
package br.com.ralronex.portaltransparencia.exception;

public class ParametroMalConfiguradoException extends RuntimeException {

	private static final String MENSAGEM = "Parametro código [%d] não está configurado para entidade [%d]. Verifique com o setor técnico.";
	private static final String MENSAGEM_EXERCICIO = "Parametro código [%d] - [%s] não está configurado para entidade [%d] no exercício [%d]. Verifique com o setor técnico.";
	private static final long serialVersionUID = 1L;

	/**
	 * Arguments come as entity then code, but the template prints the code first: (5, 12) gives
	 * "Parametro código [12] ... entidade [5]".
	 */
	public ParametroMalConfiguradoException(Long entidade, Long codparam) {
		super(String.format(MENSAGEM, codparam, entidade));
	}
	
	public ParametroMalConfiguradoException(Long entidade, Long exercicio, Long codparam, String descricao) {
		super(MENSAGEM_EXERCICIO.formatted(codparam, descricao, entidade, exercicio));
	}
	
	public ParametroMalConfiguradoException(String mensagem) {
		super(mensagem);
	}
}
