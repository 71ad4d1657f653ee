/*
 * Mutable carrier of four fields; Lombok generates getters, setters, equals, hashCode, toString
 * and an empty constructor.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.math.BigDecimal;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DividaAtivaDTO {

	private String idsContribuintes;
	private String nome;
	private String cnpjCpf;
	private BigDecimal valor;

}
