/*
 * Holds an immutable initial-forecast revenue revision whose getNivelReceita reads one
 * dot-separated segment of the formatted revenue code.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public record RevisaoPrevisaoInicialReceitaDTO(
        String formattedCodigoReceita,
        String codigoTCETipoOperacao,
        Long exercicioReceita,
        String codigoTCEFonte,
        Long codigoGrupoSTN,
        Long tipoRevisao,
        LocalDate data,
        BigDecimal valor) {

    /**
     * nivel is 1-based: for code "4.1.2", level 3 gives "2" and level 4 gives "". A level below 1
     * passes the size check and makes get throw IndexOutOfBoundsException.
     */
    public String getNivelReceita(int nivel) {
        List<String> niveisReceita = new ArrayList<>(Arrays.asList(this.formattedCodigoReceita().split("\\.")));
        return (niveisReceita.isEmpty() || niveisReceita.size() < nivel) ? "" : niveisReceita.get(nivel - 1);
    }

}
