/*
 * Holds a contract type as a state abbreviation, a type code and a description, plus a flag that
 * marks instances built from the Oxy portal client. A static lookup resolves a description from
 * the state and code through a Mato Grosso enum and then a standard-states enum. A factory builds
 * flagged instances from TipoContratoPortalDTO.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.caelum.stella.type.Estado;
import br.com.ralronex.core.json.EloFilterable;
import br.com.ralronex.oxy.adm.compras.client.portal.TipoContratoPortalDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.enums.TipoContratoMatoGrosso;
import br.com.ralronex.portaltransparencia.comprasportal.domain.enums.TipoContratoPadraoEstados;

import java.util.Objects;

import lombok.ToString;

@ToString
public class TipoContratoDTO implements EloFilterable {

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getSiglaTipoContrato() {
		return siglaTipoContrato;
	}

	public void setSiglaTipoContrato(String siglaTipoContrato) {
		this.siglaTipoContrato = siglaTipoContrato;
	}

	public String getTipoContrato() {
		return tipoContrato;
	}

	public void setTipoContrato(String tipoContrato) {
		this.tipoContrato = tipoContrato;
	}

	public void setIsOxy(Boolean isOxy) {
		this.isOxy = isOxy;
	}

	private String uf;
	private String siglaTipoContrato;
	private String tipoContrato;
	/**
	 * Starts as FALSE, and only fromTipoOxy or setIsOxy changes it.
	 */
	private Boolean isOxy = Boolean.FALSE;

	/**
	 * Needs no instance. It tries the Mato Grosso table first, then the standard table keyed by
	 * both sigla and uf, and then falls back.
	 */
	public static String getDescricaoTipoContrato(String uf, String siglaTipoContrato) {
		// Trata Mato Grosso
		if (Estado.MT.name().equalsIgnoreCase(uf)) {
			TipoContratoMatoGrosso tipoContratoMatoGrosso = TipoContratoMatoGrosso.fromSigla(siglaTipoContrato);
			if (Objects.nonNull(tipoContratoMatoGrosso)) {
				return tipoContratoMatoGrosso.getDescricao();
			}
		}

		// Trata demais estados (ou sigla não encontrada para Mato Grosso)
		TipoContratoPadraoEstados tipoContratoPadraoEstados = TipoContratoPadraoEstados.fromSigla(
				siglaTipoContrato,
				uf);

		// An MT code missing from the Mato Grosso enum also reaches this check, with uf still
		// "MT".
		if (Objects.nonNull(tipoContratoPadraoEstados)) {
			return tipoContratoPadraoEstados.getDescricao();
		}

		// Neither enum matched, so callers get an empty string rather than null.
		return "";
	}

	/**
	 * Stores the portal's descricaoTipoContrato as given and does not call
	 * getDescricaoTipoContrato. A null argument throws NullPointerException.
	 */
	public static TipoContratoDTO fromTipoOxy(TipoContratoPortalDTO tipoContratoPortalDTO) {
		final var tipoContratoDTO = new TipoContratoDTO();

		tipoContratoDTO.setIsOxy(true);
		tipoContratoDTO.setUf(tipoContratoPortalDTO.getUf());
		tipoContratoDTO.setSiglaTipoContrato(tipoContratoPortalDTO.getSiglaTipoContrato());
		tipoContratoDTO.setTipoContrato(tipoContratoPortalDTO.getDescricaoTipoContrato());

		return tipoContratoDTO;
	}
}
