/*
 * Spring service for one entity's frequently asked questions: read queries go straight to the
 * injected repository, free-text search is filtered in memory, and save and remove each run inside
 * a transaction. Writes go through this class's own repository field rather than anything
 * inherited from the read-only base service.
 */
package br.com.ralronex.portaltransparencia.admportal.service.impl;

import br.com.ralronex.core.service.support.ReadOnlyService;
import br.com.ralronex.portaltransparencia.admportal.domain.PerguntaFrequente;
import br.com.ralronex.portaltransparencia.admportal.domain.PerguntaFrequentePK;
import br.com.ralronex.portaltransparencia.admportal.repository.PerguntaFrequenteRepository;
import br.com.ralronex.portaltransparencia.admportal.service.PerguntaFrequenteService;

import java.util.List;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class PerguntaFrequenteServiceImpl extends ReadOnlyService<PerguntaFrequente, PerguntaFrequentePK>
		implements PerguntaFrequenteService {

	private final PerguntaFrequenteRepository perguntaFrequenteRepository;

	@Autowired
	public PerguntaFrequenteServiceImpl(PerguntaFrequenteRepository perguntaFrequenteRepository) {
		this.perguntaFrequenteRepository = perguntaFrequenteRepository;
	}

	@Override
	public List<PerguntaFrequente> findByEntidadeAndFiltro(Long idEntidade, String filtro) {
		// The derived query loads only entries flagged active for the entity, so inactive ones
		// never reach the text filter.
		List<PerguntaFrequente> perguntasByEntidade = perguntaFrequenteRepository
				.findByIdEntidadeIdAndAtivoTrue(idEntidade);

		// Null, empty or whitespace-only filters skip filtering and return the full active list.
		if (StringUtils.isNotBlank(filtro)) {
			// An entry matches when the simplified filter is a substring of its simplified
			// question or simplified answer; both sides go through the same simplify call.
			return perguntasByEntidade.stream()
					.filter(p -> 
									br.com.ralronex.core.utils.StringUtils.simplify(p.getPergunta()).contains(br.com.ralronex.core.utils.StringUtils.simplify(filtro)) ||
									br.com.ralronex.core.utils.StringUtils.simplify(p.getResposta()).contains(br.com.ralronex.core.utils.StringUtils.simplify(filtro)))
					.collect(Collectors.toList());
		} else {
			return perguntasByEntidade;
		}
	}

	@Override
	public Page<PerguntaFrequente> findByEntidade(Long idEntidade, Pageable page) {
		// Unlike the search above, this paged query has no active condition, so inactive entries
		// appear too.
		return perguntaFrequenteRepository.findByIdEntidadeId(idEntidade, page);
	}

	@Override
	@Transactional
	public PerguntaFrequente save(PerguntaFrequente pergunta) {
		return perguntaFrequenteRepository.save(pergunta);
	}

	@Override
	@Transactional
	public void remove(PerguntaFrequente pergunta) {
		perguntaFrequenteRepository.delete(pergunta);
	}
}
