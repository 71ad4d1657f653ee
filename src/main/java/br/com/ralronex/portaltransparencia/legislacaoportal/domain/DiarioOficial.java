/*
 * Lombok @Data bean for one diario record implementing EloFilterable: its numbers, type, dates,
 * situation, responsible and publishing users, and the file as raw bytes with its size.
 */
package br.com.ralronex.portaltransparencia.legislacaoportal.domain;

import br.com.ralronex.core.json.EloFilterable;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class DiarioOficial implements EloFilterable {
	private Long ano;
	private Long numero;
	private Long tipo;
	private String descricaoTipo;
	private String descricao;
	private LocalDateTime data;
	private LocalDateTime dataPublicacao;
	private String situacao;
	private String usuarioResponsavel;
	private String usuarioPublicacao;
	private Long tamanhoArquivo;
	private byte[] arquivo;
}
