/*
 * Converts a RecursoPortalDTO from the oxy compras client into a Lombok @Data bean for the portal.
 * fromOxy copies the scalar fields directly, turns the identifier and the legal-deadline flag into
 * text, and passes the interpositor and each nested list item to that type's own fromOxy mapper.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.oxy.adm.compras.client.portal.RecursoPortalDTO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class RecursoDTO {

    private String id;
    private Long entidadeLicitacao;
    private Long exercicioLicitacao;
    private Long modalidadeLicitacao;
    private Long licitacao;
    private Long numero;
    private String descricao;
    private LocalDate data;
    /**
     * Stored as the String returned by SimNao.fromBoolean rather than as a boolean.
     */
    private String respeitadoPrazoLegal;
    private String tipo;
    private String situacao;
    private Long numeroProtocolo;
    private LocalDate dataProtocolo;
    private LocalDateTime dataHoraProtocolo;
    private RecursoInterpositorDTO interpositor;
    /**
     * The three lists start out empty so that fromOxy can append to them directly, and a new
     * instance returns an empty list rather than null unless a setter replaces it.
     */
    private List<RecursoPessoaDTO> pessoasCitadas = new ArrayList<>();
    private List<RecursoContrarrazaoDTO> contrarrazoes = new ArrayList<>();
    private List<RecursoParecerDTO> pareceres = new ArrayList<>();

    public static RecursoDTO fromOxy(RecursoPortalDTO oxy) {
        RecursoDTO dto = new RecursoDTO();
        // String.valueOf turns the source identifier into text, so the portal id is a String while
        // the other keys stay Long.
        dto.setId(String.valueOf(oxy.getId()));
        dto.setEntidadeLicitacao(oxy.getEntidadeLicitacao());
        dto.setExercicioLicitacao(oxy.getExercicioLicitacao());
        dto.setModalidadeLicitacao(oxy.getModalidadeLicitacao());
        dto.setLicitacao(oxy.getLicitacao());
        dto.setNumero(oxy.getNumero());
        dto.setDescricao(oxy.getDescricao());
        dto.setData(oxy.getData());
        dto.setRespeitadoPrazoLegal(SimNao.fromBoolean(oxy.getRespeitadoPrazoLegal()));
        dto.setTipo(oxy.getTipo());
        dto.setSituacao(oxy.getSituacao());
        dto.setNumeroProtocolo(oxy.getNumeroProtocolo());
        dto.setDataProtocolo(oxy.getDataProtocolo());
        dto.setDataHoraProtocolo(oxy.getDataHoraProtocolo());
        // RecursoInterpositorDTO.fromOxy returns null for a missing source interpositor, so this
        // field may be null.
        dto.setInterpositor(RecursoInterpositorDTO.fromOxy(oxy.getInterpositor()));
        // Each source element becomes one converted element, appended in the source list's
        // iteration order.
        oxy.getPessoasCitadas().forEach(recursoPessoa -> dto.getPessoasCitadas().add(RecursoPessoaDTO.fromOxy(recursoPessoa)));
        oxy.getContrarrazoes().forEach(recursoContrarrazao -> dto.getContrarrazoes().add(RecursoContrarrazaoDTO.fromOxy(recursoContrarrazao)));
        oxy.getPareceres().forEach(recursoParecer -> dto.getPareceres().add(RecursoParecerDTO.fromOxy(recursoParecer)));
        return dto;
    }
}
