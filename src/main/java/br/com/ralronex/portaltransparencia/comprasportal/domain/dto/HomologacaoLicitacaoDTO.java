/*
 * Portal-side copy of a ratification record. fromHomologacaoOxy fills it from the purchasing
 * client's HomologacaoLicitacaoPortalDTO one property at a time. Besides that copy and the Lombok
 * accessors, the class has no behaviour.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.HomologacaoLicitacaoPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Ratification (homologação) of a bidding for one supplier (pessoa), with the ratified value.
 */
@Data
@NoArgsConstructor
public class HomologacaoLicitacaoDTO {

    /**
     * The bidding is identified by entidade, exercicio, exercicioLicitacao, tipoLicitacao and
     * licitacao, kept as separate values just as the source provides them; exercicio and
     * exercicioLicitacao are never merged.
     */
    private Long entidade;
    private Long exercicio;
    private Long exercicioLicitacao;
    private Long tipoLicitacao;
    private Long licitacao;
    private Long pessoa;
    private String nomeFornecedor;
    private String cnpjCpf;
    private LocalDate dataHomologacao;
    private BigDecimal valorHomologado;
    /**
     * A file count copied from the source; no file list is carried here.
     */
    private Long quantidadeArquivos;

    /**
     * Copies all eleven fields unchanged. A null portalDTO fails with NullPointerException at the
     * first getter, and null properties stay null. A property added to both classes must also be
     * copied here, or it arrives empty.
     */
    public static HomologacaoLicitacaoDTO fromHomologacaoOxy(HomologacaoLicitacaoPortalDTO portalDTO) {
        HomologacaoLicitacaoDTO dto = new HomologacaoLicitacaoDTO();
        dto.setEntidade(portalDTO.getEntidade());
        dto.setExercicio(portalDTO.getExercicio());
        dto.setExercicioLicitacao(portalDTO.getExercicioLicitacao());
        dto.setTipoLicitacao(portalDTO.getTipoLicitacao());
        dto.setLicitacao(portalDTO.getLicitacao());
        dto.setPessoa(portalDTO.getPessoa());
        dto.setNomeFornecedor(portalDTO.getNomeFornecedor());
        dto.setCnpjCpf(portalDTO.getCnpjCpf());
        dto.setDataHomologacao(portalDTO.getDataHomologacao());
        dto.setValorHomologado(portalDTO.getValorHomologado());
        dto.setQuantidadeArquivos(portalDTO.getQuantidadeArquivos());
        return dto;
    }
}
