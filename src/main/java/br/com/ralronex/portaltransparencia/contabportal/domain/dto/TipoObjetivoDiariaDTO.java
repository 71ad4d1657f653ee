package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.ObjetivoDiariaDTO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * A purpose of daily allowances, as a code and its description.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class TipoObjetivoDiariaDTO {
	private Long codigo;
	private String descricao;

	public TipoObjetivoDiariaDTO(ObjetivoDiariaDTO dto) {
		this.codigo = dto.getCodigo();
		this.descricao = dto.getDescricao();
	}
}
