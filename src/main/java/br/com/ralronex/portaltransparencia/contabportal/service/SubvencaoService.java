/*
 * Query facade for subvenção data: each public method forwards its parameter object, plus a
 * Pageable where given, to exactly one collaborator and returns that collaborator's result
 * unchanged, with no mapping or checks here. Most calls go to SubvencaoRepository;
 * findPrestacoesContas goes to AdiantamentoRepository instead, and findTipoSubvencao goes to
 * TipoSubvencaoService. The three collaborators are set once through the constructor and are the
 * only state, so the methods can be called in any order. Nothing is validated or caught, so null
 * parameters and repository exceptions reach the caller exactly as the collaborator produces them.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.TipoSubvencao;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoAditivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoArquivoSitDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoRemuneracaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoSituacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoSituacaoDetalheDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.AdiantamentoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.SubvencaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.TipoSubvencaoService;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AditivoParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PrestacaoContasParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.SubvencaoParams;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class SubvencaoService {

	private final SubvencaoRepository repository;
	private final AdiantamentoRepository repositoryAdiantamento;
	private final TipoSubvencaoService tipoSubvencaoService;

	/**
	 * Spring injects the three collaborators by type, so the parameter order differing from the
	 * field order has no effect.
	 */
	@Autowired
	public SubvencaoService(SubvencaoRepository repository, TipoSubvencaoService tipoSubvencaoService, AdiantamentoRepository repositoryAdiantamento) {
		this.repository = repository;
		this.tipoSubvencaoService = tipoSubvencaoService;
		this.repositoryAdiantamento = repositoryAdiantamento;
	}

	public Page<SubvencaoDTO> findSubvencoes(SubvencaoParams params, Pageable pageable) {
		return this.repository.findSubvencoes(params, pageable);
	}

	public SubvencaoDTO findSubvencao(SubvencaoParams params) {
		return this.repository.findSubvencao(params);
	}

	public List<EmpenhoDTO> findValoresLiberados(SubvencaoParams params) {
		return this.repository.findValoresLiberados(params);
	}

	/**
	 * Returns one SubvencaoSituacaoDTO for the given PrestacaoContasParams, while
	 * findPrestacoesContas below returns a page of adiantamento records; the two draw on different
	 * repositories.
	 */
	public SubvencaoSituacaoDTO findPrestacaoContas(PrestacaoContasParams params) {
		return this.repository.findPrestacaoContas(params);
	}

	/**
	 * Although it shares the prestação-de-contas name, this is the one query answered by
	 * AdiantamentoRepository, and it takes FindPessoalParams rather than a subvenção filter.
	 */
	public Page<AdiantamentoPessoalDTO> findPrestacoesContas(FindPessoalParams params, Pageable pageable) {
		return this.repositoryAdiantamento.findAdiantamentos(params, pageable);
	}

	public List<ArquivoDTO> findPrestacaoContasAnexo(PrestacaoContasParams params) {
		return this.repository.findPrestacaoContasAnexo(params);
	}

	public List<SubvencaoAditivoDTO> findAditivos(SubvencaoParams params) {
		return this.repository.findAditivos(params);
	}

	/**
	 * Single-aditivo lookup keyed by AditivoParams; findAditivoAnexos takes the same parameter
	 * type, so one AditivoParams can serve both the record and its attachments.
	 */
	public SubvencaoAditivoDTO findAditivo(AditivoParams params) {
		return this.repository.findAditivo(params);
	}
	public List<ArquivoDTO> findAditivoAnexos(AditivoParams params) {
		return this.repository.findAditivoAnexos(params);
	}

	public List<SubvencaoRemuneracaoDTO> findRemuneracoes(SubvencaoParams params) {
		return this.repository.findRemuneracoes(params);
	}

	public List<SubvencaoSituacaoDetalheDTO> findSituacoes(SubvencaoParams params) {
		return this.repository.findSituacoes(params);
	}

	public List<ArquivoDTO> findSubvencaoAnexo(SubvencaoParams params) {
		return this.repository.findSubvencaoAnexo(params);
	}
	public List<ArquivoDTO> findCertidaoAnexo(SubvencaoParams params) {
		return repository.findCertidaoAnexo(params);
	}

	/**
	 * The only method with no filter: it returns the full list from TipoSubvencaoService.findAll.
	 */
	public List<TipoSubvencao> findTipoSubvencao() {
		return this.tipoSubvencaoService.findAll();
	}

	/**
	 * Takes FindPessoalParams like findPrestacoesContas, but SubvencaoRepository answers it, paged
	 * by the caller's Pageable.
	 */
	public Page<SubvencaoArquivoSitDTO> findSubvencaoArquivoSit(FindPessoalParams params, Pageable pageable) {
	    return this.repository.findSubvencaoArquivoSit(params, pageable);
    }

}
