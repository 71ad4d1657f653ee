/*
 * Groups a set of function entries under a unit code and project code. The set starts empty and is
 * final, so @AllArgsConstructor takes only the two codes.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.util.HashSet;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AvaliacaoPPAUnidadeDTO {

    private String codigoUnidade;

    private String codigoProjeto;

    private final Set<AvaliacaoPPAFuncaoDTO> funcoes = new HashSet<>();
}
