package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A commitment (exercise and number) that acquired or moved an asset.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioEmpenhoDTO {

    private Long exercicio;
    private Long empenho;
}
