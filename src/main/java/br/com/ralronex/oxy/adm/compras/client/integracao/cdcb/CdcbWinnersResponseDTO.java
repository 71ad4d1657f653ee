package br.com.ralronex.oxy.adm.compras.client.integracao.cdcb;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * DTO de resposta da API de vencedores.
 *
 * <p>Estrutura:
 * <pre>
 * {
 *   "success": true,
 *   "message": "...",
 *   "data": {
 *     "summary": { ... },
 *     "winners": [
 *       {
 *         "supplierId": "...",
 *         "supplierName": "...",
 *         "supplierDocument": "...",
 *         "supplierEmail": "...",
 *         "supplierPhone": "...",
 *         "supplierCompanySize": "...",
 *         "isMeEppCoop": true,
 *         "tipoDocumento": "...",
 *         "logradouro": "...",
 *         "numero": "...",
 *         "complemento": "...",
 *         "bairro": "...",
 *         "cep": "...",
 *         "cidade": "...",
 *         "uf": "...",
 *         "telefone": "...",
 *         "email": "...",
 *         "tipoEmpresa": "...",
 *         "lotId": "...",
 *         "lotNumber": 1,
 *         "awardedAmount": 1234.56,
 *         "lotItems": [
 *           {
 *             "itemId": "...",
 *             "itemNumber": 1,
 *             "title": "...",
 *             "quantity": 10,
 *             "unitMeasure": "UN",
 *             "unitValue": 100.00,
 *             "totalValue": 1000.00
 *           }
 *         ]
 *       }
 *     ]
 *   }
 * }
 * </pre>
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CdcbWinnersResponseDTO {

    /**
     * A wrapper type, so null means the field was absent and is not the same as false; with
     * ignoreUnknown, fields not declared here are dropped instead of failing parsing.
     */
    private Boolean success;
    private String message;
    private CdcbWinnersDataDTO data;

    /** Atalho para obter a lista de vencedores; lista vazia quando ausente. */
    public List<CdcbWinnerDTO> getWinners() {
        // Returns the list held by data itself, so changes to it show up in data; when data or its
        // list is null, each call returns a new empty list, and anything added to that is lost.
        if (data != null && data.getWinners() != null) {
            return data.getWinners();
        }
        // Because this getter is public, Jackson also writes a top-level "winners" property when
        // serializing, besides the one inside data.
        return new ArrayList<>();
    }

    // ═══════════════ Data ═══════════════

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CdcbWinnersDataDTO {
        private String tenderId;
        private String publicTenderCode;
        private String administrativeProcessCode;
        private CdcbSummaryDTO summary;
        /**
         * Starts empty so a response without "winners" gives an empty list; an explicit JSON null
         * still sets it to null, which is why getWinners checks for null.
         */
        private List<CdcbWinnerDTO> winners = new ArrayList<>();
    }

    // ═══════════════ Summary ═══════════════

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CdcbSummaryDTO {
        private Boolean resultAvailable;
        private String tenderStatus;
        /**
         * Counts are null, not 0, when the summary leaves them out.
         */
        private Integer totalAwards;
        private Integer totalProposals;
        private Integer totalSuppliers;
        private Integer totalWinningSuppliers;
        private BigDecimal totalAwardedAmount;
    }

    // ═══════════════ Winner ═══════════════

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CdcbWinnerDTO {
        private String supplierId;
        private String supplierName;
        /** Documento do fornecedor vencedor. */
        private String supplierDocument;
        /** E-mail do fornecedor vencedor. */
        private String supplierEmail;
        /** Telefone do fornecedor vencedor. */
        private String supplierPhone;
        /** Porte da empresa. */
        private String supplierCompanySize;
        /** Flag indicando se e ME/EPP/Cooperativa. */
        private Boolean isMeEppCoop;
        /** Tipo de documento. */
        private String tipoDocumento;
        /** Endereco: logradouro do fornecedor. */
        private String logradouro;
        /** Endereco: numero do fornecedor. */
        private String numero;
        /** Endereco: complemento do fornecedor. */
        private String complemento;
        /** Endereco: bairro do fornecedor. */
        private String bairro;
        /** Endereco: CEP do fornecedor. */
        private String cep;
        /** Endereco: cidade do fornecedor. */
        private String cidade;
        /** Endereco: UF do fornecedor. */
        private String uf;
        /** Telefone do fornecedor. */
        private String telefone;
        /** E-mail do fornecedor. */
        private String email;
        /** Tipo da empresa. */
        private String tipoEmpresa;

        /** Identificador da proposta. */
        private String proposalId;

        private String lotId;
        private Integer lotNumber;
        /** Titulo do lote vencedor. */
        private String lotTitle;

        /** Status da proposta. */
        private String proposalStatus;
        /** Valor da proposta. */
        private BigDecimal proposalValue;
        /** Valor total da proposta. */
        private BigDecimal totalProposalValue;
        /** Score total. */
        private BigDecimal totalScore;
        /** Flag indicando que e o vencedor. */
        private Boolean isWinner;
        /** Data da submissao da proposta pelo fornecedor. */
        private String submittedAt;
        /** Data da avaliacao da proposta. */
        private String evaluatedAt;

        private String awardId;
        private String awardStatus;
        /** Tipo do award. */
        private String awardType;
        private BigDecimal awardedAmount;
        /** Valor estimado. */
        private BigDecimal estimatedAmount;
        /** Porcentagem de economia alcancada. */
        private BigDecimal savingsPercentage;
        /** Criterio de julgamento. */
        private String judgmentCriteria;
        /** Status de qualificacao do fornecedor. */
        private String qualificationStatus;
        /** Data da adjudicacao (award). */
        private String awardedAt;
        /** Data da homologacao. */
        private String homologatedAt;

        /**
         * Stays empty when "lotItems" is absent; an explicit null in the JSON replaces it with
         * null.
         */
        private List<CdcbWinnerItemDTO> lotItems = new ArrayList<>();
    }

    // ═══════════════ Winner Item ═══════════════

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CdcbWinnerItemDTO {
        private String itemId;
        private Integer itemNumber;
        private String title;
        /**
         * BigDecimal, so fractional quantities are read exactly, even though the example shows a
         * whole number.
         */
        private BigDecimal quantity;
        private String unitMeasure;
        private BigDecimal unitValue;
        /**
         * Taken as sent and never computed here; in the example, 10 × 100.00 = 1000.00, but
         * nothing checks that it equals quantity × unitValue.
         */
        private BigDecimal totalValue;
    }
}
