package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Asks whether a user (by CPF/CNPJ) belongs to a unit.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CheckUsuarioUnidadeDTO {

	private String cpfCnpj;

	private String unidade;
}
