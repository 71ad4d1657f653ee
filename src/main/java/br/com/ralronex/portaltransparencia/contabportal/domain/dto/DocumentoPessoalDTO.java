/*
 * Converts a client travel-document record into a flat row in which the fiscal document type and
 * the series are reduced to their descriptions. Lombok supplies getters, setters and a no-argument
 * constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoDocumentoDTO;
import br.com.ralronex.contabilidade.client.dto.TipoDocumentoFiscalDTO;
import br.com.ralronex.contabilidade.client.dto.TipoSerieDocumentoFiscalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Optional;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class DocumentoPessoalDTO {
    private Long id;
    private String tipoDocumentoFiscal;
    private String numero;
    private String tipoSerieDocumentoFiscal;
    private LocalDate data;
    private BigDecimal valor;
    private String fornecedor;

    public DocumentoPessoalDTO(DiariaMovimentacaoDocumentoDTO documento) {
        // A null document type or series is replaced by a new empty DTO so that getDescricao can
        // be called without a null check. The stored description is then whatever that empty
        // instance returns.
        var tipoDocumento = Optional.ofNullable(documento.getTipoDocumentoFiscal())
                .orElse(new TipoDocumentoFiscalDTO());
        var tipoSerie = Optional.ofNullable(documento.getTipoSerieDocumentoFiscal())
                .orElse(new TipoSerieDocumentoFiscalDTO());

        this.id = documento.getId();
        this.tipoDocumentoFiscal = tipoDocumento.getDescricao();
        this.numero = documento.getNumero();
        this.tipoSerieDocumentoFiscal = tipoSerie.getDescricao();
        this.data = documento.getData();
        this.valor = documento.getValor();
        this.fornecedor = documento.getFornecedor();
    }
}
