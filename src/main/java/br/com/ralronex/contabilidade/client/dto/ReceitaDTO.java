/*
 * Carries a revenue nature, with a derived getter that drops trailing all-zero levels from
 * formattedCodigo; @JsonIgnore keeps that derived value out of the JSON.
 */
package br.com.ralronex.contabilidade.client.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Revenue nature (natureza da receita). formattedCodigo holds the levels separated by dots, e.g. 1.1.1.2.50.0.1.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ReceitaDTO {

    private Long id;
    private String codigo;
    private String formattedCodigo;
    private String descricao;
    private TipoOperacaoReceitaDTO tipoOperacaoReceita;

    /**
     * formattedCodigo without its trailing levels made only of zeros: 1.1.1.2.50.0.0 gives 1.1.1.2.50.
     */
    @JsonIgnore
    public String getFormattedCodigoWithoutZeros() {
        // Null or blank codes come back unchanged, with no split attempted.
        if (formattedCodigo == null || formattedCodigo.isBlank()) {
            return formattedCodigo;
        }
        // The dot is escaped because split takes a regex. The list is copied into an ArrayList
        // because the list from Arrays.asList is fixed-size and remove would throw.
        List<String> niveis = new ArrayList<>(Arrays.asList(formattedCodigo.split("\\.")));
        // An empty level also passes allMatch. So a code made only of zeros, such as 0.0, loses
        // every level and comes back as an empty string.
        while (!niveis.isEmpty() && niveis.get(niveis.size() - 1).chars().allMatch(c -> c == '0')) {
            niveis.remove(niveis.size() - 1);
        }
        return String.join(".", niveis);
    }
}
