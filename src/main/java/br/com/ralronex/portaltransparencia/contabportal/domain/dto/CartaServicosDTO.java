package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A service of the citizen's service charter, with its key flattened: key, id and entidade come
 * from CartaServicosPK.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CartaServicosDTO {

    private String key;
    private Long id;
    private Entidade entidade;
    private String titulo;
    private String descricao;
    private String link;
    private Boolean ativo;
}
