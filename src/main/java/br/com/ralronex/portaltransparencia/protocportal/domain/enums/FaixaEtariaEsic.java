/*
 * Age bands, each with a display label and an explicit ordem from 1 to 7. The bands run upward
 * from ATE_20 to ACIMA_60, followed by NAO_INFORMADO.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum FaixaEtariaEsic {

	ATE_20("Até 20 anos", 1),
    DE_21_A_30("De 21 a 30 anos", 2),
    DE_31_A_40("De 31 a 40 anos", 3),
    DE_41_A_50("De 41 a 50 anos", 4),
    DE_51_A_60("De 51 a 60 anos", 5),
    ACIMA_60("Acima de 60 anos", 6),
    NAO_INFORMADO("Não Informado", 7);
	
	private final String descricao;

	private final int ordem;

}
