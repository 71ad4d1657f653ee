package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One option of a programmatic filter (organ, unit, function, program, action, element, source...):
 * its code and description.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProgramaticaFilterDTO {

    private String codigo;
    private String descricao;
}
