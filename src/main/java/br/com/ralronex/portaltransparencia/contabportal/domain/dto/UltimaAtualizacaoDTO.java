/*
 * Normalizes last-update records from three client modules (compras, almoxarifado and patrimonio)
 * into one modulo/ultimoAcesso pair for the portal. Each static factory reads those two getters
 * from its own source type and returns a new instance, either through setters or through the
 * Lombok builder, so callers can merge results from all modules into one list.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.UltimaAtualizacaoPortalDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.UltimaAtualizacaoOxyDTO;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@ToString
@Getter
@Setter
@Data
@Builder
public class UltimaAtualizacaoDTO {

    private String modulo;

    private LocalDateTime ultimoAcesso;

    /**
     * Maps each element in order through fromUltimaAtualizacaoOxy; an empty list yields an empty
     * list, a null list throws NullPointerException.
     */
    public static List<UltimaAtualizacaoDTO> fromUltimasAtualizacoesOxy(List<UltimaAtualizacaoPortalDTO> ultimaAtualizacao) {
        return ultimaAtualizacao.stream().map(UltimaAtualizacaoDTO::fromUltimaAtualizacaoOxy).collect(Collectors.toList());
    }

    public static UltimaAtualizacaoDTO fromUltimaAtualizacaoOxy(UltimaAtualizacaoPortalDTO atualizacao) {
        UltimaAtualizacaoDTO atualizacaoSustentacao = new UltimaAtualizacaoDTO();
        atualizacaoSustentacao.setModulo(atualizacao.getModulo());
        atualizacaoSustentacao.setUltimoAcesso(atualizacao.getUltimoAcesso());
        return atualizacaoSustentacao;
	}

    /**
     * The parameter is fully qualified because the simple name UltimaAtualizacaoPortalDTO is
     * already imported from the compras package.
     */
    public static UltimaAtualizacaoDTO oxyEntityToPortalEntity(br.com.ralronex.almoxarifado.dto.portal.UltimaAtualizacaoPortalDTO ultimaAtualizacaoPortalDTO) {
        UltimaAtualizacaoDTO ultimaAtualizacaoDTO = new UltimaAtualizacaoDTO();

        ultimaAtualizacaoDTO.setModulo(ultimaAtualizacaoPortalDTO.getModulo());
        ultimaAtualizacaoDTO.setUltimoAcesso(ultimaAtualizacaoPortalDTO.getUltimoAcesso());

        return ultimaAtualizacaoDTO;
    }

    public static UltimaAtualizacaoDTO fromOxyPatrimonioObject(UltimaAtualizacaoOxyDTO ultimaAtualizacaoOxy) {
        return UltimaAtualizacaoDTO.builder()
                .modulo(ultimaAtualizacaoOxy.getModulo())
                .ultimoAcesso(ultimaAtualizacaoOxy.getUltimoAcesso()).build();
    }

}
