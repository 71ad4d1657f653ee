/*
 * Budget portal item with file metadata, whose summary is returned HTML-ready.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.util.Objects;

import lombok.Data;

@Data
public class PortalOrcamentoDTO {
    private Long id;
    private String tipo;
    private String descricao;
    private String resumo;
    private String nomeArquivo;
    private String link;
    private Long idArquivo;
    private Long tamanhoArquivo;
    private Long ordem;

    public String getResumo() {
        if(Objects.nonNull(resumo)){
            // Matching \r\n first removes the carriage return too, so "a\r\nb" becomes "a<br />b";
            // a lone \r is kept, and the stored field is unchanged.
            return resumo.replaceAll("(\\r\\n|\\n)", "<br />");
        }
        return resumo;
    }
}
