/*
 * Holds one meeting's id, date, time, place and file under short JSON keys.
 */
package br.com.ralronex.portaltransparencia.saude.domain.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class ReuniaoDTO {

    @JsonProperty("id")
    private Long id;

    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    @JsonFormat(pattern = "yyyy-MM-dd")
    @JsonProperty("data")
    private Date dataReuniao;

    /**
     * The time is kept as a String, so Jackson neither parses nor checks it against the HH:mm:ss
     * pattern.
     */
    @JsonFormat(pattern = "HH:mm:ss")
    @JsonProperty("horario")
    private String horarioReuniao;

    @JsonProperty("local")
    private String local;

    @JsonProperty("arquivo")
    private String arquivo;
}
