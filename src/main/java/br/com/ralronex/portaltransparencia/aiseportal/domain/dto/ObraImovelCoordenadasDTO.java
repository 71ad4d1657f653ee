/*
 * Carries a property position in two forms: degree, minute and second parts for the south and west
 * axes, and decimal latitude and longitude. The factory copies every field unchanged from the
 * client DTO. Nothing here converts between the forms or checks that they agree.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.ObrasImovelCoordenadasPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ObraImovelCoordenadasDTO {

	private UUID idOxy;
	private LocalDate data;
	private Long sulGrau;
	private Long sulMinuto;
	/**
	 * Degrees and minutes are whole Long values, while seconds use BigDecimal so fractional
	 * seconds keep their precision.
	 */
	private BigDecimal sulSegundo;
	private Long oesteGrau;
	private Long oesteMinuto;
	private BigDecimal oesteSegundo;
	private BigDecimal latitude;
	private BigDecimal longitude;
	
	/**
	 * Builds through the no-args constructor and setters rather than the builder. All ten fields
	 * pass through as-is, nulls included.
	 */
	public static ObraImovelCoordenadasDTO fromOxy(ObrasImovelCoordenadasPortalDTO oxy) {
		var dto = new ObraImovelCoordenadasDTO();
		dto.setIdOxy(oxy.getIdOxy());
		dto.setData(oxy.getData());
		dto.setSulGrau(oxy.getSulGrau());
		dto.setSulMinuto(oxy.getSulMinuto());
		dto.setSulSegundo(oxy.getSulSegundo());
		dto.setOesteGrau(oxy.getOesteGrau());
		dto.setOesteMinuto(oxy.getOesteMinuto());
		dto.setOesteSegundo(oxy.getOesteSegundo());
		dto.setLatitude(oxy.getLatitude());
		dto.setLongitude(oxy.getLongitude());
		return dto;
	}
}
