/*
 * Situation of a convenio as id and description, the form ConvenioPortalDTO nests in
 * situacaoConvenio.
 */
package br.com.ralronex.atos.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TipoOperacaoConvenioDTO {

	private Long id;

	private String descricao;
}
