/*
 * Holds one domain-type entry of a property for the portal: its type, date, person, description,
 * validity start and end, and contract type, number and year. fromOxy builds it from the Oxy
 * record, and the rest is generated by Lombok.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioImovelTipoDominioOxy;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DTO para representar o dado {@link PatrimonioImovelTipoDominioOxy} no portal de patrimônio.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioTipoDominioImovelDTO {

    /**
     * Maps by position into the all-args constructor, which follows the field order below:
     * tipoDominio goes to tipo, pessoaNome to pessoa, and inicioVigencia and terminoVigencia to
     * inicio and termino. Reordering the String or LocalDate fields would still compile but shift
     * values into the wrong fields.
     */
    public static PatrimonioTipoDominioImovelDTO fromOxy(PatrimonioImovelTipoDominioOxy oxyDto) {
        return new PatrimonioTipoDominioImovelDTO(oxyDto.getTipoDominio(),
                                                  oxyDto.getData(),
                                                  oxyDto.getPessoaNome(),
                                                  oxyDto.getDescricao(),
                                                  oxyDto.getInicioVigencia(),
                                                  oxyDto.getTerminoVigencia(),
                                                  oxyDto.getTipoContrato(),
                                                  oxyDto.getNumeroContrato(),
                                                  oxyDto.getAnoContrato());
    }

    private String tipo;
    private LocalDate data;
    private String pessoa;
    private String descricao;
    private LocalDate inicio;
    private LocalDate termino;
    private String tipoContrato;
    private Long numeroContrato;
    private Long anoContrato;
}
