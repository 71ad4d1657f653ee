package br.com.ralronex.orcamento.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Revenue waiver (renuncia de receita) of the LDO annex: tax, kind of benefit, beneficiaries and the estimates of the three years.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RenunciaReceitaDTO {

    private Long id;
    private Long entidade;
    private Long exercicio;
    private Long tipoTributo;
    private String descTipoTributo;
    private Long tipoModalidade;
    private String descTipoModalidade;
    private String setorBeneficiario;
    private String compensacao;
    private BigDecimal valorUm;
    private BigDecimal valorDois;
    private BigDecimal valorTres;
    private BigDecimal valorPrevisto;
    private BigDecimal valorRealizado;
    private Long idLeisAtos;
    private Long exercicioLeiAto;
}
