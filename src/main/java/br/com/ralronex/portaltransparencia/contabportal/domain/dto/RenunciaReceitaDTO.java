/*
 * Holds one portal-facing record built around a tribute code and a benefit modality code, with
 * planned and realized amounts and references to a legal act; Lombok generates the accessors, the
 * constructors and a builder. The three deprecated amounts are read through rounding getters. The
 * two code setters fill in the matching description text. toPortalDTO maps a budget-client record
 * into this type through the builder, which assigns fields directly, so the descriptions come from
 * the source rather than from the setters.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Builder
@AllArgsConstructor
public class RenunciaReceitaDTO {

    private Long id;
    private Long entidade;
    private Long exercicio;
    private String setorBeneficiario;
    private String tributo;
    private String compensacao;
    @Deprecated
    private BigDecimal valorUm;
    @Deprecated
    private BigDecimal valorDois;
    @Deprecated
    private BigDecimal valorTres;
    private BigDecimal valorPrevisto;
    private BigDecimal valorRealizado;
    private Long tipoTributo;
    private Long tipoModalidade;
    private String descTipoTributo;
    private String descTipoModalidade;
    private String fundamentolegal;
    private String descfundamentolegal;
    private Long idleis_atos;
    private Long numero;
    private Long exercicio_leiato;
    private Long escopo;
    private String mostrarportal;

    /**
     * Replaces the Lombok getter, so reads return the value passed through
     * NumberUtils.formatBigDecimalRound while the stored field stays unchanged; the other two
     * deprecated getters work the same way.
     */
    public BigDecimal getValorUm() {
        return NumberUtils.formatBigDecimalRound(valorUm);
    }

    public BigDecimal getValorDois() {
        return NumberUtils.formatBigDecimalRound(valorDois);
    }

    public BigDecimal getValorTres() {
        return NumberUtils.formatBigDecimalRound((valorTres));
    }

    /**
     * Stores the code and derives descTipoTributo from it; for example, 3 gives "ISS". The
     * argument must be non-null, because each comparison unboxes the Long.
     */
    public void setTipoTributo(Long tipoTributo) {
        this.tipoTributo = tipoTributo;
        // Cleared first so that a code outside 1–8 leaves an empty description instead of the text
        // from an earlier call.
        this.descTipoTributo = "";

        if (this.tipoTributo == 1) {
            descTipoTributo = "IPTU";
        } else if (this.tipoTributo == 2) {
            descTipoTributo = "ITBI";
        } else if (this.tipoTributo == 3) {
            descTipoTributo = "ISS";
        } else if (this.tipoTributo == 4) {
            descTipoTributo = "CONTRIBUIÇÃO DE MELHORIA";
        } else if (this.tipoTributo == 5) {
            descTipoTributo = "TAXAS";
        } else if (this.tipoTributo == 6) {
            descTipoTributo = "OUTROS TRIBUTOS";
        } else if (this.tipoTributo == 7) {
            descTipoTributo = "COSIP";
        } else if (this.tipoTributo == 8) {
            descTipoTributo = "IMPUGNAÇÕES/IMPOSIÇÕES";
        }
    }

    /**
     * Uses the same pattern for modality codes in steps of ten; for example, 40 gives "Crédito
     * Presumido", while codes such as 15 or 80 leave the description empty and null fails on
     * unboxing.
     */
    public void setTipoModalidade(Long tipoModalidade) {
        this.tipoModalidade = tipoModalidade;
        this.descTipoModalidade = "";

        if (this.tipoModalidade == 10) {
            descTipoModalidade = "Anistia";
        } else if (this.tipoModalidade == 20) {
            descTipoModalidade = "Remissão";
        } else if (this.tipoModalidade == 30) {
            descTipoModalidade = "Subsídio";
        } else if (this.tipoModalidade == 40) {
            descTipoModalidade = "Crédito Presumido";
        } else if (this.tipoModalidade == 50) {
            descTipoModalidade = "Alteração de Alíquota ou Modificação de Base de Cálculo";
        } else if (this.tipoModalidade == 60) {
            descTipoModalidade = "Outros Benefícios";
        } else if (this.tipoModalidade == 70) {
            descTipoModalidade = "Concessão de Isenção em caráter não geral";
        }

    }

    /**
     * Copies sixteen fields; tributo, fundamentolegal, descfundamentolegal, numero, escopo and
     * mostrarportal are not set and remain null.
     */
    public static RenunciaReceitaDTO toPortalDTO(br.com.ralronex.orcamento.client.dto.RenunciaReceitaDTO
                                                         dto) {
        // Builder values go straight into the all-args constructor, so the custom setters never
        // run here, and a source description that disagrees with its code is kept as is.
        return RenunciaReceitaDTO.builder()
                .id(dto.getId())
                .compensacao(dto.getCompensacao())
                .tipoTributo(dto.getTipoTributo())
                .descTipoTributo(dto.getDescTipoTributo())
                .exercicio(dto.getExercicio())
                .valorUm(dto.getValorUm())
                .valorDois(dto.getValorDois())
                .valorTres(dto.getValorTres())
                .valorPrevisto(dto.getValorPrevisto())
                .valorRealizado(dto.getValorRealizado())
                .tipoModalidade(dto.getTipoModalidade())
                .descTipoModalidade(dto.getDescTipoModalidade())
                .setorBeneficiario(dto.getSetorBeneficiario())
                .exercicio_leiato(dto.getExercicioLeiAto())
                .idleis_atos(dto.getIdLeisAtos())
                .entidade(dto.getEntidade())
                .build();
    }
}
