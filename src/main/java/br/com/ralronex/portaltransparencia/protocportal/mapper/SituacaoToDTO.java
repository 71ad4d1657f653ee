/*
 * Copies the id and descricao of a non-null Situacao into a new SituacaoDTO.
 */
package br.com.ralronex.portaltransparencia.protocportal.mapper;

import br.com.ralronex.portaltransparencia.protocportal.domain.Situacao;
import br.com.ralronex.portaltransparencia.protocportal.dto.SituacaoDTO;

import org.springframework.core.convert.converter.Converter;

public class SituacaoToDTO implements Converter<Situacao, SituacaoDTO> {
    @Override
    public SituacaoDTO convert(Situacao source) {
        final SituacaoDTO result = new SituacaoDTO();
        
        result.setId(source.getId());
        result.setDescricao(source.getDescricao());
        
        return result;
    }
}
