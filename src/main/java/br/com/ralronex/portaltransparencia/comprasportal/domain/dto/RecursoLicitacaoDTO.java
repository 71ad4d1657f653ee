/*
 * Converts an appeal record from the Oxy purchasing client into the portal's own DTO. The static
 * factory copies each scalar field one-to-one, with no conversion. It then turns every attached
 * file into a RecursoArquivoDTO. Lombok's @Data supplies the accessors, equals, hashCode and
 * toString.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoRecursosPortalDTO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public class RecursoLicitacaoDTO {
    private Long id;
    private UUID uuid;
    private Long pessoa;
    private LocalDate data;

    private String tipo;

    private String observacao;

    private Long numeroProtocolo;

    private LocalDateTime dataProtocolo;

    private String analise;

    private String analiseDescricao;

    private String pessoaNome;

    private String pessoaCnpjCpf;

    private String respeitadoPrazoLegal;

    private final List<RecursoArquivoDTO> arquivos = new ArrayList<>();

    /**
     * The argument and its getArquivos() list must be non-null, or a NullPointerException is
     * thrown. Values such as analise and analiseDescricao are copied separately and never derived
     * from each other.
     */
    public static RecursoLicitacaoDTO fromRecursosComprasOxy(final LicitacaoRecursosPortalDTO licitacaoRecursosPortalDTO) {
        final RecursoLicitacaoDTO dto = new RecursoLicitacaoDTO();

        dto.setId(licitacaoRecursosPortalDTO.getId());
        dto.setUuid(licitacaoRecursosPortalDTO.getUuid());
        dto.setPessoa(licitacaoRecursosPortalDTO.getPessoa());
        dto.setPessoaNome(licitacaoRecursosPortalDTO.getPessoaNome());
        dto.setPessoaCnpjCpf(licitacaoRecursosPortalDTO.getPessoaCnpjCpf());
        dto.setObservacao(licitacaoRecursosPortalDTO.getObservacao());
        dto.setNumeroProtocolo(licitacaoRecursosPortalDTO.getNumeroProtocolo());
        dto.setDataProtocolo(licitacaoRecursosPortalDTO.getDataProtocolo());
        dto.setAnaliseDescricao(licitacaoRecursosPortalDTO.getAnaliseDescricao());
        dto.setTipo(licitacaoRecursosPortalDTO.getTipo());
        dto.setData(licitacaoRecursosPortalDTO.getData());
        dto.setAnalise(licitacaoRecursosPortalDTO.getAnalise());
        dto.setRespeitadoPrazoLegal(licitacaoRecursosPortalDTO.getRespeitadoPrazoLegal());
        // Each source file maps to RecursoArquivoDTO.of(id, date, name) in stream order, so a
        // source with two files yields two entries in the same order.
        dto.getArquivos().addAll(
                licitacaoRecursosPortalDTO.getArquivos()
                        .stream()
                        .map(recursoArquivo -> RecursoArquivoDTO.of(
                                recursoArquivo.getIdArquivo(),
                                recursoArquivo.getData(),
                                recursoArquivo.getNomeArquivo()
                        ))
                        .collect(Collectors.toList())
        );
        return dto;
    }
}
