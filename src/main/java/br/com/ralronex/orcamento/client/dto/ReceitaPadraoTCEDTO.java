package br.com.ralronex.orcamento.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Revenue nature of the court of accounts (TCE) standard table; codigo has no separators.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ReceitaPadraoTCEDTO {

    private Long id;
    private String codigo;
    private String descricao;
    private Long nivel;
    private Boolean admiteMovimento;
}
