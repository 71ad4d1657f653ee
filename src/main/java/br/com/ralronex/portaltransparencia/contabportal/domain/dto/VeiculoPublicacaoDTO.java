/*
 * Holds one publication of a legal act for the portal, built either through Lombok's builder or
 * all-args constructor or from a LeiAtoPublicacaoDTO of the unico client.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.unico.client.dto.LeiAtoPublicacaoDTO;

import java.time.LocalDate;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VeiculoPublicacaoDTO {

    private Long id;

    private String codigo;

    private String nome;

    private LocalDate dataPublicacao;

    private String pagina;

    private Long numeroEdicao;

    private Long anoEdicao;

    private String descricao;

    private Long idArquivo;

    private String nomeArquivo;

    /**
     * Copies id, date, page and edition from the act; codigo and nome are never set by this
     * constructor and stay null.
     */
    public VeiculoPublicacaoDTO(LeiAtoPublicacaoDTO leiAtoPublicacao) {
        this.id = leiAtoPublicacao.getId();
        this.dataPublicacao = leiAtoPublicacao.getDataPublicacao();
        this.pagina = leiAtoPublicacao.getPagina();
        this.numeroEdicao = leiAtoPublicacao.getNumeroEdicao();
        this.anoEdicao = leiAtoPublicacao.getAnoEdicao();
        // The client class shares this DTO's simple name, hence the fully qualified reference; an
        // absent veiculoPublicacao gives an empty descricao, not null.
        this.descricao = Optional.ofNullable(leiAtoPublicacao.getVeiculoPublicacao())
                .map(br.com.ralronex.unico.client.dto.VeiculoPublicacaoDTO::getDescricao).orElse("");
        // With no arquivo, idArquivo and nomeArquivo keep their null defaults.
        Optional.ofNullable(leiAtoPublicacao.getArquivo()).ifPresent(arquivo -> {
            this.idArquivo = arquivo.getId();
            this.nomeArquivo = arquivo.getNome();
        });
    }
}
