package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.atos.client.dto.ConvenioAnexoDTO;
import br.com.ralronex.contabilidade.client.dto.AnexoDocumentoDiariaDTO;
import br.com.ralronex.orcamento.client.dto.AudienciaPublicaAnexoDTO;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file attached to a personal record (daily allowance, advance, covenant, hearing...). idArquivo
 * is the stored file to download; link is set for files kept outside.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ArquivoPessoalDTO {

    private Long id;
    private Long idArquivo;
    private String nomeArquivo;
    private String descricao;
    private String mimeType;
    private Long tamanho;
    private LocalDate data;
    private String link;

    public ArquivoPessoalDTO(AnexoDocumentoDiariaDTO anexo) {
        this.id = anexo.getId();
        this.idArquivo = anexo.getIdArquivo();
        this.nomeArquivo = anexo.getNomeArquivo();
        this.descricao = anexo.getDescricao();
        this.mimeType = anexo.getMimeType();
        this.tamanho = anexo.getTamanho();
        this.data = anexo.getData();
    }

    public static ArquivoPessoalDTO of(AnexoDocumentoDiariaDTO anexo) {
        return new ArquivoPessoalDTO(anexo);
    }

    /**
     * id and idArquivo both take the attachment id, as in ArquivoDTO.ofConvenioAnexo.
     */
    public static ArquivoPessoalDTO of(ConvenioAnexoDTO anexo) {
        ArquivoPessoalDTO arquivo = new ArquivoPessoalDTO();
        arquivo.setId(anexo.getId());
        arquivo.setIdArquivo(anexo.getId());
        arquivo.setDescricao(anexo.getDescricao());
        arquivo.setLink(anexo.getLink());
        arquivo.setData(anexo.getDataPublicacao());
        if (anexo.getFile() != null) {
            arquivo.setNomeArquivo(anexo.getFile().getFileNameFormated());
            arquivo.setMimeType(anexo.getFile().getContentType());
        }
        return arquivo;
    }

    /**
     * id and idArquivo both take the attachment id, the one /anexo/download reads.
     */
    public static ArquivoPessoalDTO of(AudienciaPublicaAnexoDTO anexo) {
        ArquivoPessoalDTO arquivo = new ArquivoPessoalDTO();
        arquivo.setId(anexo.getId());
        arquivo.setIdArquivo(anexo.getId());
        arquivo.setDescricao(anexo.getDescricao());
        arquivo.setData(anexo.getDataPublicacao());
        if (anexo.getFile() != null) {
            arquivo.setNomeArquivo(anexo.getFile().getFileNameFormated());
            arquivo.setMimeType(anexo.getFile().getContentType());
        }
        return arquivo;
    }
}
