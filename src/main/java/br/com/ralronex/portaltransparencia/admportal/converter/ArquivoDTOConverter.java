/*
 * Builds an Arquivo entity from an ArquivoDTO by copying each field across. It hands out one
 * shared converter through a static instance that is created on first use.
 */
package br.com.ralronex.portaltransparencia.admportal.converter;

import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.unico.client.dto.ArquivoDTO;

import org.apache.commons.lang3.NotImplementedException;

public final class ArquivoDTOConverter implements DTOConverter<Arquivo, ArquivoDTO> {

    /**
     * Created on the first call to getConverterInstance and reused after that. The private
     * constructor keeps other code from creating more instances.
     */
    private static ArquivoDTOConverter converterInstance;

    private ArquivoDTOConverter() {
    }

    public static ArquivoDTOConverter getConverterInstance() {
        if (converterInstance == null) {
            converterInstance = new ArquivoDTOConverter();
        }
        return converterInstance;
    }

    @Override
    public Arquivo from(final ArquivoDTO dto) {
        // The entity is created before the null check, so a null dto yields an empty Arquivo
        // rather than null, and callers need no null guard of their own.
        var entity = new Arquivo();
        if (dto == null) {
            return entity;
        }
        entity.setUsuario(dto.getUsuario());
        entity.setId(dto.getId());
        entity.setNome(dto.getNome());
        entity.setDataCriacao(dto.getDataCriacao());
        entity.setFilePath(dto.getFilePath());
        entity.setFullPath(dto.getFullPath());
        entity.setFullPathOriginal(dto.getFullPathOriginal());
        entity.setMimeType(dto.getMimeType());
        entity.setModulo(dto.getModulo());
        entity.setTipo(dto.getTipo());
        return entity;
    }

    @Override
    public Arquivo from(final ArquivoDTO dto, Arquivo entity) {
        throw new NotImplementedException("FROM with dto and entity not implemented.");
    }

    @Override
    public ArquivoDTO to(Arquivo entity) {
        throw new NotImplementedException("TO not implemented yet.");
    }
}
