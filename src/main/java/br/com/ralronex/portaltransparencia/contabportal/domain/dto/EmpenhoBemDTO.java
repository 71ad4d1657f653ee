/*
 * Describes an asset linked to a commitment, built from an asset-management record by the static
 * fromOxy factory. The factory copies most fields directly. It maps the asset type to its portal
 * name through TipoBemEnum, parses the invoice text into a Long, and rebuilds the incorporation
 * type as a PatrimonioAlienacao. Two getters override the Lombok ones: one formats the current
 * value and the other turns the write-off flag into a status label.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioBemOxyDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoBemEnum;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Optional;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

@NoArgsConstructor
@Data
public class EmpenhoBemDTO {

    private Long entidade;
    private String tipo;
    private Long bem;
    private String chapa;
    private String descricao;
    private PatrimonioAlienacao tipoIncorporacao;
    private BigDecimal valorAtual;
    private BigDecimal valorAquisicao;
    private String localAtual;
    private LocalDate dataAquisicao;
    private String descTipoIncoporacao;
    private String displayTipoIncorporacao;
    private String displayTipoPatrimonio;
    private Long notaFiscal;
    private String baixado;
    private String numeroFrota;
    private UUID idOxy;

    /**
     * The raw valorAtual is kept, and only this read passes it through the project's
     * formatBigDecimal.
     */
    public BigDecimal getValorAtual() {
        return NumberUtils.formatBigDecimal(valorAtual);
    }

    /**
     * Only the exact text "S" counts as written off; null, "N", "s" or any other value reads as
     * "Ativo".
     */
    public String getBaixado() {
        if("S".equals(baixado))
            return "Baixado";
        return "Ativo";
    }

    public static EmpenhoBemDTO fromOxy(PatrimonioBemOxyDTO patrimonioBemOxyDTO) {
        EmpenhoBemDTO patrimonioBemDTO = new EmpenhoBemDTO();
        patrimonioBemDTO.setEntidade(patrimonioBemOxyDTO.getEntidade());
        patrimonioBemDTO.setTipo(TipoBemEnum.fromOxyValue(patrimonioBemOxyDTO.getTipo()).portalName);
        patrimonioBemDTO.setBem(patrimonioBemOxyDTO.getBem());
        patrimonioBemDTO.setChapa(patrimonioBemOxyDTO.getChapa());
        patrimonioBemDTO.setDescricao(patrimonioBemOxyDTO.getDescricao());
        patrimonioBemDTO.setValorAtual(patrimonioBemOxyDTO.getValorAtual());
        patrimonioBemDTO.setValorAquisicao(patrimonioBemOxyDTO.getValorAquisicao());
        patrimonioBemDTO.setLocalAtual(patrimonioBemOxyDTO.getLocalAtual());
        patrimonioBemDTO.setDataAquisicao(patrimonioBemOxyDTO.getDataAquisicao());
        patrimonioBemDTO.setDescTipoIncoporacao(patrimonioBemOxyDTO.getDescTipoIncoporacao());
        patrimonioBemDTO.setDisplayTipoIncorporacao(patrimonioBemOxyDTO.getDisplayTipoIncorporacao());
        patrimonioBemDTO.setDisplayTipoPatrimonio(patrimonioBemOxyDTO.getDisplayTipoPatrimonio());
        // Uses the Commons Lang NumberUtils, not the imported project one. Blank or
        // whitespace-only invoice text becomes null, " 123 " becomes 123, and non-numeric text
        // makes createLong throw NumberFormatException, aborting the whole conversion.
        patrimonioBemDTO.setNotaFiscal(org.apache.commons.lang3.math.NumberUtils.createLong(StringUtils.trimToNull(patrimonioBemOxyDTO.getNotaFiscal())));
        patrimonioBemDTO.setBaixado(patrimonioBemOxyDTO.getBaixado());
        patrimonioBemDTO.setNumeroFrota(patrimonioBemOxyDTO.getNumeroFrota());
        patrimonioBemDTO.setIdOxy(patrimonioBemOxyDTO.getIdBemOxy());
        // tipoIncorporacao stays null when the source has no incorporation type; otherwise a new
        // PatrimonioAlienacao is built so the DTO holds no reference to the source object.
        Optional.ofNullable(patrimonioBemOxyDTO.getTipoIncorporacao())
                .ifPresent(patrimonioAlienacaoOxy -> {
                    PatrimonioAlienacao alienacao = new PatrimonioAlienacao();
                    alienacao.setIdOxy(patrimonioAlienacaoOxy.getIdOxy());
                    alienacao.setTipo(patrimonioAlienacaoOxy.getTipo());
                    alienacao.setDescricao(patrimonioAlienacaoOxy.getDescricao());
                    Optional.ofNullable(patrimonioAlienacaoOxy.getTipoAquisicao())
                            .ifPresent(tipoAquisicao -> {
                                // The comparison is exact and case-sensitive: "PROPRIA" gives P,
                                // any other non-null text (including "propria") gives T, and a
                                // null acquisition type leaves tipoAquisicao unset.
                                if(tipoAquisicao.equals("PROPRIA"))
                                    alienacao.setTipoAquisicao(TipoAlienacao.P);
                                else
                                    alienacao.setTipoAquisicao(TipoAlienacao.T);

                            });
                    patrimonioBemDTO.setTipoIncorporacao(alienacao);
                });

        return patrimonioBemDTO;
    }
}
