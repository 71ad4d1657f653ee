/*
 * Maps one waiting-list entry whose JSON keys carry an f_ prefix onto unprefixed fields, so only
 * the prefixed keys fill these fields when Jackson reads input.
 */
package br.com.ralronex.portaltransparencia.saude.domain.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class PacienteFilaEsperaDTO {

    @JsonProperty("f_usuario_cns")
    private String usuarioCns;

    @JsonProperty("f_ordem")
    private Long ordem;

    @JsonProperty("f_especialidade")
    private String especialidade;

    @JsonProperty("f_prioridade")
    private String prioridade;

    @JsonProperty("f_tipo_atendimento")
    private String tipoAtendimento;

    /**
     * Jackson expects a space between date and time, as in the pattern, while ISO DATE_TIME
     * expects a T separator when Spring binds request parameters.
     */
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonProperty("f_data_entrada")
    private LocalDateTime dataEntrada;

    @JsonProperty("f_status")
    private String status;

}
