/*
 * Seven constants, each pairing a name string with a code string from "1" to "7"; valueOfCodigo
 * maps a code back to its constant.
 */
package br.com.ralronex.oxy.adm.compras.domain.enums;

public enum SituacaoIntervencaoEnum {

	ANDAMENTO("ANDAMENTO", "1"),
	PARALISADO("PARALISADO", "2"),
	CONCLUIDO("CONCLUIDO", "3"),
	CANCELADO("CANCELADO", "4"),
	CADASTRO_INDEVIDO("CADASTRO_INDEVIDO", "5"),
	RESCINDIDA("RESCINDIDA", "6"),
	NAO_INICIADA("NAO_INICIADA", "7");
	
	private final String valor;
	private final String codigo;
	
	public String getValor() {
		return valor;
	}

	public String getCodigo() {
		return codigo;
	}
	
	
	private SituacaoIntervencaoEnum(String valor, String codigo) {
		this.valor = valor;
		this.codigo = codigo;
	}
	
	/**
	 * Scans values() in declaration order and returns null for an unmatched code such as "8", or
	 * for null, since equals(null) is false, so callers must check the result.
	 */
	public static SituacaoIntervencaoEnum valueOfCodigo(String cod) {
	    for(SituacaoIntervencaoEnum value : SituacaoIntervencaoEnum.values()) {
	        if(value.codigo.equals(cod)) {
	            return value;
	        }
	    }
	    
	    return null;
	}
}
