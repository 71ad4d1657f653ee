/*
 * Holds one certificate attached to a procurement and builds it from the compras client's
 * LicitacaoCertidaoPortalDTO through fromCertidaoComprasOxy. The factory copies the scalar fields
 * one by one, then maps each nested file entry into a CertidaoArquivoDTO. The result carries both
 * a single set of file fields and a list of files. The rest are plain accessors, and Lombok's
 * @ToString generates the text form, list included.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoCertidaoPortalDTO;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import lombok.ToString;

@ToString
public class CertidaoLicitacaoDTO {

    private String fornecedor;
    private String cnpjCpf;
    private String tipoCertidao;
    private String numeroDocumento;
    private LocalDate dataEmissao;
    private LocalDate dataValidade;
    /**
     * nomeArquivo, idArquivo, dataArquivo and tamanhoArquivo describe one file directly on the
     * record; the factory fills them from getters separate from the arquivos list, so nothing here
     * keeps the two in agreement.
     */
    private String nomeArquivo;
    private Long idArquivo;
    private LocalDate dataArquivo;
    private Long tamanhoArquivo;
    /**
     * Stays null until setArquivos is called; only the factory fills it on construction.
     */
    private List<CertidaoArquivoDTO> arquivos;

    public String getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(String fornecedor) {
        this.fornecedor = fornecedor;
    }

    public String getTipoCertidao() {
        return tipoCertidao;
    }

    public void setTipoCertidao(String tipoCertidao) {
        this.tipoCertidao = tipoCertidao;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public LocalDate getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(LocalDate dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public LocalDate getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(LocalDate dataValidade) {
        this.dataValidade = dataValidade;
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

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public LocalDate getDataArquivo() {
        return dataArquivo;
    }

    public void setDataArquivo(LocalDate dataArquivo) {
        this.dataArquivo = dataArquivo;
    }

    public Long getTamanhoArquivo() {
        return tamanhoArquivo;
    }

    public void setTamanhoArquivo(Long tamanhoArquivo) {
        this.tamanhoArquivo = tamanhoArquivo;
    }

    public List<CertidaoArquivoDTO> getArquivos() {
        return arquivos;
    }

    public void setArquivos(List<CertidaoArquivoDTO> arquivos) {
        this.arquivos = arquivos;
    }

    /**
     * Starts from a fresh instance and does no validation, so a null argument fails with a
     * NullPointerException at the first getter.
     */
    public static CertidaoLicitacaoDTO fromCertidaoComprasOxy(LicitacaoCertidaoPortalDTO licitacaoCertidaoPortalDTO) {
        CertidaoLicitacaoDTO dto = new CertidaoLicitacaoDTO();
        dto.setFornecedor(licitacaoCertidaoPortalDTO.getFornecedor());
        dto.setCnpjCpf(licitacaoCertidaoPortalDTO.getCnpjCpf());
        dto.setTipoCertidao(licitacaoCertidaoPortalDTO.getTipoCertidao());
        dto.setNumeroDocumento(licitacaoCertidaoPortalDTO.getNumeroDocumento());
        dto.setDataEmissao(licitacaoCertidaoPortalDTO.getDataEmissao());
        dto.setDataValidade(licitacaoCertidaoPortalDTO.getDataValidade());
        dto.setNomeArquivo(licitacaoCertidaoPortalDTO.getNomeArquivo());
        dto.setIdArquivo(licitacaoCertidaoPortalDTO.getIdArquivo());
        dto.setDataArquivo(licitacaoCertidaoPortalDTO.getDataArquivo());
        dto.setTamanhoArquivo(licitacaoCertidaoPortalDTO.getTamanhoArquivo());

        // The source list must not be null, since stream() on null throws. An empty source yields
        // an empty list, never null. Each entry is passed positionally as id, name, size, date, so
        // this relies on that constructor's parameter order.
        List<CertidaoArquivoDTO> arquivos = licitacaoCertidaoPortalDTO.getArquivos().stream()
                .map(arquivo -> new CertidaoArquivoDTO(arquivo.getId(), arquivo.getNomeArquivo(),
                        arquivo.getTamanhoArquivo(), arquivo.getData()))
                .collect(Collectors.toList());
        dto.setArquivos(arquivos);

        return dto;
    }
}
