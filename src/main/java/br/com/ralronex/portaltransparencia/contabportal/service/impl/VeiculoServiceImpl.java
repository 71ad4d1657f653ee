/*
 * Serves vehicle data for the portal, mostly by passing calls to VeiculoRepository. findByEntidade
 * builds an RSQL filter text, turns it into a JPA Specification through the injected
 * EntityManager, optionally ANDs the caller's own RSQL search onto it, and maps the resulting page
 * to list DTOs. getGastosVeiculo checks its parameters, reads one portal parameter value for the
 * entity and year, and hands that value to the repository query together with the params.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.core.rsql.RsqlUtils;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.Veiculo;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoManutencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoListDTO;
import br.com.ralronex.portaltransparencia.contabportal.mapper.VeiculoToDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.VeiculoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.VeiculoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.VeiculoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

public class VeiculoServiceImpl implements VeiculoService {

	/**
	 * Key of the portal parameter whose value, looked up per entity and year, is passed as the
	 * expense type to the repository in getGastosVeiculo.
	 */
	private static final long PARAMETRO_TIPO_GASTO = 23L;

	private final VeiculoRepository veiculoRepository;

	private final PortalParametroService portalParametroService;

	private final EntityManager em;

	@Autowired
	public VeiculoServiceImpl(final VeiculoRepository veiculoRepository,
							  @Qualifier("entityManager") final EntityManager em,
							  final PortalParametroService portalParametroService) {
		this.veiculoRepository = veiculoRepository;
		this.em = em;
		this.portalParametroService = portalParametroService;
	}

	@Override
	public Page<VeiculoListDTO> findByEntidade(final Long entidade, final Long exercicio, final String search, final Pageable pageable) {
		final StringBuilder searchBuilder = new StringBuilder();
		// The parentheses keep the entity-or-shared test together; RSQL binds "and" tighter than
		// "or", so without them the type check would apply only to shared goods. For entidade 5
		// the text becomes " (id.entidade==5 or bem.compartilha=='S') and id.tipo=='V'".
		searchBuilder.append(" (id.entidade==").append(entidade);
		searchBuilder.append(" or bem.compartilha=='S')");
		searchBuilder.append(" and id.tipo=='V'");

		Specification<Veiculo> specification = RsqlUtils.createSpecFrom(em, searchBuilder.toString());

		// When search is null, the page is filtered by the base restriction alone.
		if (Objects.nonNull(search)) {
			// the caller's filter is parsed on its own and combined with "and", so its "or" cannot lift the entity restriction
			final Specification<Veiculo> searchSpecification = RsqlUtils.createSpecFrom(em, search);
			specification = specification.and(searchSpecification);
		}

		// map converts each entity with VeiculoToDTO while keeping the page number, size and total
		// of the original page.
		return veiculoRepository.findAll(specification, pageable).map(new VeiculoToDTO());
	}

	@Override
	public List<VeiculoGastoDTO> getGastosVeiculo(final VeiculoParams params) {
		// If params or any of its required fields is null, no parameter lookup or query runs and
		// an empty list is returned instead.
		if (validarParametros(params)) {
			final String tipoGasto = portalParametroService.getPortalParametroValor(params.getEntidade(), params.getExercicio(), PARAMETRO_TIPO_GASTO);
			return veiculoRepository.getGastosVeiculo(params, tipoGasto);
		}
		return new ArrayList<>();
	}

	/**
	 * Entity and year are needed for the portal parameter lookup, and the vehicle is needed for
	 * the repository query; all three plus params itself must be non-null.
	 */
	private boolean validarParametros(final VeiculoParams params) {
		return Objects.nonNull(params) &&
				Objects.nonNull(params.getEntidade()) &&
				Objects.nonNull(params.getExercicio()) &&
				Objects.nonNull(params.getVeiculo());
	}

	@Override
	public List<PatrimonioAlienacao> findAlienacoes() {
		return veiculoRepository.findAlienacoes();
	}

	@Override
	public VeiculoDTO findVeiculo(VeiculoParams params) {
		// Builds the detail in two repository calls with the same params: the vehicle first, then
		// its attached files set onto that DTO.
		VeiculoDTO veiculoDTO = veiculoRepository.findVeiculo(params);
		veiculoDTO.setArquivos(veiculoRepository.findVeiculoArquivos(params));
		return veiculoDTO;
	}

	@Override
	public List<VeiculoGastoManutencaoDTO> findGastosManutencaoByVeiculo(VeiculoParams params) {
		// This and the other expense finders pass params straight through, without the null checks
		// that getGastosVeiculo applies.
		return veiculoRepository.findGastosManutencaoByVeiculo(params);
	}

	@Override
	public List<VeiculoGastoManutencaoDTO> findGastosPneuByVeiculo(VeiculoParams params) {
		return veiculoRepository.findGastosPneuByVeiculo(params);
	}

	@Override
	public List<VeiculoGastoManutencaoDTO> findGastosBateriaByVeiculo(VeiculoParams params) {
		return veiculoRepository.findGastosBateriaByVeiculo(params);
	}

	@Override
	public List<VeiculoGastoManutencaoDTO> findGastosAbastecimentoByVeiculo(VeiculoParams params) {
		return veiculoRepository.findGastosAbastecimentoByVeiculo(params);
	}

	public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
		return veiculoRepository.findUltimaAtualizacao(params);
	}

	@Override
	public List<VeiculoGastoManutencaoDTO> findGastosPecaByVeiculo(final VeiculoParams params) {
		return veiculoRepository.findGastosPecaByVeiculo(params);
	}
}
