/*
 * Declares the read operations that feed personnel and payroll data to the transparency portal:
 * paged and single lookups of servidores and estagiários, vencimentos or descontos, totals per
 * classe, leis e atos, quadro de pessoal, cargos, planos salariais, cedidos and verbas per
 * lotação. Each query takes a params object carrying at least entidade and exercício, and the
 * paged ones also take a Spring Pageable. isParametroHabilitado is the switch the implementation
 * checks before most of the other calls.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoViewDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaPlanoSalarialDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.QuadroPessoalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorResumoNaturezaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindCedidoParams;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.PlanoSalarialParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosNaturezaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface IntegracaoOxyFolhaPagamentoService {
	
	public Page<ServidorDTO> loadServidores(ServidorParams filtro, Pageable pageable);

	public List<ServidorVencimentosDescontosDTO> loadVencimentosOuDescontos(ServidorParams params);

	public List<ServidorResumoNaturezaDTO> servidoresPorClasse(ServidorParams params);

	/**
	 * The Optional is empty when the integration is switched off for the entidade and exercício in
	 * params.
	 */
	public Optional<ServidorDTO> dadosServidor(ServidorParams params);
	
	public List<String> getSituacoes(ServidorParams params);
	
	/**
	 * True only when the integration parameter for this entidade and exercício exists and is set
	 * to the SimNao "sim" value; the implementation returns empty results instead of calling the
	 * payroll client when it is false.
	 */
	public boolean isParametroHabilitado(Long idEntidade, Long idExercicio);

	public List<LeisAtosNaturezaDTO> findNaturezas(LeisAtosParams params);

	public Page<LeisAtosDTO> findAtos(LeisAtosParams params, Pageable pageable);

	/**
	 * Unlike the other single lookups this returns a bare DTO, and the implementation returns null
	 * when the id is absent or the integration is off.
	 */
	public LeisAtosDTO findAto(LeisAtosParams params);

	public List<QuadroPessoalDTO> findQuadroPessoal(CargoParams params);

	public Page<EstagiarioDTO> loadEstagiarios(ServidorParams params, Pageable pageable);

	public Optional<EstagiarioDTO> dadosEstagiario(ServidorParams params);
	
	public List<PortalTransparenciaCargoDTO> getCargos(CargoParams filtro);

	public Page<PortalTransparenciaCargoDTO> findAllCargos(CargoParams params, Pageable pageable);

	public Page<PortalTransparenciaPlanoSalarialDTO> findAllPlanoSalarial(PlanoSalarialParams params, Pageable pageable);
	
	public List<PortalTransparenciaCargoViewDTO> getMatrizVigente(CargoParams filtro);

	public Page<CedidoDTO> findCedidos(FindCedidoParams params, Pageable pageable);

	/**
	 * definicaoEvento and params are combined into one lotação filter in the implementation;
	 * findVerbaDetalhes takes the same pair and returns per-servidor rows instead of per-lotação
	 * ones.
	 */
	List<PortalTransparenciaLotacaoDTO> findVerbas(Long definicaoEvento,
			ServidorParams params);

	public List<PortalTransparenciaLotacaoServidorDTO> findVerbaDetalhes(Long definicaoEvento,
			ServidorParams params);

}
