/*
 * Builder-made filter for obras queries. idOxy, entidade, exercicio, idOrdemServico and sequencia
 * share names with fields of ObrasPortalDTO or MedicaoObraPortalDTO, and any field not set stays
 * null.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindObrasParamsDTO {

    private UUID idOxy;
    private Long entidade;
    private Long exercicio;
    private Long exercicioObra;
    private String descricaoObra;
    private String descricaoBem;
    private String situacao;
    private Long idOrdemServico;
    private Long exercicioMedicao;
    private Long sequencia;
    private String exportType;
    private String empresa;
    /**
     * The paralisacao and reinicio bounds are Strings, so any date format is left to the code that
     * reads them.
     */
    private String dataParalisacaoInicio;
    private String dataParalisacaoFim;
    private String dataReinicioInicio;
    private String dataReinicioFim;
}
