/*
 * Holds an id, a name and a file value, each bound to a same-named JSON key.
 */
package br.com.ralronex.portaltransparencia.saude.domain.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class AtaDTO {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("nome")
    private String nome;

    @JsonProperty("arquivo")
    private String arquivo;
}
