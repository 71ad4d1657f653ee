package br.com.ralronex.contabilidade.client.dto;

/**
 * Key of a budget expense in one year; used as map key of EmpenhoFeignClient.getTotalPagoExercicioEntidade.
 */
public record OrcamentariaKey(
        Long idDespesa,
        Long exercicio
) {
}
