/*
 * Builds expense summaries by loading budget-allocation balance rows through the contabilidade
 * Feign client and folding them into aggregate DTOs. Every public method follows the same path. It
 * fetches the rows for an entity and fiscal year, then finds or creates one output DTO per
 * grouping key with a linear search over a working list. It adds each row's amounts into that DTO
 * and returns the list sorted by key. getDespesaDetalhada is the deepest case: each row is added
 * into every node along a dot-separated path from organ down to funding source, and the
 * expense-nature levels take their descriptions from a standard-expense list fetched for the
 * entity's UF.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.contabilidade.client.DotacaoFeignClient;
import br.com.ralronex.contabilidade.client.dto.FonteRecursoDTO;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.DateUtils;
import br.com.ralronex.orcamento.client.PPAFeignClient;
import br.com.ralronex.orcamento.client.dto.DespesaPadraoTCEDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaDetalhadaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaPorNivelDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.DespesaParams;
import br.com.ralronex.portaltransparencia.dto.DotacaoSaldoLoadedDTO;

import java.time.Month;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

/**
 * Lombok generates a constructor taking the three instance fields in declaration order (dotacao
 * client, PPA client, entidade repository); the static constants are not constructor parameters.
 */
@AllArgsConstructor
public class DespesaPorNivelOxyRepository implements DespesaPorNivelRepository {

	/**
	 * Separator between levels in the programatica keys built by getDespesaDetalhada; for example
	 * "02" + "." + "01" gives "02.01".
	 */
	private static final String POINT = ".";

	/**
	 * These values are compared with params.getNivelPrograma() in
	 * filterDespesasByProjetoAtividade, and each selects the leading digit of the
	 * projeto/atividade codes it keeps; OPERACAO (3) keeps codes starting with "0", not "3".
	 */
	private static final Long OPERACAO = 3L;

	private static final Long ATIVIDADE = 2L;

	private static final Long PROJETO = 1L;

	private DotacaoFeignClient dotacaoFeignClient;

	private PPAFeignClient ppaFeignClient;

	private EntidadeRepository entidadeRepository;

	@Override
	public List<DespesaDetalhadaDTO> getDespesaAgrupaNivel(DespesaParams params) {
		// One remote call per request loads all balance rows of the entity and year, and the
		// grouping then happens in memory.
		List<DotacaoSaldoLoadedDTO> dotacoes = dotacaoFeignClient.findAllDotacaoSaldoLoaded(params.getEntidade(),
				params.getExercicio());

		List<DespesaDetalhadaDTO> dtos = groupDadosDetalhadosByNivel(params, dotacoes);

		// Grouping yields keys in first-seen order, so this sort makes the output order
		// independent of the order in which the service returns rows.
		return dtos.stream().sorted(Comparator.comparing(DespesaDetalhadaDTO::getProgramatica))
				.collect(Collectors.toList());
	}

	@Override
	public List<DespesaPorNivelDTO> getDespesaPorNivel(Long entidade, Long exercicio, String nivelLei, String tipo) {
		List<DotacaoSaldoLoadedDTO> dotacoes = dotacaoFeignClient.findAllDotacaoSaldoLoaded(entidade, exercicio);

		// Every row adds its amounts to the DTO whose code it has at the nivelLei level, so each
		// returned DTO holds the totals for one code.
		List<DespesaPorNivelDTO> dtos = groupDadosByNivelLei(nivelLei, dotacoes);

		return dtos.stream().sorted(Comparator.comparing(DespesaPorNivelDTO::getCodigo)).collect(Collectors.toList());
	}

	@Override
	public List<DespesaPorNivelDTO> getDespesaPorFonteRecurso(Long entidade, Long exercicio) {
		List<DotacaoSaldoLoadedDTO> dotacoes = dotacaoFeignClient.findAllDotacaoSaldoLoaded(entidade, exercicio);

		// Fonte de recurso totals reuse the generic grouping with the fixed level key "FR".
		List<DespesaPorNivelDTO> dtos = groupDadosByNivelLei("FR", dotacoes);

		// Sorts on the Long form of the code rather than getCodigo, unlike getDespesaPorNivel.
		return dtos.stream().sorted(Comparator.comparing(DespesaPorNivelDTO::getCodigoLong))
				.collect(Collectors.toList());
	}

