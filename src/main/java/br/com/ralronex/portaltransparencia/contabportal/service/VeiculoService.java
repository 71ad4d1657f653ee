/*
 * Declares the vehicle queries: a paged list by entidade and exercicio, per-vehicle detail and
 * spending lookups filtered by VeiculoParams, an unfiltered list of PatrimonioAlienacao, and
 * last-update info by FindExercicioParams. Only the signatures are fixed here, so behaviour such
 * as what an empty result looks like lies with the implementation.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoManutencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoListDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.VeiculoParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public interface VeiculoService {
    /**
     * Takes both entidade and exercicio as separate filters, plus a free-text search, and returns
     * one page of vehicles.
     */
    Page<VeiculoListDTO> findByEntidade(Long entidade, Long exercicio, String search, Pageable pageable);
    /**
     * Overall spend list per vehicle, typed VeiculoGastoDTO, kept separate from the category
     * lookups below.
     */
    List<VeiculoGastoDTO> getGastosVeiculo(VeiculoParams params);
    List<PatrimonioAlienacao> findAlienacoes();
    VeiculoDTO findVeiculo(VeiculoParams params);
    /**
     * The five category queries (manutenção, pneu, bateria, abastecimento, peça) share
     * VeiculoGastoManutencaoDTO and VeiculoParams, so callers can handle them alike.
     */
    List<VeiculoGastoManutencaoDTO> findGastosManutencaoByVeiculo(VeiculoParams params);
    List<VeiculoGastoManutencaoDTO> findGastosPneuByVeiculo(VeiculoParams params);
    List<VeiculoGastoManutencaoDTO> findGastosBateriaByVeiculo(VeiculoParams params);
    List<VeiculoGastoManutencaoDTO> findGastosAbastecimentoByVeiculo(VeiculoParams params);
    List<VeiculoGastoManutencaoDTO> findGastosPecaByVeiculo(VeiculoParams params);

    /**
     * Its filter type comes from the comprasportal package, unlike the other methods.
     */
    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params);
}
