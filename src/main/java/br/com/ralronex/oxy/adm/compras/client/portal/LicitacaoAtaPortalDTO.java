/*
 * Carries one ata of a licitacao: its type, number and dates, and its file's id, name, date and
 * size. It is keyed by a UUID id and the licitacao fields.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacaoAtaPortalDTO {

    private UUID id;
    private Long entidade;
    private Long exercicio;
    private Long exercicioLicitacao;
    /**
     * Spelled tipolicitacao, so its accessors are getTipolicitacao and setTipolicitacao, unlike
     * tipoLicitacao in the other DTOs here.
     */
    private Long tipolicitacao;
    private Long licitacao;
    private String tipoAta;
    private Long numeroAta;
    private LocalDate data;
    private LocalDate dataEncerramento;
    private String nomeArquivo;
    private Long ata;
    private String descricaoTipoAta;
    private Long idArquivo;
    private LocalDate dataArquivo;
    private Long tamanhoArquivo;
}
