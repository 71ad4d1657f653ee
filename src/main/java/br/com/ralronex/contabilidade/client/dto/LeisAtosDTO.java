/*
 * Legal act numbered within its exercicio, with separate act and publication dates;
 * EmendaParlamentarInformacaoAdicionalDTO refers to it as leiAto.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.time.LocalDate;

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
public class LeisAtosDTO {

    private Long id;
    private Long numero;
    private Long exercicio;
    private String descricao;
    private LocalDate dataAto;
    private LocalDate dataPublicacao;
}
