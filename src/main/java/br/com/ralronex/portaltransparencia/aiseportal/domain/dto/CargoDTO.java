/*
 * Carries a job position's basic data as a Lombok @Data bean; the all-args constructor takes the
 * fields in declaration order, so reordering them silently changes its parameter order.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class CargoDTO {

    private Long entidade;
    private Long cargo;
    private Long classificacao;
    private String descricao;
    private String situacao;
}
