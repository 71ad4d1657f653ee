package br.com.ralronex.orcamento.client.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.Normalizer;
import java.util.Objects;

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
public class AudienciaPublicaAnexoFileDTO {

    private String fileName;
    private String contentType;
    private byte[] file;

    /**
     * The file name without accents and with every run of characters other than letter, digit, dot, hyphen or underscore
     * replaced by an underscore ("Ata nº 1.pdf" gives "Ata_n_1.pdf"). Null when there is no name.
     */
    @JsonIgnore
    public String getFileNameFormated() {
        if (Objects.isNull(fileName)) {
            return null;
        }
        String semAcentos = Normalizer.normalize(fileName, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return semAcentos.replaceAll("[^A-Za-z0-9._-]+", "_");
    }
}
