/*
 * A law or act as AudienciaPublicaDTO nests it: its id, number, year and three LocalDate fields
 * with no time of day.
 */
package br.com.ralronex.orcamento.client.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LeiAtoDTO {

    private Long id;
    private Long numero;
    private Long ano;
    private LocalDate dataLei;
    private LocalDate dataEnvioTCE;
    private LocalDate dataCadastro;
}
