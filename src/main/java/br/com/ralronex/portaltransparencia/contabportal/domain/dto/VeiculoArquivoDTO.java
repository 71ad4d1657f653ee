/*
 * Carries one vehicle attachment from the patrimonio client object into this portal's DTO, copying
 * each field one to one.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioArquivoOxyDTO;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file attached to a fleet vehicle (idArquivo is the stored file to download).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VeiculoArquivoDTO {
    /**
     * id takes the source's id and idArquivo takes the source's idArquivo; they are separate
     * values and must not be swapped.
     */
    private Long id;
    private Long idArquivo;
    private String nome;
    private String descricao;
    private Long tamanhoArquivo;
    private LocalDate data;

    /**
     * Builds the DTO through the no-argument constructor and setters; no value is converted or
     * defaulted, so nulls in the source stay null.
     */
    public static VeiculoArquivoDTO fromOxyObject(PatrimonioArquivoOxyDTO oxy) {
        VeiculoArquivoDTO dto = new VeiculoArquivoDTO();
        dto.setId(oxy.getId());
        dto.setIdArquivo(oxy.getIdArquivo());
        dto.setNome(oxy.getNome());
        dto.setDescricao(oxy.getDescricao());
        dto.setTamanhoArquivo(oxy.getTamanhoArquivo());
        dto.setData(oxy.getData());
        return dto;
    }
}
