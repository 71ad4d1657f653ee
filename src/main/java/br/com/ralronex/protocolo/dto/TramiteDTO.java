package br.com.ralronex.protocolo.dto;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A step of a process: where it went, what was done and the opinion given.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TramiteDTO {

	private Long sequencia;

	private LocalDateTime data;

	private LocalDTO local;

	private FuncaoDTO funcao;

	private SituacaoDTO situacao;

	private String parecer;
}
