/*
 * Holds one dated tipoDominio entry of a property, naming a person and, where given, the contract
 * behind it by type, number and year, with its own validity window.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioImovelTipoDominioOxy {

    private String tipoDominio;
    private LocalDate data;
    private String pessoaNome;
    private String descricao;
    private LocalDate inicioVigencia;
    private LocalDate terminoVigencia;
    private String tipoContrato;
    private Long numeroContrato;
    private Long anoContrato;
}
