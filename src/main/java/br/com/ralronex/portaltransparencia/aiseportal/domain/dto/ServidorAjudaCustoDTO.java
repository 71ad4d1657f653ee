/*
 * Lombok data holder pairing one employee's identifying fields, role code and description with a
 * list of AjudaCustoDTO entries, built by builder or constructors.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ServidorAjudaCustoDTO {
    private Long entidade;
    private Long matricula;
    private String nome;
    private Long cargo;
    private String cargoDescricao;
    /**
     * Stays null unless set, since neither the builder nor the no-args constructor gives it a
     * default.
     */
    private List<AjudaCustoDTO> ajudasCusto;
}
