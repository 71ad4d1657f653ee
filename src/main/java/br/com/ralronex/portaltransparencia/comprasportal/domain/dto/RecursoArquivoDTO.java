/*
 * Bundles a file's id, date and name; of sets all three in one call through the Lombok-generated
 * setters, and any argument may be null.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import java.time.LocalDate;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class RecursoArquivoDTO {
    private Long idArquivo;
    private LocalDate data;
    private String nomeArquivo;

    public static RecursoArquivoDTO of(Long idArquivo, LocalDate data, String nomeArquivo) {
        RecursoArquivoDTO dto = new RecursoArquivoDTO();
        dto.setIdArquivo(idArquivo);
        dto.setData(data);
        dto.setNomeArquivo(nomeArquivo);
        return dto;
    }
}
