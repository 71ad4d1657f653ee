/*
 * Declares the read operations for agreements, each driven by FindConvenioParams: a paged search,
 * a single agreement as Optional, its files and amendments, and three lists sharing
 * RepasseConvenioDTO for transfers, counterpart contributions and payments.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AditivoConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindConvenioParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ConvenioRepository {

	Page<ConvenioDTO> findConvenios(FindConvenioParams params, Pageable pageable);
	
	Optional<ConvenioDTO> findConvenio(FindConvenioParams params);
	
	List<ArquivoPessoalDTO> findArquivos(FindConvenioParams params, String nomeSchemaEloArquivo);

	List<AditivoConvenioDTO> findAditivos(FindConvenioParams params);

	List<RepasseConvenioDTO> findRepassesConvenio(FindConvenioParams params);

	List<RepasseConvenioDTO> findContraPartida(FindConvenioParams params);

	List<RepasseConvenioDTO> findPagamentosConvenio(FindConvenioParams params);

	
	
}
