/*
 * Holds one file of a public hearing: its description, its publication date and the file itself.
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
public class AudienciaPublicaAnexoDTO {

    private Long id;
    private String descricao;
    private LocalDate dataPublicacao;
    private AudienciaPublicaAnexoFileDTO file;
}
