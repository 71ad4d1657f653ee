package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Price quotation of a licitacao, one row per supplier quote, with its file.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacaoCotacaoPortalDTO {

    private String fornecedor;
    private String cnpjCpf;
    private LocalDate data;
    private BigDecimal valor;
    private Long idArquivo;
    private String nomeArquivo;
    private LocalDate dataArquivo;
    private Long tamanhoArquivo;
}
