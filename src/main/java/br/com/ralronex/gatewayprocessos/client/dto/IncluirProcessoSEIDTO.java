/*
 * Holds a request to open a process in SEI through the process gateway: the entity, the SEI unit,
 * the procedure type, the specification, the access level, the legal basis and the interested
 * parties.
 */
package br.com.ralronex.gatewayprocessos.client.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Request to open a process in SEI through the process gateway.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IncluirProcessoSEIDTO {

	private Long idEntidade;

	private String idUnidadeSei;

	private String idTipoProcedimento;

	private String especificacao;

	/**
	 * NivelAcesso.from turns a text code "0", "1" or "2" into this enum and throws
	 * IllegalArgumentException for anything else.
	 */
	private NivelAcesso nivelAcesso;

	private String idHipoteseLegal;

	@Builder.Default
	private List<InteressadoDTO> interessados = new ArrayList<>();
}
