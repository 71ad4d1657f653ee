/*
 * Declares reads of AlvaraDTO records filtered by AlvaraParams. These are a paged listing, one
 * record, and the unpaged list from findAlvaraArquivos. getArquivo is the only method keyed
 * directly by a Long id, and it returns an ArquivoDTO from the contabportal package.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AlvaraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AlvaraParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface AlvaraRepository {
    Page<AlvaraDTO> findAlvaras(AlvaraParams params, Pageable of);

    AlvaraDTO findAlvara(AlvaraParams params);

    List<AlvaraDTO> findAlvaraArquivos(AlvaraParams params);

    ArquivoDTO getArquivo(Long id);
}
