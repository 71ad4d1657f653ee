/*
 * Copies a law or act file link and its attached file record into one flat object of ids, file
 * name and date.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.unico.client.dto.ArquivoDTO;
import br.com.ralronex.unico.client.dto.LeiAtoArquivoDTO;

import java.time.LocalDate;
import java.util.Optional;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LeisAtosArquivoDTO {

    private Long id;

    private Long ano;

    private String nomeArquivo;

    private Long idArquivo;

    private LocalDate dataPublicacao;

    private String tabela;

    /**
     * Leaves ano and tabela unset, and leiAtoArquivo must not be null because its getters are
     * called directly.
     */
    public LeisAtosArquivoDTO(LeiAtoArquivoDTO leiAtoArquivo) {
        // A missing file record is replaced by a new ArquivoDTO, so the reads below never
        // dereference null.
        ArquivoDTO arquivo = Optional.ofNullable(leiAtoArquivo.getArquivo()).orElse(new ArquivoDTO());
        this.id = leiAtoArquivo.getId();
        this.idArquivo = arquivo.getId();
        this.nomeArquivo = arquivo.getNome();
        // The file's creation date is stored as the publication date.
        this.dataPublicacao = arquivo.getDataCriacao();
    }

}
