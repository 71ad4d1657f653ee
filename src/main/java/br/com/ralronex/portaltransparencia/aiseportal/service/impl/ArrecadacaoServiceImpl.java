/*
 * Resolves the request parameters, then returns receipts per revenue or per neighbourhood from a
 * cache, and totals the receipts into a delinquency summary. Both lookups call loadParams first,
 * which rewrites the entity code and sets the payment-guide parameter on the params object. Each
 * lookup then passes that object to its cache as the key, so the cached result depends on the
 * resolved values. Each cache handler is built on first use around a repository method and is kept
 * for later calls.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.cache.ArrecadacaoBairroCacheHandler;
import br.com.ralronex.portaltransparencia.aiseportal.cache.ArrecadacaoCacheHandler;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoBairroDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.InadimplenciaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ArrecadacaoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.ArrecadacaoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.ArrecadacaoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class ArrecadacaoServiceImpl implements ArrecadacaoService {
	/**
	 * Scale of the ratio before it is turned into a percentage: 50/200 gives 0.2500, so the
	 * percentage is 25.0000.
	 */
	private static final int CASAS_DECIMAIS_DIVISAO = 4;
	/**
	 * Entity code used when no entity parameter exists or its value is blank.
	 */
	private static final Long ENTIDADE_AISE_PADRAO = 1L;
	private final ArrecadacaoRepository repository;
	private final EntidadeAiseService entidadeAiseService;
	private final PortalParametroService parametroService;
	/**
	 * Left unset by the constructor and created on the first lookup that needs it.
	 */
	private ArrecadacaoBairroCacheHandler arrecadacaoBairroCacheHandler;
	private ArrecadacaoCacheHandler arrecadacaoCacheHandler;

	public ArrecadacaoServiceImpl(ArrecadacaoRepository repository,
			EntidadeAiseService entidadeAiseService, PortalParametroService parametroService) {
		this.repository = repository;
		this.entidadeAiseService = entidadeAiseService;
		this.parametroService = parametroService;
	}

	@Override
	@SneakyThrows
	public List<ArrecadacaoDTO> findReceitasArrecadacao(final ArrecadacaoParams params) {
		// The receipts parameter is set after loadParams and before the cache lookup, so the key
		// already carries all resolved values.
		loadParams(params);
		params.setReceitas(parametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
				Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ARRECADACAO_RECEITAS));
		// The handler is created only once and then reused, with the repository query as its
		// loader.
		if (arrecadacaoCacheHandler == null) {
			this.arrecadacaoCacheHandler = new ArrecadacaoCacheHandler(repository::findReceitasArrecadacao);
		}
		return arrecadacaoCacheHandler.getCache().get(params);
	}

	@Override
	public InadimplenciaDTO loadValoresInadimplencia(final ArrecadacaoParams params) {
		final List<ArrecadacaoDTO> receitasArrecadacao = findReceitasArrecadacao(params);

		final InadimplenciaDTO result = new InadimplenciaDTO();
		// Sums the launched value of every row, so an empty list gives zero.
		final BigDecimal valorLancado = receitasArrecadacao.stream().map(ArrecadacaoDTO::getValorLancadoPeriodo)
				.reduce(BigDecimal.ZERO, (a, b) -> a.add(b));
		result.setValorLancado(valorLancado);
		final BigDecimal valorEmAtraso = receitasArrecadacao.stream().map(ArrecadacaoDTO::getValorInadimplente)
				.reduce(BigDecimal.ZERO, (a, b) -> a.add(b));
		result.setValorEmAtraso(valorEmAtraso);
		// A zero or negative launched total would break the division or make no sense, so the
		// percentage is set to zero instead.
		if (valorLancado.compareTo(BigDecimal.ZERO) > 0) {
			// Rounded to four decimals with HALF_DOWN, so ties round toward zero before the ×100.
			BigDecimal valorEmAtrasoPorLancado = valorEmAtraso.divide(valorLancado, CASAS_DECIMAIS_DIVISAO, RoundingMode.HALF_DOWN);
			result.setPercentual(valorEmAtrasoPorLancado.multiply(new BigDecimal("100")));
		} else {
			result.setPercentual(BigDecimal.ZERO);
		}

		return result;
	}

	@Override
	@SneakyThrows
	public List<ArrecadacaoBairroDTO> findReceitasArrecadacaoPorBairros(ArrecadacaoParams params) {
		// Unlike the per-revenue lookup, only the guides parameter from loadParams is set here,
		// and no receipts list.
		loadParams(params);
		if (this.arrecadacaoBairroCacheHandler == null) {
			this.arrecadacaoBairroCacheHandler = new ArrecadacaoBairroCacheHandler(repository::findReceitasArrecadacaoPorBairros);
		}
		return this.arrecadacaoBairroCacheHandler.getCache().get(params);
	}

	private void loadParams(final ArrecadacaoParams params) {
		final PortalParametroContabil entidadeAise = entidadeAiseService.getCodigoEntidadeAise(params.getEntidade());
		// A null parameter or a blank value falls back to the default code, but a non-numeric
		// value makes parseLong throw.
		if (entidadeAise != null && StringUtils.isNotBlank(entidadeAise.getValor())) {
			params.setEntidade(Long.parseLong(entidadeAise.getValor()));
		} else {
			params.setEntidade(ENTIDADE_AISE_PADRAO);
		}

		params.setGuiasRecolhimento(parametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
				Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ARRECADACAO_GUIAS));
	}

}
