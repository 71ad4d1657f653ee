/*
 * Converts a persisted asset entity into the portal asset DTO. The class works both as a Spring
 * Converter and as a Function, and apply delegates to convert, so both paths give the same result.
 */
package br.com.ralronex.portaltransparencia.contabportal.mapper;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioBem;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemDTO;

import java.util.function.Function;

import org.springframework.core.convert.converter.Converter;

public class PatrimonioBemToDTO implements Converter<PatrimonioBem, PatrimonioBemDTO>, Function<PatrimonioBem, PatrimonioBemDTO> {

    @Override
    public PatrimonioBemDTO convert(PatrimonioBem patrimonioBem) {

        final PatrimonioBemDTO patrimonioBemDTO = new PatrimonioBemDTO();

        // getId() must be non-null, because bem, entidade, tipo and chapa are all read from the
        // composite id.
        patrimonioBemDTO.setBem(patrimonioBem.getId().getBem());
        patrimonioBemDTO.setEntidade(patrimonioBem.getId().getEntidade());
        patrimonioBemDTO.setDescricao(patrimonioBem.getDescricao());

        // The incorporation entity is passed through as is; displayTipoIncorporacao and
        // displayTipoPatrimonio are left unset by this mapper.
        patrimonioBemDTO.setTipoIncorporacao(patrimonioBem.getIncorporacao());
        patrimonioBemDTO.setTipo(patrimonioBem.getId().getTipo());
        patrimonioBemDTO.setChapa(patrimonioBem.getId().getChapa());

        patrimonioBemDTO.setValorAtual(patrimonioBem.getValorAtual());
        patrimonioBemDTO.setValorAquisicao(patrimonioBem.getValorAquisicao());
        patrimonioBemDTO.setLocalAtual(patrimonioBem.getLocalAtual());
        patrimonioBemDTO.setDataAquisicao(patrimonioBem.getDataAquisicao());
        patrimonioBemDTO.setDataTombamento(patrimonioBem.getDataTombamento());
        patrimonioBemDTO.setNotaFiscal(String.valueOf(patrimonioBem.getNotaFiscal()));
        // The written-off flag goes through the same Boolean-to-text mapping as the database
        // column converter, so the DTO holds the persisted text form rather than a Boolean.
        patrimonioBemDTO.setBaixado(new BooleanToStringConverter().convertToDatabaseColumn(patrimonioBem.getBaixado()));
        patrimonioBemDTO.setNumeroFrota(patrimonioBem.getNumeroFrota());

        return patrimonioBemDTO;
    }

    @Override
    public PatrimonioBemDTO apply(PatrimonioBem patrimonio) {
        return convert(patrimonio);
    }
}
