package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A fiscal document presented in the accountability (prestacao de contas) of a diaria or adiantamento.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DiariaMovimentacaoDocumentoDTO {

    private Long id;
    private TipoDocumentoFiscalDTO tipoDocumentoFiscal;
    private String numero;
    private TipoSerieDocumentoFiscalDTO tipoSerieDocumentoFiscal;
    private LocalDate data;
    private BigDecimal valor;
    private String fornecedor;
}
