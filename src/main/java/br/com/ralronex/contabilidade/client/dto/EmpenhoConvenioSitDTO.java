package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An empenho linked to an agreement (convenio) registered in the SIT system.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmpenhoConvenioSitDTO {

    private Long id;
    private Long numeroEmpenho;
    private Long anoEmpenho;
    private Long numeroConvenio;
    private Long anoConvenio;
    private LocalDate data;
    private BigDecimal valor;
}
