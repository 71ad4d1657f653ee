package br.com.ralronex.orcamento.client.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One use of an assinatura: the routine (rotina) it signs and the orgaos/units it is limited to (none means all).
 * codigosUnidadesToFilter collects, while filtering, the codes of the units of the matched orgao.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AssinaturaItemDTO {

    private Long id;
    private Long rotinaAssinatura;
    @Builder.Default
    private List<UnidadeDTO> unidades = new ArrayList<>();
    @JsonIgnore
    @Builder.Default
    private List<String> codigosUnidadesToFilter = new ArrayList<>();

    /**
     * Codes of the orgaos this item is limited to, each once; empty when the item names no unit.
     */
    @JsonIgnore
    public List<String> getOnlyOrgaos() {
        return unidades.stream().map(UnidadeDTO::getOrgaoCodigoResolved).distinct().collect(Collectors.toList());
    }
}
