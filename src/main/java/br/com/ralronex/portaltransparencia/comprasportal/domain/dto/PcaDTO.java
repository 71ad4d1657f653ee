/*
 * Converts the purchasing client's PcaPortalDTO into the portal's plan DTO. Each scalar field is
 * copied directly, and each item is converted with PcaItemDTO.fromOxy. PcaService.findPca returns
 * this type, and PcaService.findAll returns a Page of it.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.core.json.EloFilterable;
import br.com.ralronex.oxy.adm.compras.client.portal.PcaPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Data;

/**
 * Annual procurement plan (PCA) of a unit, with its items when read one by one.
 */
@Data
public class PcaDTO implements EloFilterable {

    private Long entidade;
    private Long exercicio;
    private Long planoContratacao;
    private LocalDate dataPca;
    private Long unidade;
    private String unidadeDescricao;
    private Long status;
    private String statusDescricao;
    private BigDecimal valorTotal;
    /**
     * Starts as an empty ArrayList, so a plan built without items gives callers an empty list
     * rather than null.
     */
    private List<PcaItemDTO> itens = new ArrayList<>();

    /**
     * There is no null check on portalDto itself, so a null argument throws NullPointerException
     * at the first getter.
     */
    public static PcaDTO fromOxy(PcaPortalDTO portalDto) {
        PcaDTO dto = new PcaDTO();
        dto.setEntidade(portalDto.getEntidade());
        dto.setExercicio(portalDto.getExercicio());
        dto.setPlanoContratacao(portalDto.getPlanoContratacao());
        dto.setDataPca(portalDto.getDataPca());
        dto.setUnidade(portalDto.getUnidade());
        dto.setUnidadeDescricao(portalDto.getUnidadeDescricao());
        dto.setStatus(portalDto.getStatus());
        dto.setStatusDescricao(portalDto.getStatusDescricao());
        dto.setValorTotal(portalDto.getValorTotal());
        // The default list is replaced only when the source list is non-null. A null source list
        // leaves itens empty, and an empty source list collects to a new empty list.
        if (Objects.nonNull(portalDto.getItens())) {
            dto.setItens(portalDto.getItens().stream().map(PcaItemDTO::fromOxy).collect(Collectors.toList()));
        }
        return dto;
    }
}
