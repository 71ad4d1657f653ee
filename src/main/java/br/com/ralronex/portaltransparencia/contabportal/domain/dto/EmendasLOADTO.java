/*
 * Mutable carrier of flat values: numeric identifiers and years, descriptive strings and two
 * BigDecimal amounts with no behaviour of its own, so any class can fill and read it field by
 * field.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field. With no final
 * fields, the generated constructor takes no arguments.
 */
@Data
public class EmendasLOADTO {

	private Long entidade;
	private Long exercicio;
	private Long id;
	private Long numero;
	private Long ano;
	private String objetivo;
	private String tipotransferencia;
	private String origememenda;
	private String planoacao;
	private Long anoacao;
	private String vereadores;
	private String localidadeBeneficiada;
	private Long nroConvenio;
	private Long anoConvenio;
	private String descConvenio;
	private Long nroContrato;
	private Long anoContrato;
	private String fornecedorContrato;
	/**
	 * Lombok's equals compares these with BigDecimal.equals, so 1.0 and 1.00 make two otherwise
	 * identical objects unequal.
	 */
	private BigDecimal valorPrevisto;
	private BigDecimal valorRepassado;
	private String esferaGoverno;
	private String partido;
	private Long numeroLei;
	private Long anoLei;
	private Long numeroProcessoADM;
	private String tipoLicitacao;
	private Long anoLicitacao;
	private Long noLicitacao;
	private String faseTransferencia;
	private String conta;
	private String descricaoConta;

}
