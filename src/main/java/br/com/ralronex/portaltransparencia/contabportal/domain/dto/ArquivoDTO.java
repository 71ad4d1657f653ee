/*
 * Describes a file with its name, extension, link, size, dates, identifiers and raw bytes, built
 * either through Lombok constructors or builder or through two static factories from agreement and
 * public-hearing attachments. Jackson can read the byte content from input, but the content is
 * left out of output.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.atos.client.dto.ConvenioAnexoDTO;
import br.com.ralronex.orcamento.client.dto.AudienciaPublicaAnexoDTO;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter @Getter @NoArgsConstructor @AllArgsConstructor @ToString @Builder
@EqualsAndHashCode
@Data
public class ArquivoDTO {

    private Long id;

    private String nomeArquivo;

    private String extensao;

    private String link;

    private byte[] arquivoFisico;

    private Long tamanhoArquivo;

    private LocalDate dataArquivo;

    private String ativo;

    private LocalDate dataValidade;

    private Long idArquivo;

    @JsonSetter
    public void setArquivoFisico(byte[] binary) {
        this.arquivoFisico = binary;
    }

    @JsonIgnore
    public byte[] getArquivoFisico() {
        return this.arquivoFisico;
    }

    @JsonIgnore
    public String getExtensaoNomeArquivo() {
        // Returns the part from the last dot on, dot included, so "report.pdf" gives ".pdf";
        // nomeArquivo must be non-null and contain a dot, since otherwise lastIndexOf gives -1 and
        // substring throws. @JsonIgnore keeps it from showing up as an extra JSON property.
        return nomeArquivo.substring(nomeArquivo.lastIndexOf('.'), nomeArquivo.length());
    }

    /**
     * The attachment id fills both id and idArquivo; anexo.getFile() must be non-null.
     */
    public static ArquivoDTO ofConvenioAnexo(ConvenioAnexoDTO anexo) {
        ArquivoDTO arquivo = new ArquivoDTO();
        arquivo.setNomeArquivo(anexo.getFile().getFileNameFormated());
        arquivo.setArquivoFisico(anexo.getFile().getFile());
        arquivo.setLink(anexo.getLink());
        arquivo.setId(anexo.getId());
        arquivo.setIdArquivo(anexo.getId());
        arquivo.setDataArquivo(anexo.getDataPublicacao());
        return arquivo;
    }

    /**
     * Sets only name and content, so id, link and dates stay null.
     */
    public static ArquivoDTO ofAudienciaPublicaAnexo(AudienciaPublicaAnexoDTO anexo) {
        ArquivoDTO arquivo = new ArquivoDTO();
        arquivo.setNomeArquivo(anexo.getFile().getFileNameFormated());
        arquivo.setArquivoFisico(anexo.getFile().getFile());
        return arquivo;
    }
}
