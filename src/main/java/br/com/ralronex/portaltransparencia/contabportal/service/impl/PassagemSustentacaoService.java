/*
 * Implements PassagemService with no data source: every method returns an empty list, an empty
 * page or an empty Optional, and none returns null. Because it has no dependencies, it can be
 * built with the no-argument constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaMovimentacaoPassagensDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.PassagemService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.NoArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@NoArgsConstructor
public class PassagemSustentacaoService implements PassagemService {

    @Override
    public List<EnumCodigoDescricaoDTO<Long>> getTiposPassagem() {
        return new ArrayList<>();
    }

    @Override
    public Page<DiariaMovimentacaoPassagensDTO> findPassagens(FindPessoalParams findPessoalParams, Pageable pageable) {
        // The pageable is ignored; the single-argument PageImpl constructor makes an unpaged page
        // with a total of zero, whatever page was asked for.
        return new PageImpl<>(new ArrayList<>());
    }

    @Override
    public Optional<DiariaMovimentacaoPassagensDTO> findPassagem(FindPessoalParams filter) {
        // The filter is not read; no passage is ever found.
        return Optional.empty();
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams findPessoalParams) {
        return new ArrayList<>();
    }

}
