/*
 * Aggregates one appeal on a licitacao: its key fields, descricao, protocol and situacao. It holds
 * a single interpositor and lists of cited persons, counter-arguments and pareceres, each typed by
 * a sibling Recurso DTO.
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
public class RecursoPortalDTO {

    private UUID id;
    private Long entidadeLicitacao;
    private Long exercicioLicitacao;
    private Long modalidadeLicitacao;
    private Long licitacao;
    private Long numero;
    private String descricao;
    private LocalDate data;
    private Boolean respeitadoPrazoLegal;
    private String tipo;
    private String situacao;
    private Long numeroProtocolo;
    /**
     * dataProtocolo holds the date alone and dataHoraProtocolo the date with time; nothing here
     * keeps them aligned.
     */
    private LocalDate dataProtocolo;
    private LocalDateTime dataHoraProtocolo;
    private RecursoInterpositorPortalDTO interpositor;
    /**
     * Each list starts empty with the no-args constructor; the all-args constructor and the
     * setters store whatever list is passed, null included.
     */
    private List<RecursoPessoaPortalDTO> pessoasCitadas = new ArrayList<>();
    private List<RecursoContrarrazaoPortalDTO> contrarrazoes = new ArrayList<>();
    private List<RecursoParecerPortalDTO> pareceres = new ArrayList<>();
}
