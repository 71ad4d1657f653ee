/*
 * Totals overtime hours and overtime pay across a list of SecretariaHoraExtra entries, and callers
 * add each entry's figures through sumHoras and sumValor.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.SecretariaHoraExtra;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class ServidoresHorasExtrasDTO {

    private List<SecretariaHoraExtra> secretarias;

    private Double totalHorasExtras;
    private Double totalValor;

    /**
     * Starts with an empty list and zero totals so the sum methods can add straight away.
     */
    public ServidoresHorasExtrasDTO() {
        this.secretarias = new ArrayList<>();
        this.totalHorasExtras = 0.0;
        this.totalValor = 0.0;
    }

    /**
     * Both operands are unboxed here, so a null argument throws NullPointerException, and so does
     * a null total, which is what the builder leaves when a total is not given.
     */
    public void sumHoras(Double hora) {
        this.totalHorasExtras += hora;
    }

    public void sumValor(Double valor) {
        this.totalValor += valor;
    }
}
