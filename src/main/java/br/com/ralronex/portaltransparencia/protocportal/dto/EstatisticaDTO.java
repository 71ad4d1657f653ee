/*
 * Per-month counters (pedidos, atendidos, cancelados, indeferidos) for an exercicio and mes. A
 * static factory copies them one-for-one from an EstatisticaPortalDTO, and Lombok supplies the
 * accessors.
 */
package br.com.ralronex.portaltransparencia.protocportal.dto;

import br.com.ralronex.protocolo.client.portal.EstatisticaPortalDTO;

import lombok.Data;

@Data
public class EstatisticaDTO {
	
	private Long exercicio;
	
	private Long mes;
	
	private Long pedidos;
	
	private Long atendidos;
	
	private Long cancelados;
	
	private Long indeferidos;

	/**
	 * Passing a null dto throws a NullPointerException at the first getter call.
	 */
	public static EstatisticaDTO fromOxyDTO(EstatisticaPortalDTO dto) {
		var estatistica = new EstatisticaDTO();
		estatistica.setExercicio(dto.getExercicio());
		estatistica.setMes(dto.getMes());
		estatistica.setPedidos(dto.getPedidos());
		estatistica.setAtendidos(dto.getAtendidos());
		estatistica.setCancelados(dto.getCancelados());
		estatistica.setIndeferidos(dto.getIndeferidos());
		return estatistica;
	}
	
}
