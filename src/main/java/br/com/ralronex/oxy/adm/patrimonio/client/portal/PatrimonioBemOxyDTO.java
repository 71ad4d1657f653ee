/*
 * List-row form of an asset: unlike PatrimonioBemOxy it has a numeric bem, keeps notaFiscal and
 * baixado as strings, and gives the incorporation both as display text and as a nested
 * PatrimonioAlienacaoOxy.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioBemOxyDTO {

    private Long entidade;
    private String tipo;
    private Long bem;
    private String chapa;
    private String descricao;
    private BigDecimal valorAtual;
    private BigDecimal valorAquisicao;
    private String localAtual;
    private LocalDate dataAquisicao;
    private LocalDate dataTombamento;
    private String descTipoIncoporacao;
    private String displayTipoIncorporacao;
    private String displayTipoPatrimonio;
    private String notaFiscal;
    /**
     * baixado is a String here but a Boolean in PatrimonioBemOxy, so copying between the two needs
     * a conversion.
     */
    private String baixado;
    private String numeroFrota;
    private String estadoConservacao;
    private UUID idBemOxy;
    private PatrimonioAlienacaoOxy tipoIncorporacao;
}
