/*
 * Holds one record's name, start and end dates, place, days and status, with nested lists of
 * ConselheirosDTO and ReuniaoDTO that Jackson reads and writes along with it; Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package br.com.ralronex.portaltransparencia.saude.domain.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class ConselhoMunicipalDTO {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("nome")
    private String nome;

    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    @JsonFormat(pattern = "yyyy-MM-dd")
    @JsonProperty("datainicial")
    private Date dataInicial;

    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    @JsonFormat(pattern = "yyyy-MM-dd")
    @JsonProperty("datafinal")
    private Date dataFinal;

    @JsonProperty("local")
    private String local;

    @JsonProperty("dias")
    private String dias;

    @JsonProperty("status")
    private String status;

    @JsonProperty("conselheiros")
    private List<ConselheirosDTO> conselheiros;

    @JsonProperty("reunioes")
    private List<ReuniaoDTO> reunioes;

}
