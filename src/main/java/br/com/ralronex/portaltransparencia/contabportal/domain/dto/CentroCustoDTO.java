/*
 * Mutable record whose identity is the pair entidade and centroCusto. It is filled by
 * fromOxyAdmDTO, which copies each of the six fields of a CentroCustoPortalDTO through the
 * setters.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.almoxarifado.dto.portal.CentroCustoPortalDTO;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Two instances are equal, and hash alike, when entidade and centroCusto match, even if descricao
 * or the other fields differ, so a hash set keeps only the first such record; toString leaves out
 * centroDeConsumo, ativo and orgao.
 */
@ToString(of = {"entidade", "centroCusto", "descricao"})
@EqualsAndHashCode(of = {"entidade", "centroCusto"})
public class CentroCustoDTO {

    // Changing entidade or centroCusto after the object is placed in a hash-based collection
    // changes its hash, so lookups will no longer find it.
    private Long entidade;
    private Long centroCusto;
    private String descricao;
    private String centroDeConsumo;
    private String ativo;
    private String orgao;

    public Long getEntidade() {
        return entidade;
    }

    public void setEntidade(Long entidade) {
        this.entidade = entidade;
    }

    public Long getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(Long centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCentroDeConsumo() {
        return centroDeConsumo;
    }

    public void setCentroDeConsumo(String centroDeConsumo) {
        this.centroDeConsumo = centroDeConsumo;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public String getOrgao() {
        return orgao;
    }

    public void setOrgao(String orgao) {
        this.orgao = orgao;
    }

    // Plain field-by-field copy with no conversion or defaults; a null argument throws
    // NullPointerException at the first getter.
    public static CentroCustoDTO fromOxyAdmDTO(CentroCustoPortalDTO centroCustoPortalDTO) {
        CentroCustoDTO dto = new CentroCustoDTO();
        dto.setEntidade(centroCustoPortalDTO.getEntidade());
        dto.setCentroCusto(centroCustoPortalDTO.getCentroCusto());
        dto.setDescricao(centroCustoPortalDTO.getDescricao());
        dto.setCentroDeConsumo(centroCustoPortalDTO.getCentroDeConsumo());
        dto.setAtivo(centroCustoPortalDTO.getAtivo());
        dto.setOrgao(centroCustoPortalDTO.getOrgao());
        return dto;
    }

}
