/*
 * Describes one stored spreadsheet file by id, date and name, as a mutable bean with a static
 * factory.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.time.LocalDate;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class PlanilhaObraArquivoDTO {

    private Long idArquivo;
    private LocalDate data;
    private String nomeArquivo;

    /**
     * Fills a fresh instance through its setters, so nulls pass through unchanged; of(5L, d,
     * "a.pdf") yields getters returning 5, d and "a.pdf".
     */
    public static PlanilhaObraArquivoDTO of(Long idArquivo, LocalDate data, String nomeArquivo) {
        var dto = new PlanilhaObraArquivoDTO();
        dto.setIdArquivo(idArquivo);
        dto.setData(data);
        dto.setNomeArquivo(nomeArquivo);
        return dto;
    }
}
