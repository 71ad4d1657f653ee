/*
 * Holds a SEI process as the gateway returns it, with its identifiers, description, access level,
 * filing time and history steps; Lombok supplies accessors, a builder and both constructors.
 */
package br.com.ralronex.gatewayprocessos.client.dto;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A SEI process as the gateway returns it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProcessoDTO {

	private String idProcesso;

	private String numeroProcesso;

	private String especificacao;

	private String tipoProcedimento;

	private String linkAcesso;

	/**
	 * LocalDateTime, so the filing time carries no time zone or offset.
	 */
	private LocalDateTime dataAutuacao;

	private NivelAcesso nivelAcesso;

	/**
	 * Builder.Default makes a builder that sets no andamentos give an empty list instead of null.
	 */
	@Builder.Default
	private List<AndamentoDTO> andamentos = new ArrayList<>();
}
