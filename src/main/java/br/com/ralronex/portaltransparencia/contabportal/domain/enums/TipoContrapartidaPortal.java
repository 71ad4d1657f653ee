/*
 * Counterpart types identified by a numeric code, with a reverse lookup from that code.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.enums;

import java.util.Arrays;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor(access = AccessLevel.MODULE)
@Getter
public enum TipoContrapartidaPortal {

	DEPOSITOS (1L),
	DEVOLUCOES(2L),
	PAGAMENTOS(3L);
	
	private final Long codigo;
	
	/**
	 * Returns null for an unknown code such as 4L, and for null, because each constant's
	 * code.equals(null) is false.
	 */
	public static TipoContrapartidaPortal fromCodigo (final Long codigo) {
		return Arrays.stream(TipoContrapartidaPortal.values()).filter(tipo -> tipo.codigo.equals(codigo)).findFirst().orElse(null);		
	}
	
	
}
