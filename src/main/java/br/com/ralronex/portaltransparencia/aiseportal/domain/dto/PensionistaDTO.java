/*
 * Carries a pensioner's record: everything ServidorDTO holds plus pension details.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
public class PensionistaDTO extends ServidorDTO {

    private String tipoPensao;
    private String originarioPensao;
    private String tipoCota;
    private LocalDate dataTerminoBeneficio;
}
