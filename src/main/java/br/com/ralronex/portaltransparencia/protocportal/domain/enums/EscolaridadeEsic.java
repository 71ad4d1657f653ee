/*
 * Education levels, each with a display label and an ordem number from 1 to 13 in ascending order
 * of schooling, with NAO_INFORMADO last. Lombok generates the constructor and the getters.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum EscolaridadeEsic {

	
	FUNDAMENTAL_INCOMPLETO("Fundamental Incompleto", 1),
    FUNDAMENTAL_COMPLETO("Fundamental Completo", 2),
    MEDIO_INCOMPLETO("Médio Incompleto", 3),
    MEDIO_COMPLETO("Médio Completo", 4),
    SUPERIOR_INCOMPLETO("Superior Incompleto", 5),
    SUPERIOR_COMPLETO("Superior Completo", 6),
    POS_GRADUACAO_INCOMPLETO("Pós Graduação Incompleto", 7),
    POS_GRADUACAO_COMPLETO("Pós Graduação Completo", 8),
    MESTRADO_INCOMPLETO("Mestrado Incompleto", 9),
    MESTRADO_COMPLETO("Mestrado Completo", 10),
    DOUTORADO_INCOMPLETO("Doutorado Incompleto", 11),
    DOUTORADO_COMPLETO("Doutorado Completo", 12),
    NAO_INFORMADO("Não Informado", 13);
	
	private final String descricao;
	
	/**
	 * ordem is stored explicitly, so it does not change if the constants are reordered, unlike
	 * ordinal(), which starts at 0.
	 */
	private final int ordem; 

}
