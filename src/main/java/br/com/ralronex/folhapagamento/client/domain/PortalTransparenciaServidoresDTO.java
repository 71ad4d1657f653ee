/*
 * Holds one row of an employee listing, with position, class, nature, workplace, situation, bond,
 * dates, weekly hours and pay; Lombok supplies accessors, a builder and both constructors.
 */
package br.com.ralronex.folhapagamento.client.domain;

import br.com.ralronex.folhapagamento.client.domain.enums.ClasseDefinicao;
import br.com.ralronex.folhapagamento.client.domain.enums.TipoSituacaoFuncional;
import br.com.ralronex.folhapagamento.client.domain.enums.TipoVinculo;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One row of an employee listing.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaServidoresDTO {

	private Long matricula;

	private String nome;

	private Long codigoCargo;

	private String descricaoCargo;

	private Long codigoClasse;

	private String descricaoClasse;

	private Long codigoNatureza;

	/**
	 * Despite its name this field is the ClasseDefinicao enum, not text;
	 * descricaoEnumClasseDefinicao below carries a String, and ClasseDefinicao.fromValue maps
	 * display text back to a constant, returning null for text it does not know.
	 */
	private ClasseDefinicao descricaoNatureza;

	private String descricaoEnumClasseDefinicao;

	private Long codigoLotacao;

	private String descricaoLotacao;

	/**
	 * situacao and vinculo below are enums as well; their fromValue lookups ignore case and give
	 * null for unknown text.
	 */
	private TipoSituacaoFuncional situacao;

	private String descricaoAfastamento;

	private TipoVinculo vinculo;

	private LocalDate dataAdmissao;

	private LocalDate inicioContrato;

	private LocalDate dataFimContrato;

	private BigDecimal horasSemanais;

	/**
	 * BigDecimal, so the pay keeps exact decimal cents.
	 */
	private BigDecimal remuneracao;
}
