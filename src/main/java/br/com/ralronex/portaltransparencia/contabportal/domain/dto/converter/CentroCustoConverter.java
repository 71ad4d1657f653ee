package br.com.ralronex.portaltransparencia.contabportal.domain.dto.converter;

import br.com.ralronex.portaltransparencia.contabportal.domain.CentroCusto;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CentroCustoDTO;

/**
 * Static mapping from CentroCusto to its DTO. The DTO holds the flags as the database stores them:
 * centroDeConsumo as "S"/"N" and ativo as "A"/"I".
 */
public final class CentroCustoConverter {

    private CentroCustoConverter() {
    }

    public static CentroCustoDTO toDTO(CentroCusto centroCusto) {
        CentroCustoDTO dto = new CentroCustoDTO();
        dto.setEntidade(centroCusto.getId().getEntidade());
        dto.setCentroCusto(centroCusto.getId().getCentroCusto());
        dto.setDescricao(centroCusto.getDescricao());
        dto.setCentroDeConsumo(Boolean.TRUE.equals(centroCusto.getCentroDeConsumo()) ? "S" : "N");
        dto.setAtivo(Boolean.TRUE.equals(centroCusto.getAtivo()) ? "A" : "I");
        dto.setOrgao(centroCusto.getOrgao());
        return dto;
    }

}
