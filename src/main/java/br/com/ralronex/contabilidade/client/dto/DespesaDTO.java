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
 * Expense nature (natureza da despesa). formattedCodigo holds the levels separated by dots, e.g. 3.3.90.30.01.02:
 * categoria economica, grupo, modalidade, elemento, desdobramento and subdesdobramento.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DespesaDTO {

    private Long id;
    private String codigo;
    private String formattedCodigo;
    private String descricao;
    private String desdobramento;
    private String subDesdobramento;

    private static final String SEPARADOR = "\\.";

    /**
     * Code of one level, 1-based: for 3.3.90.30.01.02, level 1 gives 3, level 3 gives 90 and level 5 gives 01.
     * A level beyond the code gives "".
     */
    @JsonIgnore
    public String getNivelDespesa(int nivel) {
        List<String> niveis = getNiveis();
        return (nivel < 1 || niveis.size() < nivel) ? "" : niveis.get(nivel - 1);
    }

    /**
     * First level of the code: the categoria economica.
     */
    @JsonIgnore
    public String getCategoriaEconomica() {
        return getNivelDespesa(1);
    }

    /**
     * The code up to the given level without separators: for 3.3.90.30.01.02, level 4 gives 339030.
     */
    @JsonIgnore
    public String getCodigoDespesa(int nivel) {
        List<String> niveis = getNiveis();
        return String.join("", niveis.subList(0, Math.max(0, Math.min(nivel, niveis.size()))));
    }

    /**
     * formattedCodigo without its trailing levels made only of zeros: 3.3.90.30.00.00 gives 3.3.90.30.
     */
    @JsonIgnore
    public String getFormattedCodigoWithoutZero() {
        List<String> niveis = new ArrayList<>(getNiveis());
        while (!niveis.isEmpty() && niveis.get(niveis.size() - 1).chars().allMatch(c -> c == '0')) {
            niveis.remove(niveis.size() - 1);
        }
        return String.join(".", niveis);
    }

    private List<String> getNiveis() {
        if (formattedCodigo == null || formattedCodigo.isBlank()) {
            return List.of();
        }
        return Arrays.asList(formattedCodigo.split(SEPARADOR));
    }
}
