/*
 * Holds one publication record of a licitação for the transparency portal, filled either through
 * its setters or by a static factory that copies every field from the compras client's
 * LicitacaoPublicacaoPortalDTO. It is a plain mutable bean with no validation, so any field may be
 * null.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoPublicacaoPortalDTO;

import java.time.LocalDate;

import lombok.ToString;

@ToString
public class PublicacaoLicitacaoDTO {

    private String orgaoPublicacao;
    private LocalDate dataPublicacao;
    private String tipoPublicacao;
    private String nomeArquivo;
    private Long idArquivo;
    private Long tamanhoArquivo;

    /**
     * Kept apart from dataPublicacao; the factory fills each one from its own getter on the
     * source, so the two dates may differ.
     */
    private LocalDate data;

    public String getOrgaoPublicacao() {
        return orgaoPublicacao;
    }

    public void setOrgaoPublicacao(String orgaoPublicacao) {
        this.orgaoPublicacao = orgaoPublicacao;
    }

    public LocalDate getDataPublicacao() {
        return dataPublicacao;
    }

    public void setDataPublicacao(LocalDate dataPublicacao) {
        this.dataPublicacao = dataPublicacao;
    }

    public String getTipoPublicacao() {
        return tipoPublicacao;
    }

    public void setTipoPublicacao(String tipoPublicacao) {
        this.tipoPublicacao = tipoPublicacao;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public Long getIdArquivo() {
        return idArquivo;
    }

    public void setIdArquivo(Long idArquivo) {
        this.idArquivo = idArquivo;
    }

    public LocalDate getData() {
        return data;
    }

    public void setData(LocalDate data) {
        this.data = data;
    }

    public Long getTamanhoArquivo() {
        return tamanhoArquivo;
    }

    public void setTamanhoArquivo(Long tamanhoArquivo) {
        this.tamanhoArquivo = tamanhoArquivo;
    }

    /**
     * Copies all seven fields by matching getter to setter, with no conversion or defaults, so
     * null field values pass through unchanged; a null argument throws NullPointerException at the
     * first getter call.
     */
    public static PublicacaoLicitacaoDTO fromPublicacaoComprasOxy(LicitacaoPublicacaoPortalDTO licitacaoPublicacaoPortalDTO) {
        PublicacaoLicitacaoDTO dto = new PublicacaoLicitacaoDTO();
        dto.setOrgaoPublicacao(licitacaoPublicacaoPortalDTO.getOrgaoPublicacao());
        dto.setDataPublicacao(licitacaoPublicacaoPortalDTO.getDataPublicacao());
        dto.setTipoPublicacao(licitacaoPublicacaoPortalDTO.getTipoPublicacao());
        dto.setNomeArquivo(licitacaoPublicacaoPortalDTO.getNomeArquivo());
        dto.setIdArquivo(licitacaoPublicacaoPortalDTO.getIdArquivo());
        dto.setTamanhoArquivo(licitacaoPublicacaoPortalDTO.getTamanhoArquivo());
        dto.setData(licitacaoPublicacaoPortalDTO.getData());
        return dto;
    }
}
