package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoCotacaoPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Price quotation (cotação) of a supplier (pessoa) for a bidding, with the files it sent. cotacao
 * and pessoa key the files in the purchasing database.
 */
@Data
@NoArgsConstructor
public class CotacaoLicitacaoDTO {

    private Long cotacao;
    private Long pessoa;
    private String fornecedor;
    private String cnpjCpf;
    private LocalDate data;
    private BigDecimal valor;
    private List<CotacaoArquivoDTO> arquivos = new ArrayList<>();

    /**
     * The purchasing service sends at most one file per quotation; it becomes the only entry of
     * arquivos.
     */
    public static CotacaoLicitacaoDTO fromCotacaoComprasOxy(LicitacaoCotacaoPortalDTO portalDTO) {
        CotacaoLicitacaoDTO dto = new CotacaoLicitacaoDTO();
        dto.setFornecedor(portalDTO.getFornecedor());
        dto.setCnpjCpf(portalDTO.getCnpjCpf());
        dto.setData(portalDTO.getData());
        dto.setValor(portalDTO.getValor());
        if (Objects.nonNull(portalDTO.getIdArquivo())) {
            dto.getArquivos().add(new CotacaoArquivoDTO(portalDTO.getIdArquivo(), portalDTO.getNomeArquivo(),
                    portalDTO.getTamanhoArquivo(), portalDTO.getDataArquivo()));
        }
        return dto;
    }
}
