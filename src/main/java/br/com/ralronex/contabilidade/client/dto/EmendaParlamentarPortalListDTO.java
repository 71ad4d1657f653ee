/*
 * Holds one amendment row for a listing: identifiers, authorship, beneficiary localities, planned
 * and transferred values, and linked agreement, contract and plan fields.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.util.Set;

import lombok.Builder;

@Builder
public record EmendaParlamentarPortalListDTO(
        Long id,
        Long numero,
        String planoAcao,
        Long ano,
        String tipoTransferencia,
        String origem,
        String autores,
        String autoresExportacao,
        String objetoFinalidade,
        String localidadeBeneficiada,
        Set<String> localidadesBeneficiadas,
        BigDecimal valorPrevisto,
        BigDecimal valorRepassado,
        String convenio,
        String contrato,
        String funcaoOrcamentaria,
        String planoTrabalho
) {
    /**
     * Joins number and year as "numero/ano", so 7 and 2023 give "7/2023"; a null value prints as
     * "null".
     */
    public String getNumeroAno() {
        return String.format("%s/%s", numero, ano);
    }
}
