/*
 * Holds one public-works record for the transparency portal, built from an ObrasPortalDTO by
 * fromOxy and later prepared for display by setFieldsDisplay. fromOxy copies the source fields and
 * turns the source's situation name into a numeric code. getSituacao turns that code back into its
 * SituacaoObra description, which setFieldsDisplay copies into a display field.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.ObrasPortalDTO;
import br.com.ralronex.oxy.adm.compras.domain.enums.SituacaoIntervencaoEnum;
import br.com.ralronex.portaltransparencia.aiseportal.domain.enums.SituacaoObra;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok skips the situacao getter because getSituacao is written by hand, so that property reads
 * back as a description String while its setter takes a Long.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class ObraDTO {
    private UUID idOxy;
    private Long entidade;
    private Long exercicio;
    private Long idOrdemServico;
    private Long ordemServico;
    private String descricaoBem;
    private String descricao;
    private BigDecimal valorIntervencao;
    private BigDecimal valorContrato;
    private String empresa;
    private BigDecimal valorAditivo;
    private BigDecimal valorPago;
    private LocalDate data;
    private LocalDate previsaoTermino;
    private LocalDate vigenciaAtualizada;
    /**
     * Holds the numeric code set by fromOxy and stays null when the source has no situation.
     */
    private Long situacao;
    private BigDecimal percentual;
    private String objeto;
    private Long numeroContrato;
    private Long exercicioContrato;
    private String idContrato;
    private Long contrato;
    private UUID idOxyContrato;
    private Long existePlanilha;
    private String matricula;
    private String nomeFiscal;
    private String populacaoAtendida;
    /**
     * Both display fields stay null until setFieldsDisplay runs on a list holding this object.
     */
    private String displayOrdemServico;
    private String displaySituacao;
    private LocalDate acompPrevisaoReinicio;
    private LocalDate acompData;
    private String acompMotivo;
    private String tipoParalisacao;
    private String acompResponsavelNome;
    private String responsavelInexecucao;
    private String numeroSei;
    private Long tipoAto;
    private Long entidadeSiscop;
    private String linkObraTCE;
    private String empresas;

    /**
     * Fills the two display fields of each element in place. An empty list changes nothing.
     */
    public static void setFieldsDisplay(List<ObraDTO> list) {
        for (ObraDTO obraDTO : list) {
            obraDTO.setDisplaySituacao(obraDTO.getSituacao());
            // With ordemServico 15 and exercicio 7 this gives "15/7". A null value prints as the
            // text null rather than failing.
            obraDTO.setDisplayOrdemServico(String.format("%d/%d", obraDTO.getOrdemServico(), obraDTO.getExercicio()));
        }
    }

    /**
     * Returns an empty string when fromId yields null, so callers never get null here.
     */
    public String getSituacao() {
        return Optional.ofNullable(SituacaoObra.fromId(this.situacao)).map(SituacaoObra::getDescricao).orElse("");
    }

    /**
     * descricaoBem, contrato, matricula, nomeFiscal, populacaoAtendida, responsavelInexecucao,
     * numeroSei and both display fields are not copied and stay null.
     */
    public static ObraDTO fromOxy(ObrasPortalDTO dto) {
        ObraDTO obraDTO = new ObraDTO();

        obraDTO.setIdOxy(dto.getIdOxy());
        obraDTO.setEntidade(dto.getEntidade());
        obraDTO.setExercicio(dto.getExercicio());
        obraDTO.setIdOrdemServico(dto.getIdOrdemServico());
        obraDTO.setOrdemServico(dto.getOrdemServico());
        obraDTO.setDescricao(dto.getDescricao());
        obraDTO.setValorIntervencao(dto.getValorIntervencao());
        obraDTO.setValorContrato(dto.getValorContrato());
        obraDTO.setEmpresa(dto.getEmpresa());
        obraDTO.setValorAditivo(dto.getValorAditivo());
        obraDTO.setValorPago(dto.getValorPago());
        obraDTO.setData(dto.getData());
        obraDTO.setPercentual(dto.getPercentual());
        obraDTO.setObjeto(dto.getObjeto());
        obraDTO.setNumeroContrato(dto.getNumeroContrato());
        obraDTO.setExercicioContrato(dto.getExercicioContrato());
        obraDTO.setIdContrato(dto.getIdContrato());
        obraDTO.setIdOxyContrato(dto.getUuidContrato());
        obraDTO.setExistePlanilha(dto.getExistePlanilha());
        obraDTO.setPrevisaoTermino(dto.getPrevisaoTermino());
        obraDTO.setVigenciaAtualizada(dto.getVigenciaAtualizada());
        obraDTO.setAcompData(dto.getAcompData());
        obraDTO.setAcompPrevisaoReinicio(dto.getAcompPrevisaoReinicio());
        obraDTO.setAcompMotivo(dto.getAcompMotivo());
        obraDTO.setTipoParalisacao(dto.getTipoParalisacao());
        obraDTO.setAcompResponsavelNome(dto.getAcompResponsavelNome());
        obraDTO.setTipoAto(dto.getTipoAto());
        // entidadeSiscop takes the same source entidade value as the entidade field.
        obraDTO.setEntidadeSiscop(dto.getEntidade());
        obraDTO.setLinkObraTCE(dto.getLinkObraTCE());
        obraDTO.setEmpresas(dto.getEmpresas());
        // A null name leaves situacao null. Otherwise the name must match a
        // SituacaoIntervencaoEnum constant exactly, or valueOf throws IllegalArgumentException.
        // That constant's code must also be numeric text, or parseLong throws
        // NumberFormatException.
        Optional.ofNullable(dto.getSituacao()).ifPresent(s -> {
            obraDTO.setSituacao(Long.parseLong(SituacaoIntervencaoEnum.valueOf(s).getCodigo()));
        });
        return obraDTO;
    }

}
