/*
 * Declares five read queries over expense data that return lists of DTO rows, each scoped by
 * entidade and exercicio, passed either as separate arguments or inside a DespesaParams;
 * DespesaPorNivelSustentacaoRepository implements them with SQL resource files.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaDetalhadaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaPorNivelDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.DespesaParams;

import java.util.List;

public interface DespesaPorNivelRepository {

    /**
     * nivel and codigoPai narrow the rows to one level beneath a parent code, on top of the
     * entidade and exercicio scope.
     */
    List<DespesaPorNivelDTO> getDespesaPorNivel(Long entidade, Long exercicio, String nivel, String codigoPai);

    List<DespesaPorNivelDTO> getDespesaPorFonteRecurso(Long entidade, Long exercicio);

    List<DespesaPorNivelDTO> getDespesaPorEsferaAdministrativa(Long entidade, Long exercicio);

    List<DespesaDetalhadaDTO> getDespesaDetalhada(DespesaParams params);

    List<DespesaDetalhadaDTO> getDespesaAgrupaNivel(DespesaParams params);

}
