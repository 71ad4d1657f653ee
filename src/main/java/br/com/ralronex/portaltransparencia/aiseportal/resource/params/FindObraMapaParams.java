/*
 * Mutable bean of optional search values for map lookups of obras; Lombok @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import java.util.List;

import lombok.Data;

@Data
public class FindObraMapaParams {

    private String descricaoObra;

    private String descricaoBem;

    private String empresa;

    private Long anoIntervencao;

    private Long numeroIntervencao;

    private List<String> situacoes;

    /**
     * Date bounds are plain Strings, so no format is checked here.
     */
    private String dataParalisacaoInicio;

    private String dataParalisacaoFim;

    private String dataReinicioInicio;

    private String dataReinicioFim;
}
