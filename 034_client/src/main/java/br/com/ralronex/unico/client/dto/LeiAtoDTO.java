/*
 * Carries an id, numero, ano and three tipo DTOs as an event payload read from JSON. Lombok
 * generates accessors and both constructors, and JSON properties without a matching field are
 * skipped rather than failing the read.
 */
package br.com.ralronex.unico.client.dto;

import br.com.ralronex.outbox.domain.Payload;
import br.com.ralronex.unico.client.EntityEventPayload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class LeiAtoDTO implements EntityEventPayload<Long>, Payload {

	public static final String AGGREGATE_TYPE = "UNICO_LEIATO";

	/**
	 * Returns the shared constant, not a field, so every instance reports the same aggregate type
	 * whatever its data.
	 */
	public String getAggregateType() {
		return AGGREGATE_TYPE;
	}

	private Long id;

	private Long numero;

	private Long ano;

	private TipoLeiEscopoDTO tipoLeiEscopo;

	private TipoLeiNaturezaDTO tipoLeiNatureza;

	private TipoLeiDocumentoDTO tipoLeiDocumento;

}
