/*
 * Holds the numeric codes under which parameters are stored, passed as codigo to the parameter
 * lookups; for example, PESSOAANONIMAPROTOCOLO selects the anonymous person id. The private
 * constructor keeps the class from being instantiated.
 */
package br.com.ralronex.portaltransparencia.protocportal.service.impl;

public final class ParametrosESIC {

	public static final long NUMERACAOSEQUENCIATIPO = 11L;
	public static final long CONTROLENUMERACAOPORENTIDADE = 18L;
	public static final long CONTROLENUMERACAOPORDIA = 81L;
	public static final long TIPOPROCESSOPROTOCOLO = 83L;
	public static final long ASSUNTOPROTOCOLO = 84L;
	public static final long SITUACAOPROTOCOLO = 85L;
	public static final long LOCALORIGEMPROTOCOLO = 86L;
	public static final long LOCALDESTINOPROTOCOLO = 87L;
	public static final long PESSOAANONIMAPROTOCOLO = 88L;
	public static final long SITUACAOCANCELAMENTO = 91L;
	public static final long TEMPLATE_PROCESSO_EMAIL = 104L;

	private ParametrosESIC() {
		super();
	}

}
