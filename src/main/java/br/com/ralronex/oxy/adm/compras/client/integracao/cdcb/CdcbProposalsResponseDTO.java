/*
 * Jackson-bound model of a proposals response: a success flag and message, then a data block with
 * tender identifiers, a summary and the proposals. Each proposal carries supplier contact and
 * address fields, lot details, values, score and winner flag, plus its lot item lines. Every
 * nested class ignores unknown JSON properties, and Lombok generates the accessors.
 */
package br.com.ralronex.oxy.adm.compras.client.integracao.cdcb;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CdcbProposalsResponseDTO {

    private Boolean success;
    private String message;
    private CdcbProposalsDataDTO data;

    /**
     * Returns the nested list when data and its list are both non-null, otherwise a new empty
     * list, so callers can iterate without null checks; items added to that fallback list are not
     * stored anywhere.
     */
    public List<CdcbProposalDTO> getProposals() {
        if (data != null && data.getProposals() != null) {
            return data.getProposals();
        }
        return new ArrayList<>();
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CdcbProposalsDataDTO {

        private String tenderId;
        private String publicTenderCode;
        private String administrativeProcessCode;
        /**
         * Reuses the summary type declared inside the winners response DTO.
         */
        private CdcbWinnersResponseDTO.CdcbSummaryDTO summary;
        /**
         * Starts empty, so a response without this field yields no proposals instead of null.
         */
        private List<CdcbProposalDTO> proposals = new ArrayList<>();
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CdcbProposalDTO {

        private String supplierId;
        private String supplierName;
        private String supplierDocument;
        private String supplierEmail;
        private String supplierPhone;
        private String supplierCompanySize;
        private Boolean isMeEppCoop;
        private String tipoDocumento;
        private String logradouro;
        private String numero;
        private String complemento;
        private String bairro;
        private String cep;
        private String cidade;
        private String uf;
        private String telefone;
        private String email;
        private String tipoEmpresa;
        private String proposalId;
        private String lotId;
        private Integer lotNumber;
        private String lotTitle;
        private String proposalStatus;
        private BigDecimal proposalValue;
        private BigDecimal totalProposalValue;
        private BigDecimal totalScore;
        private Boolean isWinner;
        /**
         * Timestamps stay as raw strings; no date parsing happens here.
         */
        private String submittedAt;
        private String evaluatedAt;
        private String awardId;
        /**
         * Starts empty for the same reason as the proposals list.
         */
        private List<CdcbProposalItemDTO> lotItems = new ArrayList<>();
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CdcbProposalItemDTO {

        private String itemId;
        private Integer itemNumber;
        private String title;
        private BigDecimal quantity;
        private String unitMeasure;
        private BigDecimal unitValue;
        private BigDecimal totalValue;
    }
}
