package br.com.ralronex.contabilidade.client.dto;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A revenue collection (realizacao da receita) posted on a bank account, split in items per revenue and source.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RealizacaoReceitaDTO {

    private Long id;
    private ExercicioDTO exercicio;
    private LocalDate data;
    private EventoLancamentoDTO eventoLancamento;
    private ContaBancariaDTO contaBancaria;
    @Builder.Default
    private List<RealizacaoReceitaItemDTO> itens = new ArrayList<>();
}
