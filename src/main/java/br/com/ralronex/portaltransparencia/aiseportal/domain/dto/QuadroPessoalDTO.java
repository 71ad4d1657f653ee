/*
 * Holds a cargo type with created and occupied counts and derives the free count from them.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class QuadroPessoalDTO {
    private String tipoCargo;
    private Long vagasCriadas;
    private Long vagasOcupadas;

    /**
     * Created minus occupied, e.g. 10 and 7 give 3; returns 0 when either is null and a negative
     * value if occupied exceeds created.
     */
    public Long getVagasDisponiveis() {
        if (Objects.nonNull(vagasCriadas) && Objects.nonNull(vagasOcupadas)) {
            return vagasCriadas - vagasOcupadas;
        }
        return 0L;
    }
}