	@Override
	public List<DespesaPorNivelDTO> getDespesaPorEsferaAdministrativa(Long entidade, Long exercicio) {
		List<DotacaoSaldoLoadedDTO> dotacoes = dotacaoFeignClient.findAllDotacaoSaldoLoaded(entidade, exercicio);

		List<DespesaPorNivelDTO> dtos = new ArrayList<>();
		// Esfera administrativa rows are keyed by their "EA" description rather than a code, so
		// rows with equal descriptions are summed into one DTO, and the result is sorted
		// alphabetically by description.
		dotacoes.forEach(dotacao -> {
			String descricaoEsfera = DespesaPorNivelDTO.getDescricaoByNivelProgramatica(dotacao, "EA");
			DespesaPorNivelDTO despesaPorNivel = dtos.stream()
					.filter(dto -> dto.getDescricao().equals(descricaoEsfera))
					.findFirst().orElseGet(() -> {
						DespesaPorNivelDTO newDTO = new DespesaPorNivelDTO();
						newDTO.setDescricao(descricaoEsfera);
						dtos.add(newDTO);
						return newDTO;
					});
			sumValores(despesaPorNivel, dotacao);
		});

		return dtos.stream().sorted(Comparator.comparing(DespesaPorNivelDTO::getDescricao))
				.collect(Collectors.toList());
	}

	/**
	 * Builds the full expense tree for the date range. For every balance row, each helper finds or
	 * creates the node for one level under the node returned by the previous helper and adds the
	 * row's amounts to it. Every node therefore ends up holding the sum of all rows beneath it.
	 */
	@Override
	public List<DespesaDetalhadaDTO> getDespesaDetalhada(DespesaParams params) {
		List<DotacaoSaldoLoadedDTO> dotacoes = dotacaoFeignClient.findAllDotacaoSaldoLoadedByMonth(params.getEntidade(),
				params.getExercicio(), params.getDataInicial().get(), params.getDataFinal().get());

		// The entity's UF selects which standard-expense list the PPA client returns.
		String uf = entidadeRepository.findOne(params.getEntidade()).getUf();
		// The standard list covers the whole fiscal year, from 1 January to 31 December, whatever
		// the requested date range. It is loaded once per request and then searched in memory by
		// createDetalheDespesa for every row. List.of throws NullPointerException on a null entity
		// id.
		List<DespesaPadraoTCEDTO> despesas = ppaFeignClient
				.findAllDespesasPadraoByUfAndDataBetweenAndEntidades(uf,
						DateUtils.firstDayOfMonth(Month.JANUARY.getValue(), params.getExercicio().intValue()),
						DateUtils.lastDayOfMonth(Month.DECEMBER.getValue(), params.getExercicio().intValue()),
						List.of(params.getEntidade()), params.getExercicio(), params.getEntidade());

		List<DespesaDetalhadaDTO> dtos = new ArrayList<>();
		// The call order matters: each helper needs the parent node returned by the one before it,
		// because a child's key is its parent's programatica plus POINT plus its own code.
		dotacoes.forEach(dotacao -> {
			DespesaDetalhadaDTO dtoOrgao = createDetalheOrgao(dtos, dotacao);
			DespesaDetalhadaDTO dtoUnidade = createDetalheUnidade(dtos, dotacao, dtoOrgao);
			DespesaDetalhadaDTO dtoFuncao = createDetalheFuncao(dtos, dotacao, dtoUnidade);
			DespesaDetalhadaDTO dtoSubfuncao = createDetalheSubfuncao(dtos, dotacao, dtoFuncao);
			DespesaDetalhadaDTO dtoPrograma = createDetalhePrograma(dtos, dotacao, dtoSubfuncao);
			DespesaDetalhadaDTO dtoProjeto = createDetalheProjeto(dtos, dotacao, dtoPrograma);
			createDetalheDespesa(dtos, dotacao, dtoProjeto, despesas);
		});


		// String ordering puts a parent before its children because a parent key is a prefix of
		// theirs, as in "02" < "02.01" < "02.01.04"; siblings sort by their code text.
		return dtos.stream().sorted(Comparator.comparing(DespesaDetalhadaDTO::getProgramatica))
				.collect(Collectors.toList());
	}

