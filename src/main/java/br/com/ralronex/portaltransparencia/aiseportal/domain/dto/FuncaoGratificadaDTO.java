/*
 * Mutable carrier of seven fields; besides Lombok accessors and an empty constructor, it gets a
 * builder and an all-arguments constructor taking fields in declaration order.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FuncaoGratificadaDTO {
	
	private Long entidade;
	private Long funcao;
	private String descricao;
	private String tipoRemuneracao;
	private Long vagas;
	private Long ocupadas;
	private Long valor;

}
