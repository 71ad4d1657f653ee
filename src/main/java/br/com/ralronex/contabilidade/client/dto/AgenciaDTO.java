/*
 * Bank branch as the accounting service sends it, with Lombok accessors and builder, nesting the
 * BancoDTO of its bank.
 */
package br.com.ralronex.contabilidade.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AgenciaDTO {

    private Long id;
    private String codigo;
    private String nome;
    private BancoDTO banco;
}
