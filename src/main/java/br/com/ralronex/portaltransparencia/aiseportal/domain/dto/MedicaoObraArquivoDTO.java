/*
 * Describes one measurement file by id, date and name; the static factory fills all three fields
 * in one call.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.time.LocalDate;

import lombok.Data;

@Data
public class MedicaoObraArquivoDTO {

    private Long idArquivo;
    private LocalDate data;
    private String nomeArquivo;

    /**
     * Arguments are assigned without checks, so any of them may be null.
     */
    public static MedicaoObraArquivoDTO of(Long idArquivo, LocalDate data, String nomeArquivo) {
        MedicaoObraArquivoDTO dto = new MedicaoObraArquivoDTO();
        dto.setIdArquivo(idArquivo);
        dto.setData(data);
        dto.setNomeArquivo(nomeArquivo);
        return dto;
    }
}
