/*
 * Carries id, nome and arquivo for JSON binding, with accessors and equality generated by Lombok
 * @Data.
 */
package br.com.ralronex.portaltransparencia.saude.domain.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class EscalaDTO {
    @JsonProperty("id")
    private Long id;
    @JsonProperty("nome")
    private String nome;
    @JsonProperty("arquivo")
    private String arquivo;
}
