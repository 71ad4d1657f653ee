/*
 * Declares vehicle queries: expense totals, disposals, one vehicle, five expense-category
 * listings, last-update dates and file attachments.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoManutencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.VeiculoParams;

import java.util.List;

public interface VeiculoCustomRepository {

    /**
     * This is the only query that takes an asset-class mask alongside the vehicle params.
     */
    List<VeiculoGastoDTO> getGastosVeiculo(VeiculoParams params, String mascaraClassePatrimonial);
    /**
     * Takes no filter at all.
     */
    List<PatrimonioAlienacao> findAlienacoes();
    VeiculoDTO findVeiculo(VeiculoParams params);
    /**
     * Maintenance, battery, tyre, fuel and parts expenses share VeiculoGastoManutencaoDTO as their
     * row type.
     */
    List<VeiculoGastoManutencaoDTO> findGastosManutencaoByVeiculo(VeiculoParams params);
    List<VeiculoGastoManutencaoDTO> findGastosBateriaByVeiculo(VeiculoParams params);
    List<VeiculoGastoManutencaoDTO> findGastosPneuByVeiculo(VeiculoParams params);
    List<VeiculoGastoManutencaoDTO> findGastosAbastecimentoByVeiculo(VeiculoParams params);
    List<VeiculoGastoManutencaoDTO> findGastosPecaByVeiculo(VeiculoParams params);
    /**
     * Takes the exercise params from the purchasing package rather than VeiculoParams.
     */
    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams exercicioParams);
    List<VeiculoArquivoDTO> findVeiculoArquivos(VeiculoParams params);

}
