/*
 * Bundles the filters for employee listings together with the entity's flags for which pay values
 * to show; Lombok supplies accessors, a builder and both constructors.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of the employee listings (servidores, estagiários, autônomos, inativos, pensionistas) and the display flags of the entity.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaFiltroServidoresDTO {

	private Long entidade;

	private Long exercicio;

	private Long mesCompetencia;

	private String nomeServidor;

	private String cpf;

	private String situacao;

	private String cargo;

	/**
	 * natureza is a numeric code, while cargo, lotacao, situacao and classe are passed as Strings.
	 */
	private Long natureza;

	private String lotacao;

	private Boolean estagioVigente;

	private String classe;

	/**
	 * The lower and upper salary values are two separate BigDecimal fields, each nullable on its
	 * own.
	 */
	private BigDecimal valorSalarioInicial;

	private BigDecimal valorSalarioFinal;

	/**
	 * The exibir flags are Boolean objects, so each has three states: true, false, or null when
	 * not set.
	 */
	private Boolean exibirSalarioBase;

	private Boolean exibirVencimentos;

	private Boolean exibirRedutorConstitucional;
}
