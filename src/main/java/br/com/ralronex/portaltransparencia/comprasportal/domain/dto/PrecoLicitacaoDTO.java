/*
 * Builds a Lombok data bean for a supplier's price entry in a bid from a LicitacaoPrecoPortalDTO.
 * It copies the supplier fields and turns each source file into a PrecoArquivoDTO.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoPrecoPortalDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public class PrecoLicitacaoDTO {
    private String fornecedor;
    private String cnpjCpf;
    private String nomeArquivo;
    private Long idArquivo;
    private LocalDate dataArquivo;
    private Long tamanhoArquivo;
    /**
     * Starts as an empty list so that getArquivos().addAll works on a new instance.
     */
    private List<PrecoArquivoDTO> arquivos = new ArrayList<>();

    /**
     * Only fornecedor, cnpjCpf and arquivos are filled. nomeArquivo, idArquivo, dataArquivo and
     * tamanhoArquivo stay null.
     */
    public static PrecoLicitacaoDTO fromPrecoComprasOxy(LicitacaoPrecoPortalDTO licitacaoPrecoPortalDTO) {
        PrecoLicitacaoDTO dto = new PrecoLicitacaoDTO();
        dto.setFornecedor(licitacaoPrecoPortalDTO.getFornecedor());
        dto.setCnpjCpf(licitacaoPrecoPortalDTO.getCnpjCpf());

        dto.getArquivos().addAll(licitacaoPrecoPortalDTO.getArquivos().stream()
                .map(arquivoDTO -> PrecoArquivoDTO.of(arquivoDTO.getIdArquivo(), arquivoDTO.getData(), arquivoDTO.getNomeArquivo()))
                .collect(Collectors.toList()));

        return dto;
    }
}
