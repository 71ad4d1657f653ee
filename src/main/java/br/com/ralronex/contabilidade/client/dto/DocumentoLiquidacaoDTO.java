/*
 * Fiscal document backing a liquidation, with its type, series, number, date and amount, as a
 * mutable Lombok bean.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DocumentoLiquidacaoDTO {

    private Long id;
    private TipoDocumentoFiscalDTO tipoDocumentoFiscal;
    private TipoSerieDocumentoFiscalDTO tipoSerieDocumentoFiscal;
    private String numeroDocumento;
    private LocalDate data;
    private BigDecimal valor;
    /**
     * The access key and site URL are plain strings, kept as received with no format check.
     */
    private String chaveAcesso;
    private String urlSite;
}