	/**
	 * Root level: the organ node is keyed by the organ code alone, is created through ofDTO, and
	 * is returned so createDetalheUnidade can extend its key.
	 */
	private DespesaDetalhadaDTO createDetalheOrgao(List<DespesaDetalhadaDTO> dtos, DotacaoSaldoLoadedDTO dotacao) {
		DespesaDetalhadaDTO despesaDetalhada = dtos.stream()
				.filter(dto -> dto.getProgramatica().equals(
						DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao, DespesaDetalhadaDTO.ORGAO)))
				.findFirst().orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofDTO(dotacao, DespesaDetalhadaDTO.ORGAO);
					dtos.add(newDTO);
					return newDTO;
				});

		sumValores(despesaDetalhada, dotacao);

		return despesaDetalhada;
	}

	private DespesaDetalhadaDTO createDetalheUnidade(List<DespesaDetalhadaDTO> dtos, DotacaoSaldoLoadedDTO dotacao,
			DespesaDetalhadaDTO dtoOrgao) {
		// For example, organ "02" and unit "01" give "02.01"; because the organ part is included,
		// the same unit code under another organ becomes a separate node.
		String programatica = dtoOrgao.getProgramatica() + POINT
				+ DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao, DespesaDetalhadaDTO.UNIDADE_ORCAMENTARIA);
		DespesaDetalhadaDTO despesaDetalhada = dtos.stream().filter(dto -> dto.getProgramatica().equals(programatica))
				.findFirst().orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofProgramatica(dotacao, programatica,
							DespesaDetalhadaDTO.UNIDADE_ORCAMENTARIA);
					dtos.add(newDTO);
					return newDTO;
				});

		sumValores(despesaDetalhada, dotacao);

		return despesaDetalhada;
	}

	/**
	 * Same find-or-create-and-sum step one level down, appending the função code to the unit
	 * node's key.
	 */
	private DespesaDetalhadaDTO createDetalheFuncao(List<DespesaDetalhadaDTO> dtos, DotacaoSaldoLoadedDTO dotacao,
			DespesaDetalhadaDTO dtoUnidad) {
		String programatica = dtoUnidad.getProgramatica() + POINT
				+ DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao, DespesaDetalhadaDTO.FUNCAO);
		DespesaDetalhadaDTO despesaDetalhada = dtos.stream().filter(dto -> dto.getProgramatica().equals(programatica))
				.findFirst().orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofProgramatica(dotacao, programatica,
							DespesaDetalhadaDTO.FUNCAO);
					dtos.add(newDTO);
					return newDTO;
				});

		sumValores(despesaDetalhada, dotacao);

		return despesaDetalhada;
	}

	/**
	 * Appends the subfunção code to the função node's key and sums the row into that node.
	 */
	private DespesaDetalhadaDTO createDetalheSubfuncao(List<DespesaDetalhadaDTO> dtos, DotacaoSaldoLoadedDTO dotacao,
			DespesaDetalhadaDTO dtoFuncao) {
		String programatica = dtoFuncao.getProgramatica() + POINT
				+ DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao, DespesaDetalhadaDTO.SUBFUNCAO);
		DespesaDetalhadaDTO despesaDetalhada = dtos.stream().filter(dto -> dto.getProgramatica().equals(programatica))
				.findFirst().orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofProgramatica(dotacao, programatica,
							DespesaDetalhadaDTO.SUBFUNCAO);
					dtos.add(newDTO);
					return newDTO;
				});

		sumValores(despesaDetalhada, dotacao);

		return despesaDetalhada;
	}

	/**
	 * Appends the programa code to the subfunção node's key and sums the row into that node.
	 */
	private DespesaDetalhadaDTO createDetalhePrograma(List<DespesaDetalhadaDTO> dtos, DotacaoSaldoLoadedDTO dotacao,
			DespesaDetalhadaDTO dtoSubfuncao) {
		String programatica = dtoSubfuncao.getProgramatica() + POINT
				+ DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao, DespesaDetalhadaDTO.PROGRAMA);
		DespesaDetalhadaDTO despesaDetalhada = dtos.stream().filter(dto -> dto.getProgramatica().equals(programatica))
				.findFirst().orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofProgramatica(dotacao, programatica,
							DespesaDetalhadaDTO.PROGRAMA);
					dtos.add(newDTO);
					return newDTO;
				});

		sumValores(despesaDetalhada, dotacao);

		return despesaDetalhada;
	}

	/**
	 * Last programmatic level; the node it returns is the parent under which createDetalheDespesa
	 * hangs the expense-nature levels.
	 */
	private DespesaDetalhadaDTO createDetalheProjeto(List<DespesaDetalhadaDTO> dtos, DotacaoSaldoLoadedDTO dotacao,
			DespesaDetalhadaDTO dtoPrograma) {
		String programatica = dtoPrograma.getProgramatica() + POINT
				+ DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao, DespesaDetalhadaDTO.PROJETO_ATIVIDADE);
		DespesaDetalhadaDTO despesaDetalhada = dtos.stream().filter(dto -> dto.getProgramatica().equals(programatica))
				.findFirst().orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofProgramatica(dotacao, programatica,
							DespesaDetalhadaDTO.PROJETO_ATIVIDADE);
					dtos.add(newDTO);
					return newDTO;
				});

		sumValores(despesaDetalhada, dotacao);

		return despesaDetalhada;
	}

	/**
	 * Continues the path below the projeto/atividade node through categoria, grupo, modalidade and
	 * elemento, then ends with the fonte de recurso leaf, summing the row into each node. For each
	 * nature level, the node's data comes from the standard-list entry whose nivel matches and
	 * whose codigo starts with the concatenated codes of that level and the levels above it.
	 */
	private void createDetalheDespesa(List<DespesaDetalhadaDTO> dtos, DotacaoSaldoLoadedDTO dotacao,
			DespesaDetalhadaDTO dtoProjeto, List<DespesaPadraoTCEDTO> despesasPadraoTCE) {

		String codigoCategoria = DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao, DespesaDetalhadaDTO.CATEGORIA);
		String programaticaCategoria = dtoProjeto.getProgramatica() + POINT + codigoCategoria;
		// When no entry matches, an empty DespesaPadraoTCEDTO is passed to ofDespesa, so the node
		// is still created. The lookup runs for every row, but its result is only used when the
		// node is new.
		DespesaPadraoTCEDTO despesaTCECategoria = despesasPadraoTCE.stream()
				.filter(d -> d.getNivel().equals(DespesaDetalhadaDTO.CATEGORIA_NIVEL)
						&& d.getCodigo().startsWith(codigoCategoria))
				.findFirst().orElse(new DespesaPadraoTCEDTO());
		DespesaDetalhadaDTO despesaDetalhada = dtos.stream()
				.filter(dto -> dto.getProgramatica().equals(programaticaCategoria)).findFirst().orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofDespesa(despesaTCECategoria, programaticaCategoria,
							DespesaDetalhadaDTO.CATEGORIA);
					dtos.add(newDTO);
					return newDTO;
				});
		sumValores(despesaDetalhada, dotacao);

		String codigoGrupo = DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao,
				DespesaDetalhadaDTO.GRUPO_NATUREZA);
		String programaticaGrupo = programaticaCategoria + POINT + codigoGrupo;
		// The list prefix joins the codes without separators, while the node key keeps POINT
		// between them; for example, categoria "3" and grupo "1" search for "31" but build the key
		// "….3.1".
		DespesaPadraoTCEDTO despesaTCEGrupo = despesasPadraoTCE.stream()
				.filter(d -> d.getNivel().equals(DespesaDetalhadaDTO.GRUPO_NATUREZA_NIVEL)
						&& d.getCodigo().startsWith(codigoCategoria +  codigoGrupo))
				.findFirst().orElse(new DespesaPadraoTCEDTO());
		despesaDetalhada = dtos.stream().filter(dto -> dto.getProgramatica().equals(programaticaGrupo)).findFirst()
				.orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofDespesa(despesaTCEGrupo, programaticaGrupo,
							DespesaDetalhadaDTO.GRUPO_NATUREZA);
					dtos.add(newDTO);
					return newDTO;
				});
		sumValores(despesaDetalhada, dotacao);

		String codigoModalidade = DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao,
				DespesaDetalhadaDTO.MODALIDADE);
		String programaticaModalidade = programaticaGrupo + POINT + codigoModalidade;
		// The modalidade lookup extends the same unseparated prefix with the modalidade code.
		DespesaPadraoTCEDTO despesaTCEModalidade = despesasPadraoTCE.stream()
				.filter(d -> d.getNivel().equals(DespesaDetalhadaDTO.MODALIDADE_NIVEL)
						&& d.getCodigo().startsWith(codigoCategoria + codigoGrupo + codigoModalidade))
				.findFirst().orElse(new DespesaPadraoTCEDTO());
		despesaDetalhada = dtos.stream().filter(dto -> dto.getProgramatica().equals(programaticaModalidade)).findFirst()
				.orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofDespesa(despesaTCEModalidade, programaticaModalidade,
							DespesaDetalhadaDTO.MODALIDADE);
					dtos.add(newDTO);
					return newDTO;
				});
		sumValores(despesaDetalhada, dotacao);

		String codigoElemento = DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao,
				DespesaDetalhadaDTO.ELEMENTO);
		String programaticaElemento = programaticaModalidade + POINT + codigoElemento;
		// The elemento lookup uses all four nature codes concatenated as the prefix.
		DespesaPadraoTCEDTO despesaTCEElemento = despesasPadraoTCE.stream()
				.filter(d -> d.getNivel().equals(DespesaDetalhadaDTO.ELEMENTO_NIVEL)
						&& d.getCodigo().startsWith(codigoCategoria + codigoGrupo + codigoModalidade + codigoElemento))
				.findFirst().orElse(new DespesaPadraoTCEDTO());
		despesaDetalhada = dtos.stream().filter(dto -> dto.getProgramatica().equals(programaticaElemento)).findFirst()
				.orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofDespesa(despesaTCEElemento, programaticaElemento,
							DespesaDetalhadaDTO.ELEMENTO);
					dtos.add(newDTO);
					return newDTO;
				});

		sumValores(despesaDetalhada, dotacao);

		// A row without a fonte de recurso gets an empty FonteRecursoDTO, so the leaf key and node
		// can still be built.
		FonteRecursoDTO fonteRecurso = Optional.ofNullable(dotacao.getFonteRecurso()).orElse(new FonteRecursoDTO());
		String programaticaFonteRecurso = programaticaElemento + POINT + fonteRecurso.getCodigo();
		DespesaDetalhadaDTO despesaFonteRecurso = dtos.stream().filter(dto -> dto.getProgramatica().equals(programaticaFonteRecurso)).findFirst()
				.orElseGet(() -> {
					DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofFonteRecurso(fonteRecurso, programaticaFonteRecurso,
							DespesaDetalhadaDTO.FONTE_RECURSO);
					// The aceitaMovimentacao flag is set to SIM here only on the fonte-recurso
					// leaf, and only when that leaf is first created.
					newDTO.setAceitaMovimentacao(SimNao.SIM.getSigla());
					dtos.add(newDTO);
					return newDTO;
				});

		sumValores(despesaFonteRecurso, dotacao);

	}

	/**
	 * Generic find-or-create grouping: each row's code at nivelLei is recomputed for every
	 * comparison, and the first row with a new code creates its DTO through ofDTO, so the output
	 * is in first-seen order.
	 */
	private List<DespesaPorNivelDTO> groupDadosByNivelLei(String nivelLei, List<DotacaoSaldoLoadedDTO> dotacoes) {
		List<DespesaPorNivelDTO> dtos = new ArrayList<>();
		dotacoes.forEach(dotacao -> {
			DespesaPorNivelDTO despesaPorNivel = dtos.stream()
					.filter(dto -> dto.getCodigo().equals(DespesaPorNivelDTO.getCodigoByNivelProgramatica(dotacao, nivelLei)))
					.findFirst().orElseGet(() -> {
						DespesaPorNivelDTO newDTO = DespesaPorNivelDTO.ofDTO(dotacao, nivelLei);
						dtos.add(newDTO);
						return newDTO;
					});
			sumValores(despesaPorNivel, dotacao);
		});

		return dtos;
	}

	/**
	 * Accumulates a row's amounts into a DespesaPorNivelDTO; the DTO getters must return non-null
	 * starting values, because add is called on them.
	 */
	private void sumValores(DespesaPorNivelDTO despesaPorNivel, DotacaoSaldoLoadedDTO dotacao) {
		despesaPorNivel.setValorEmpenhado(despesaPorNivel.getValorEmpenhado().add(dotacao.getValorEmpenhado()));
		despesaPorNivel.setValorLiquidado(despesaPorNivel.getValorLiquidado().add(dotacao.getValorLiquidado()));
		// The row's valorPrevisto is accumulated as the DTO's valorOrcado.
		despesaPorNivel.setValorOrcado(despesaPorNivel.getValorOrcado().add(dotacao.getValorPrevisto()));
		despesaPorNivel.setValorPago(despesaPorNivel.getValorPago().add(dotacao.getValorPago()));
		despesaPorNivel.setValorRetido(despesaPorNivel.getValorRetido().add(dotacao.getValorRetido()));
	}

	/**
	 * Groups rows at the single level given by params.getNivel(), after narrowing them by program
	 * type when that level is projeto/atividade.
	 */
	private List<DespesaDetalhadaDTO> groupDadosDetalhadosByNivel(DespesaParams params,
			List<DotacaoSaldoLoadedDTO> dotacoes) {
		List<DespesaDetalhadaDTO> dtos = new ArrayList<>();
		dotacoes = filterDespesasByProjetoAtividade(dotacoes, params);
		dotacoes.forEach(dotacao -> {
			DespesaDetalhadaDTO despesaDetalhada = dtos.stream()
					.filter(dto -> dto.getProgramatica().equals(DespesaDetalhadaDTO.getProgramaticaByNivelProgramatica(dotacao,
							params.getNivel(), Boolean.TRUE)))
					.findFirst().orElseGet(() -> {
						// The DTO is built from the first row that produces a new programatica;
						// later rows with the same key only add their amounts.
						DespesaDetalhadaDTO newDTO = DespesaDetalhadaDTO.ofDTO(dotacao, params.getNivel(), Boolean.TRUE);
						dtos.add(newDTO);
						return newDTO;
					});

			sumValores(despesaDetalhada, dotacao);
		});

		return dtos;
	}

	/**
	 * Overload for the detailed tree; it accumulates a different set of amounts than the
	 * DespesaPorNivelDTO version, and its getters must also return non-null starting values.
	 */
	private void sumValores(DespesaDetalhadaDTO despesaDetalhada, DotacaoSaldoLoadedDTO dotacao) {
		despesaDetalhada.setValorPrevisto(despesaDetalhada.getValorPrevisto().add(dotacao.getValorPrevisto()));
		despesaDetalhada.setValorEmpenhado(despesaDetalhada.getValorEmpenhado().add(dotacao.getValorEmpenhado()));
		despesaDetalhada.setValorLiquidado(despesaDetalhada.getValorLiquidado().add(dotacao.getValorLiquidado()));
		despesaDetalhada.setValorEmLiquidacao(despesaDetalhada.getValorEmLiquidacao().add(dotacao.getValorEmLiquidacao()));
		// The paid total includes retained amounts: pago 500 and retido 50 add 550.
		despesaDetalhada.setValorPago(despesaDetalhada.getValorPago().add(dotacao.getValorPago()).add(dotacao.getValorRetido()));
		despesaDetalhada.setValorAtualizado(despesaDetalhada.getValorAtualizado().add(dotacao.getValorAtualizado()));
		// Additional credits are derived per row as atualizado minus previsto; for example, 1200 −
		// 1000 adds 200, and a row whose updated value is below its forecast adds a negative
		// amount.
		despesaDetalhada.setValorCreditosAdicionais(despesaDetalhada.getValorCreditosAdicionais()
				.add(dotacao.getValorAtualizado().subtract(dotacao.getValorPrevisto())));
	}

	/**
	 * Narrows the rows only when the detail level is PROJETO_ATIVIDADE and nivelPrograma is 1, 2
	 * or 3. A null nivelPrograma matches none of the constants, because Long.equals(null) is
	 * false.
	 */
	private List<DotacaoSaldoLoadedDTO> filterDespesasByProjetoAtividade(List<DotacaoSaldoLoadedDTO> dotacoes, DespesaParams params) {
		if (DespesaDetalhadaDTO.PROJETO_ATIVIDADE.equals(params.getNivel()) && PROJETO.equals(params.getNivelPrograma())) {
			// For example, nivelPrograma 1 keeps a code such as "1001" and drops "2001".
			return dotacoes.stream().filter(d -> d.getDotacao().getProjetoAtividade().getCodigo().startsWith("1")).collect(Collectors.toList());
		}

		if (DespesaDetalhadaDTO.PROJETO_ATIVIDADE.equals(params.getNivel()) && ATIVIDADE.equals(params.getNivelPrograma())) {
			return dotacoes.stream().filter(d -> d.getDotacao().getProjetoAtividade().getCodigo().startsWith("2")).collect(Collectors.toList());
		}

		if (DespesaDetalhadaDTO.PROJETO_ATIVIDADE.equals(params.getNivel()) && OPERACAO.equals(params.getNivelPrograma())) {
			return dotacoes.stream().filter(d -> d.getDotacao().getProjetoAtividade().getCodigo().startsWith("0")).collect(Collectors.toList());
		}

		// Any other combination of level and program type returns the input list unchanged.
		return dotacoes;
	}

}
