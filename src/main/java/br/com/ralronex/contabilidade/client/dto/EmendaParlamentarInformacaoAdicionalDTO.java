/*
 * Extra amendment data: an agreement from the atos client, a contract, a legal act, a process, a
 * bidding and a bank account; tipoLicitacao and tipoFaseTransferencia travel as plain strings.
 */
package br.com.ralronex.contabilidade.client.dto;

import lombok.Builder;

@Builder
public record EmendaParlamentarInformacaoAdicionalDTO(
        br.com.ralronex.atos.client.dto.ConvenioDTO convenio,
        ContratoDTO contrato,
        LeisAtosDTO leiAto,
        Long numeroProcesso,
        String tipoLicitacao,
        LicitacaoDTO licitacao,
        String tipoFaseTransferencia,
        ContaBancariaDTO contaBancaria
) {
}
