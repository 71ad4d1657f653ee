/*
 * Holds one asset record for the portal and builds it from the Oxy client DTO through fromOxy,
 * which copies each field and converts the type code and the incorporation data into portal types.
 * The getters for the two monetary values return the result of NumberUtils.formatBigDecimal, while
 * the fields keep the raw values. The getter for baixado turns the raw flag into a label.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import static java.util.Optional.ofNullable;

import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioBemOxyDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoBemEnum;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok's generated toString, equals and hashCode call getters by default, so they see the
 * formatted values and the label rather than the raw fields.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioBemDTO {

    private Long entidade;

    private String tipo;

    private Long bem;

    private String chapa;

    private String descricao;

    /**
     * Left null when the source carries no incorporation data.
     */
    private PatrimonioAlienacao tipoIncorporacao;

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
     * Stores the raw flag as copied from the source; only the getter translates it.
     */
    private String baixado;

    private String numeroFrota;

    private String estadoConservacao;

    private UUID idOxy;

    /**
     * The setter stores the value unchanged, so formatting happens on every read.
     */
    public BigDecimal getValorAtual() {
        return NumberUtils.formatBigDecimal(this.valorAtual);
    }

    public BigDecimal getValorAquisicao() {
        return NumberUtils.formatBigDecimal(this.valorAquisicao);
    }

    /**
     * Any value other than exactly "S" reads as "Ativo", including null and lowercase "s".
     */
    public String getBaixado() {
        if ("S".equals(baixado)) {
            return "Baixado";
        }
        return "Ativo";
    }

    /**
     * A null argument throws NullPointerException at the first getter call.
     */
    public static PatrimonioBemDTO fromOxy(PatrimonioBemOxyDTO patrimonioBemOxyDTO) {
        PatrimonioBemDTO patrimonioBemDTO = new PatrimonioBemDTO();

        patrimonioBemDTO.setEntidade(patrimonioBemOxyDTO.getEntidade());
        // Stores the portalName of the constant that TipoBemEnum.fromOxyValue returns for the Oxy
        // type code, not the code itself.
        patrimonioBemDTO.setTipo(TipoBemEnum.fromOxyValue(patrimonioBemOxyDTO.getTipo()).portalName);
        patrimonioBemDTO.setBem(patrimonioBemOxyDTO.getBem());
        patrimonioBemDTO.setChapa(patrimonioBemOxyDTO.getChapa());
        patrimonioBemDTO.setDescricao(patrimonioBemOxyDTO.getDescricao());
        patrimonioBemDTO.setValorAtual(patrimonioBemOxyDTO.getValorAtual());
        patrimonioBemDTO.setValorAquisicao(patrimonioBemOxyDTO.getValorAquisicao());
        patrimonioBemDTO.setLocalAtual(patrimonioBemOxyDTO.getLocalAtual());
        patrimonioBemDTO.setDataAquisicao(patrimonioBemOxyDTO.getDataAquisicao());
        patrimonioBemDTO.setDataTombamento(patrimonioBemOxyDTO.getDataTombamento());
        patrimonioBemDTO.setDescTipoIncoporacao(patrimonioBemOxyDTO.getDescTipoIncoporacao());
        patrimonioBemDTO.setDisplayTipoIncorporacao(patrimonioBemOxyDTO.getDisplayTipoIncorporacao());
        patrimonioBemDTO.setDisplayTipoPatrimonio(patrimonioBemOxyDTO.getDisplayTipoPatrimonio());
        patrimonioBemDTO.setNotaFiscal(patrimonioBemOxyDTO.getNotaFiscal());
        patrimonioBemDTO.setBaixado(patrimonioBemOxyDTO.getBaixado());
        patrimonioBemDTO.setNumeroFrota(patrimonioBemOxyDTO.getNumeroFrota());
        patrimonioBemDTO.setEstadoConservacao(patrimonioBemOxyDTO.getEstadoConservacao());
        // The source's getIdBemOxy value fills this DTO's idOxy.
        patrimonioBemDTO.setIdOxy(patrimonioBemOxyDTO.getIdBemOxy());

        // A new PatrimonioAlienacao is built only when the source has incorporation data.
        ofNullable(patrimonioBemOxyDTO.getTipoIncorporacao())
                .ifPresent(patrimonioAlienacaoOxy -> {
                    PatrimonioAlienacao alienacao = new PatrimonioAlienacao();
                    alienacao.setIdOxy(patrimonioAlienacaoOxy.getIdOxy());
                    alienacao.setTipo(patrimonioAlienacaoOxy.getTipo());
                    alienacao.setDescricao(patrimonioAlienacaoOxy.getDescricao());

                    // When tipoAquisicao is null, the alienation's tipoAquisicao stays unset.
                    ofNullable(patrimonioAlienacaoOxy.getTipoAquisicao())
                            .ifPresent(tipoAquisicao -> {
                                // The comparison is exact and case-sensitive, so "PROPRIA" maps to
                                // P, and any other non-null value, such as "propria", maps to T.
                                if (tipoAquisicao.equals("PROPRIA")) {
                                    alienacao.setTipoAquisicao(TipoAlienacao.P);
                                } else {
                                    alienacao.setTipoAquisicao(TipoAlienacao.T);
                                }
                            });

                    patrimonioBemDTO.setTipoIncorporacao(alienacao);
                });

        return patrimonioBemDTO;
    }

}
