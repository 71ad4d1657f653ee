/*
 * Holds one detailed revenue-waiver record for the portal, copied field by field from the budget
 * client's detailed DTO by toDTO. Lombok generates the accessors, constructors and builder, and
 * the hand-written getValor replaces the generated getter.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.orcamento.client.dto.RenunciaReceitaDetalhadaDTO;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class RenunciaReceitaDetalhesDTO {
    private Long entidade;
    private Long exercicio;
    private Long idTipoOperacaoReceita;
    private BigDecimal valor;
    private String receita;
    private String descTipoOperacaoReceita;
    private String descricao;

    /**
     * The field keeps the value as it was set, and each read passes it through
     * NumberUtils.formatBigDecimalRound.
     */
    public BigDecimal getValor() {
        return NumberUtils.formatBigDecimalRound(valor);
    }

    /**
     * Copies all seven fields one to one. A null argument throws NullPointerException at the first
     * getter call.
     */
    public static RenunciaReceitaDetalhesDTO toDTO(RenunciaReceitaDetalhadaDTO dto) {
        return RenunciaReceitaDetalhesDTO.builder()
                .entidade(dto.getEntidade())
                .receita(dto.getReceita())
                .exercicio(dto.getExercicio())
                .valor(dto.getValor())
                .descTipoOperacaoReceita(dto.getDescTipoOperacaoReceita())
                .descricao(dto.getDescricao())
                .idTipoOperacaoReceita(dto.getIdTipoOperacaoReceita())
                .build();
    }
}
