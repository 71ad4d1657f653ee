/*
 * Immutable report header holding a name, CNPJ and address. It is built either by the public
 * constructor or by of(), which copies a contabilidade client header.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AccessLevel;
import lombok.Data;
import lombok.RequiredArgsConstructor;

@Data
@RequiredArgsConstructor(access = AccessLevel.PUBLIC)
public class CabecalhoRelatorioDTO {
    private final String nome;
    private final String cnpj;
    private final String endereco;

	/**
	 * Copies the three values through the client record's accessors; a null argument throws
	 * NullPointerException.
	 */
	public static CabecalhoRelatorioDTO of(br.com.ralronex.contabilidade.client.dto.CabecalhoRelatorioDTO cabecalhoRelatorioDTO) {
        return new CabecalhoRelatorioDTO(cabecalhoRelatorioDTO.nome(), cabecalhoRelatorioDTO.cnpj(), cabecalhoRelatorioDTO.endereco());
    }

}
