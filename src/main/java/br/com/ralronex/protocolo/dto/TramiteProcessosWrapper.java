/*
 * Lombok holder pairing process ids with one TramiteDTO; when built, processos starts as an empty
 * list so ids can be added directly.
 */
package br.com.ralronex.protocolo.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Moves several processes with the same step.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TramiteProcessosWrapper {

	@Builder.Default
	private List<Long> processos = new ArrayList<>();

	private TramiteDTO tramite;
}
