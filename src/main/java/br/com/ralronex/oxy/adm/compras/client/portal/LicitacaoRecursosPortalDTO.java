/*
 * Holds one appeal on a licitacao with its appellant, protocol, analysis and attached files.
 * Unlike RecursoPortalDTO, it keeps respeitadoPrazoLegal as a String.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacaoRecursosPortalDTO {

    private Long id;
    private UUID uuid;
    private Long pessoa;
    private String pessoaNome;
    private String pessoaCnpjCpf;
    private String observacao;
    private Long numeroProtocolo;
    /**
     * dataProtocolo includes a time of day, while data is a date only.
     */
    private LocalDateTime dataProtocolo;
    private String analiseDescricao;
    private String tipo;
    private LocalDate data;
    private String analise;
    private String respeitadoPrazoLegal;
    /**
     * Starts empty with the no-args constructor; the all-args constructor and the setter store the
     * given list, null included.
     */
    private List<ArquivoPortalDTO> arquivos = new ArrayList<>();
}
