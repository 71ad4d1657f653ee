package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file in its plainest form: the id of the stored file, its name and its type. Both sources give
 * the id of the stored (elo) file, so the same download serves them.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ArquivoSimpleDTO {

    private Long id;
    private String nome;
    private String mimeType;

    public static ArquivoSimpleDTO of(Arquivo arquivo) {
        return new ArquivoSimpleDTO(arquivo.getId(), arquivo.getNome(), arquivo.getMimeType());
    }

    public static ArquivoSimpleDTO of(ArquivoContab arquivo) {
        Arquivo eloArquivo = arquivo.getEloArquivo();
        if (eloArquivo == null) {
            return new ArquivoSimpleDTO(arquivo.getId(), arquivo.getNome(), null);
        }
        return new ArquivoSimpleDTO(eloArquivo.getId(), arquivo.getNome(), eloArquivo.getMimeType());
    }
}
