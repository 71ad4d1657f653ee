package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An outsourced worker: the company that employs them and where they work.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaTerceirizadoDTO {

	private String trabalhador;

	private String empresa;

	private String cnpj;

	private String cargo;

	private String lotacao;

	private LocalDate dataInicial;

	private LocalDate dataFinal;
}
