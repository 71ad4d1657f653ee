package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A counterpart (contrapartida) movement of an agreement: deposit or payment, as tipo says.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ConvenioContrapartidaDTO {

    private Long id;
    private Long idConvenio;
    private Long tipo;
    private LocalDate data;
    private String historico;
    private BigDecimal valor;
}
