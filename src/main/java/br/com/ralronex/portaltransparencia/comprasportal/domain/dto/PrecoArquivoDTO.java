/*
 * Small Lombok data bean naming one price file by id, date and name.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import java.time.LocalDate;

import lombok.Data;

@Data
public class PrecoArquivoDTO {
    private Long idArquivo;
    private LocalDate data;
    private String nomeArquivo;

    /**
     * Sets the three fields in argument order.
     */
    public static PrecoArquivoDTO of(Long idArquivo, LocalDate data, String nomeArquivo) {
        PrecoArquivoDTO dto = new PrecoArquivoDTO();
        dto.setIdArquivo(idArquivo);
        dto.setData(data);
        dto.setNomeArquivo(nomeArquivo);
        return dto;
    }
}
