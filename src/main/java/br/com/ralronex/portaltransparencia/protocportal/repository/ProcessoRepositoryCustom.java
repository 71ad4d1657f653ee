/*
 * Declares the custom Processo operations that ProcessoRepository inherits alongside its query
 * methods.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.portaltransparencia.protocportal.domain.Processo;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoEsicParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProcessoRepositoryCustom {

	/**
	 * Returns a Long computed for the given Processo.
	 */
	public Long getNextSequence(Processo processo);
        
        /**
         * Returns the page of ProcessoDTO rows selected by consultaProcessoParams, with page
         * position and size taken from pageable.
         */
        public Page<ProcessoDTO> findProcessoByTipo(ConsultaProcessoEsicParams consultaProcessoParams, Pageable pageable);
}
