/*
 * Holds the fields of a liquidation annulment as a mutable Lombok bean, with getters, setters, an
 * empty constructor and one taking every field in order.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class AnulacaoLiquidacaoDTO {

	private Long id;
	private ExercicioDTO exercicio;
	private LiquidacaoDTO liquidacao;
	private LocalDate data;
	private BigDecimal valor;
	/**
	 * Starts empty under the no-argument constructor, while the all-arguments constructor stores
	 * whatever list it is given, null included.
	 */
	private List<DocumentoAnulacaoLiquidacaoDTO> documentos = new ArrayList<>();

}
