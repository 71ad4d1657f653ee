/*
 * Holds one dated measurement of a property: the measured amount as a BigDecimal, its unit as text
 * and a movimento label.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioImovelMedidaOxy {

    private LocalDate data;
    private String unidadeMedida;
    private BigDecimal medicao;
    private String movimento;
}
