/*
 * Filter object for asset queries, made with the Lombok builder; ranges are given as Inicial/Final
 * pairs for value and for acquisition, write-off and tombamento dates.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PatrimonioOxyParams {

    private Long entidade;
    private Long exercicio;
    private String tipo;
    private Long bem;
    private String chapa;
    private String descricao;
    private Long incorporacao;
    private Long desincorporacao;
    private BigDecimal valorInicial;
    private BigDecimal valorFinal;
    private String baixado;
    private String exportType;
    private Boolean comodato;
    private LocalDate dataAquisicaoInicial;
    private LocalDate dataAquisicaoFinal;
    private LocalDate dataBaixaInicial;
    private LocalDate dataBaixaFinal;
    private LocalDate dataTombamentoInicial;
    private LocalDate dataTombamentoFinal;
    /**
     * Three UUID filters sit beside the numeric ones: the asset, and the incorporation and
     * disincorporation operations, next to the Long incorporacao and desincorporacao codes.
     */
    private UUID idBemOxy;
    private UUID idOperacaoOxy;
    private UUID idOperacaoDesincorporacaoOxy;
}
