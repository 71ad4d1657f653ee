package br.com.ralronex.portaltransparencia.saude.domain.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * One member of a municipal health council, as the health system sends it inside the council's
 * "conselheiros" list.
 */
@Data
public class ConselheirosDTO {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("nome")
    private String nome;

    @JsonProperty("cargo")
    private String cargo;

    @JsonProperty("segmento")
    private String segmento;

    @JsonProperty("representacao")
    private String representacao;

}
