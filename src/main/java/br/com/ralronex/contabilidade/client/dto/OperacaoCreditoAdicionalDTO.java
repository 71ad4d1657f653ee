package br.com.ralronex.contabilidade.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Operation of an additional credit: S (suplementar) adds to the allocation, R (reducao) takes from it.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class OperacaoCreditoAdicionalDTO {

    private String codigo;
    private String descricao;
}
