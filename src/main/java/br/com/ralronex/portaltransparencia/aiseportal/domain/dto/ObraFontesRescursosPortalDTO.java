/*
 * Holds a resource-source record built by copying from the client FontesRecursosPortalDTO; Lombok
 * @Data supplies the setters the factory uses.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.FontesRecursosPortalDTO;

import lombok.Data;

@Data
public class ObraFontesRescursosPortalDTO {
	
	private Long id;
	private String codigo;
	private String descricao;
	private String codigoTCE;
	
	/**
	 * Copies the four fields one to one with no conversion. A null argument throws
	 * NullPointerException at the first getter.
	 */
	public static ObraFontesRescursosPortalDTO fromOxy(FontesRecursosPortalDTO oxy) {
		var dto = new ObraFontesRescursosPortalDTO();
		dto.setId(oxy.getId());
		dto.setDescricao(oxy.getDescricao());
		dto.setCodigo(oxy.getCodigo());
		dto.setCodigoTCE(oxy.getCodigoTCE());
		return dto;
	}

}
