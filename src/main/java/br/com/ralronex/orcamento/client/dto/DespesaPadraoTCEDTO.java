package br.com.ralronex.orcamento.client.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Expense nature of the court of accounts (TCE) standard table. codigo has no separators; its levels have 1, 1, 2, 2, 2 and
 * 2 digits (categoria, grupo, modalidade, elemento, desdobramento, subdesdobramento).
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DespesaPadraoTCEDTO {

    private Long id;
    private String codigo;
    private String descricao;
    private Long nivel;
    private Boolean admiteMovimento;

    private static final int[] DIGITOS_NIVEIS = {1, 1, 2, 2, 2, 2};

    /**
     * Code of one level, 1-based: for 339030010200, level 3 gives 90 and level 5 gives 01. A level the code does not reach
     * gives "".
     */
    @JsonIgnore
    public String getNivelDespesa(int nivel) {
        if (codigo == null || nivel < 1 || nivel > DIGITOS_NIVEIS.length) {
            return "";
        }
        int inicio = 0;
        for (int i = 0; i < nivel - 1; i++) {
            inicio += DIGITOS_NIVEIS[i];
        }
        int fim = inicio + DIGITOS_NIVEIS[nivel - 1];
        return codigo.length() < fim ? "" : codigo.substring(inicio, fim);
    }
}
