/*
 * Holds one supplier certificate with issue and validity dates. One file sits in flat fields and
 * others in the arquivos list, and nothing here keeps the two in step.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacaoCertidaoPortalDTO {

    private String fornecedor;
    private String cnpjCpf;
    private String tipoCertidao;
    private String numeroDocumento;
    private LocalDate dataEmissao;
    private LocalDate dataValidade;
    private String nomeArquivo;
    private Long idArquivo;
    private LocalDate dataArquivo;
    private Long tamanhoArquivo;
    /**
     * Starts empty with the no-args constructor, but the all-args constructor and the setter store
     * whatever list is passed, null included.
     */
    private List<Arquivo> arquivos = new ArrayList<>();

    /**
     * Separate from AdjudicacaoArquivoPortalDTO.Arquivo; this one also carries name, size and
     * date.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Arquivo {
        private Long id;
        private String nomeArquivo;
        private Long tamanhoArquivo;
        private LocalDate data;
    }
}
