package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A type used to classify laws and acts (nature, legal document type or scope): id, code and
 * description.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LeisAtosNaturezaDTO {

    private Long id;
    private String codigo;
    private String descricao;
}
