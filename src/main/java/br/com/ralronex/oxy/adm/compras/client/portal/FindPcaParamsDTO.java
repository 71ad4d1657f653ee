/*
 * Builder-made PCA filter. dataPca is a String here but a LocalDate in PcaPortalDTO, so callers
 * convert it themselves.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindPcaParamsDTO {

    private Long exercicio;
    private Long entidade;
    private String dataPca;
    private String exportType;
    private Long planoContratacao;
}
