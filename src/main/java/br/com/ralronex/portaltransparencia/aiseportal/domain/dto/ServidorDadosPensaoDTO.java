/*
 * Carries pension details (origin, origin entity and post, kinship, modality, benefit type, date
 * of death and benefit percentage) as a mutable bean whose accessors, equals, hashCode and
 * toString come from Lombok's @Data.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;

@Data
public class ServidorDadosPensaoDTO {
    private String origemPensao;
    private String entidadeOrigem;
    private String cargoOrigemPensao;
    private String parentesco;
    private String modalidade;
    private String tipoBeneficio;
    private LocalDate dataObito;
    private BigDecimal percentualBeneficio;
}
