package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.util.ArrayList;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of the supplier search: part of the name and part of the CNPJ/CPF.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FornecedorParams {

	private String nome;
	private String cnpjCpf;

	/**
	 * RSQL filter of the person registry: nome=='*x*';cnpjCpf=='*y*' for the filters set, "" with
	 * none.
	 */
	public String toFiltroOxy() {
		var filtros = new ArrayList<String>();

		if (Objects.nonNull(nome) && !nome.isBlank()) {
			filtros.add(String.format("nome=='*%s*'", escapeRsql(nome.trim())));
		}
		if (Objects.nonNull(cnpjCpf) && !cnpjCpf.isBlank()) {
			filtros.add(String.format("cnpjCpf=='*%s*'", escapeRsql(cnpjCpf.trim())));
		}

		return String.join(";", filtros);
	}

	private static String escapeRsql(String value) {
		// Backslashes first, so the ones added for quotes are not doubled.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
}
