/*
 * Answers the PensionistaService contract with fixed results: an empty pensioner page, an empty
 * Optional for a single pensioner, an empty list of earnings and deductions, and false for the
 * integration flag. Only findNomeEntidadeById reads data, from the accounting entity repository,
 * and the export helper is kept and exposed through a Lombok getter.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PensionistaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.service.PensionistaService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

/**
 * Lombok builds the constructor from the two final fields, repository first and export helper
 * second.
 */
@RequiredArgsConstructor
public class PensionistaServiceImpl implements PensionistaService {

    private final EntidadeContabilidadeRepository entidadeRepository;
    @Getter
    private final BaseExport baseExport;

    @Override
    public Page<PensionistaDTO> loadPensionistas(final ServidorParams params, final Pageable pageable) {
        // Params and pageable are ignored; the page wraps a fresh empty list.
        return new PageImpl<>(new ArrayList<>());
    }

    @Override
    public Optional<PensionistaDTO> loadPensionista(final ServidorParams params) {
        return Optional.empty();
    }

    @Override
    public List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(final ServidorParams params) {
        //Essa lista sera sempre vazia
        return new ArrayList<>();
    }

    @Override
    public String findNomeEntidadeById(final Long entidadeId) {
        // A null from the repository yields an empty string instead of a null name.
        final Entidade entidade = entidadeRepository.findOne(entidadeId);
        return Objects.nonNull(entidade) ? entidade.getNome() : "";
    }

    @Override
    public Boolean isIntegradoOxy() {
        return Boolean.FALSE;
    }

}
