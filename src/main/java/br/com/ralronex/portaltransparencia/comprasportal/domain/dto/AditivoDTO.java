/*
 * Holds one contract amendment record as mutable fields with Lombok accessors and a generated
 * toString, and builds it from the AditivoPortalDTO client type through a static factory that
 * copies values field by field. No equals or hashCode is generated, so two instances with the same
 * values are still not equal.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.core.json.EloFilterable;
import br.com.ralronex.oxy.adm.compras.client.portal.AditivoPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class AditivoDTO implements EloFilterable {
    @Getter
    @Setter
    private Long entidade;

    @Getter
    @Setter
    private Long exercicio;

    @Getter
    @Setter
    private Long numero;

    @Getter
    @Setter
    private Long sequencia;

    @Getter
    @Setter
    private Long numeroAditivo;

    @Getter
    @Setter
    private LocalDate data;

    @Getter
    @Setter
    private LocalDate dataPublicacao;

    @Getter
    @Setter
    private BigDecimal valorAditivo;

    @Getter
    @Setter
    private LocalDate dataTermino;

    @Getter
    @Setter
    private String motivacao;

    @Getter
    @Setter
    private Long idArquivo;

    /**
     * fromAditivoOxy does not set this field, so after conversion it stays null until a caller
     * sets it.
     */
    @Getter
    @Setter
    private String idTipoAditivo;

    @Getter
    @Setter
    private String tipoAditivoDescricao;

    @Getter
    @Setter
    private String tipoOperacaoDescricao;

    @Getter
    @Setter
    private Long exercicioContrato;

    @Getter
    @Setter
    private Long numeroContrato;

    @Getter
    @Setter
    private Long tipoAto;

    /**
     * Creates a new instance and copies each value through the source's getters. A null argument
     * throws NullPointerException at the first getter call. A null field on the source stays null
     * here, since no value is checked or defaulted.
     */
    public static AditivoDTO fromAditivoOxy(AditivoPortalDTO aditivoPortalDTO) {

        AditivoDTO aditivoDTO = new AditivoDTO();

        aditivoDTO.setNumeroAditivo(aditivoPortalDTO.getNumeroAditivo());
        aditivoDTO.setData(aditivoPortalDTO.getData());
        aditivoDTO.setDataPublicacao(aditivoPortalDTO.getDataPublicacao());
        aditivoDTO.setValorAditivo(aditivoPortalDTO.getValorAditivo());
        aditivoDTO.setDataTermino(aditivoPortalDTO.getDataTermino());
        aditivoDTO.setMotivacao(aditivoPortalDTO.getMotivacao());
        aditivoDTO.setIdArquivo(aditivoPortalDTO.getIdArquivo());

        // Order among these setters does not matter, because each one writes only its own field,
        // so a new field can be copied anywhere in this block.
        aditivoDTO.setEntidade(aditivoPortalDTO.getEntidade());
        aditivoDTO.setExercicio(aditivoPortalDTO.getExercicio());
        aditivoDTO.setNumero(aditivoPortalDTO.getNumero());
        aditivoDTO.setSequencia(aditivoPortalDTO.getSequencia());
        aditivoDTO.setTipoAto(aditivoPortalDTO.getTipoAto());
        aditivoDTO.setExercicioContrato(aditivoPortalDTO.getExercicioContrato());
        aditivoDTO.setNumeroContrato(aditivoPortalDTO.getNumeroContrato());

        aditivoDTO.setTipoAditivoDescricao(aditivoPortalDTO.getTipoAditivoDescricao());
        aditivoDTO.setTipoOperacaoDescricao(aditivoPortalDTO.getTipoOperacaoDescricao());

        return aditivoDTO;
    }
}
