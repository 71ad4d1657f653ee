/*
 * Holds one row that pairs an amendment with one commitment, with supplier data and the committed,
 * settled, withheld and paid amounts. The getters join the number/year pairs and the supplier
 * fields into display strings.
 */
package br.com.ralronex.contabilidade.client.dto;

import br.com.ralronex.contabilidade.client.enums.EsferaGovernoEmenda;

import java.math.BigDecimal;

import lombok.Builder;

@Builder
public record EmendaParlamentarEmpenhoListDTO(
        Long idEmenda,
        Long numeroEmenda,
        Long anoEmenda,
        EsferaGovernoEmenda esferaGoverno,
        String autoria,
        String tipoTransferencia,
        String historico,
        String complementoHistorico,
        String fornecedorDocumento,
        String fornecedorNome,
        Long idEmpenho,
        Long numeroEmpenho,
        Long anoEmpenho,
        BigDecimal empenhado,
        BigDecimal liquidado,
        BigDecimal retido,
        BigDecimal pago
) {
    /**
     * Formats as number/year, so 12 and 2024 give "12/2024"; String.format prints a null part as
     * "null".
     */
    public String getEmenda() {
        return String.format("%s/%s", numeroEmenda, anoEmenda);
    }

    public String getEmpenho() {
        return String.format("%s/%s", numeroEmpenho, anoEmpenho);
    }

    public String getFornecedor() {
        return String.format("%s - %s", fornecedorDocumento, fornecedorNome);
    }

}
