/*
 * Lombok data holder for a process file, filled by a static factory that copies the sequence, name
 * and file id from a ProcessoArquivoDTO.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain.dto;

import br.com.ralronex.protocolo.dto.ProcessoArquivoDTO;

import lombok.Data;

@Data
public class ArquivoDTO {

    private Long id;
    
    private String nomeArquivo;
    
    private Long idArquivo;

    public static ArquivoDTO fromOxyArquivo(ProcessoArquivoDTO processoArquivoDTO){
        ArquivoDTO arquivoDTO = new ArquivoDTO();
        // The source's sequence becomes this id, which is kept separate from idArquivo.
        arquivoDTO.setId(processoArquivoDTO.getSequencia());
        arquivoDTO.setNomeArquivo(processoArquivoDTO.getNome());
        arquivoDTO.setIdArquivo(processoArquivoDTO.getIdArquivo());
        return arquivoDTO;
    }
    
    
}
