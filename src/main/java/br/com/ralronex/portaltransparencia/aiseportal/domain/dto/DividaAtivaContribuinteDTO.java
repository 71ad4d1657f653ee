/*
 * Mutable carrier of eleven fields; Lombok supplies getters, setters, equals, hashCode, toString
 * and an empty constructor, so instances are filled through setters.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.math.BigDecimal;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DividaAtivaContribuinteDTO {

	private String descricaoTipoCadastro;
	private Long cadastroGeral;
	private String setor;
	private String quadra;
	private String lote;
	private Integer exercicio;
	private String descricaoDivida;
	private String situacaoLegal;
	private String condicao;
	/**
	 * BigDecimal keeps exact decimal values without binary floating-point rounding.
	 */
	private BigDecimal valor;
	private String guiaTributaria;

}
