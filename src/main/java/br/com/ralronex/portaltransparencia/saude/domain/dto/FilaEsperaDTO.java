/*
 * Binds the JSON keys f_fila_codigo, f_fila_nome, f_fila_descricao and f_cns to shorter field
 * names, and uses the same keys when writing JSON.
 */
package br.com.ralronex.portaltransparencia.saude.domain.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class FilaEsperaDTO {
    @JsonProperty("f_fila_codigo")
    private Long codigo;
    @JsonProperty("f_fila_nome")
    private String nome;
    @JsonProperty("f_fila_descricao")
    private String descricao;
    @JsonProperty("f_cns")
    private String cns;
}
