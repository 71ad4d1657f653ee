/*
 * Holds four text fields, built through the Lombok builder; the opening date is kept as an
 * unparsed String.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ProcessoDisciplinarDTO {

    private static final long serialVersionUID = 1L;

    private String numeroProcesso;
    private String dataAbertura;
    private String assunto;
    private String andamento;

}
