/*
 * Carries the metadata of one contract file: id, publication date, name and size.
 * fromContratoArquivoOxy builds it by copying those four fields one to one from the compras
 * client's ContratoArquivoPortalDTO.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.ContratoArquivoPortalDTO;

import java.time.LocalDate;

import lombok.ToString;

@ToString
public class ContratoArquivoDTO {

    private Long idArquivo;
    private LocalDate dataPublicacao;
    private String nomeArquivo;
    private Long tamanhoArquivo;

    public Long getIdArquivo() {
        return idArquivo;
    }

    public void setIdArquivo(Long idArquivo) {
        this.idArquivo = idArquivo;
    }

    public LocalDate getDataPublicacao() {
        return dataPublicacao;
    }

    public void setDataPublicacao(LocalDate dataPublicacao) {
        this.dataPublicacao = dataPublicacao;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public Long getTamanhoArquivo() {
        return tamanhoArquivo;
    }

    public void setTamanhoArquivo(Long tamanhoArquivo) {
        this.tamanhoArquivo = tamanhoArquivo;
    }

    /**
     * No defaults or checks are applied, so nulls in the source stay null here, and a null
     * argument throws a NullPointerException at the first getter.
     */
    public static ContratoArquivoDTO fromContratoArquivoOxy(ContratoArquivoPortalDTO contratoArquivoPortalDTO) {
        ContratoArquivoDTO contratoArquivoDTO = new ContratoArquivoDTO();
        contratoArquivoDTO.setIdArquivo(contratoArquivoPortalDTO.getIdArquivo());
        contratoArquivoDTO.setDataPublicacao(contratoArquivoPortalDTO.getDataPublicacao());
        contratoArquivoDTO.setNomeArquivo(contratoArquivoPortalDTO.getNomeArquivo());
        contratoArquivoDTO.setTamanhoArquivo(contratoArquivoPortalDTO.getTamanhoArquivo());

        return contratoArquivoDTO;
    }
}
