/*
 * Declares the audiências públicas queries shared by the client-backed and repository-backed
 * implementations: a paged listing, details and attachments for the record identified in the
 * params, and one attachment by anexo id.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AudienciasPublicasDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AudienciasPublicasParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface AudienciasPublicasService {

    Page<AudienciasPublicasDTO> findAudienciasPublicas(Pageable pageable, AudienciasPublicasParams params);

    AudienciasPublicasDTO findAudienciasPublicasDetalhes(AudienciasPublicasParams params);

    List<ArquivoPessoalDTO> findAudienciasPublicasArquivos(AudienciasPublicasParams params);

    /**
     * May return null; both implementations shown here do so when no attachment is produced.
     */
    ArquivoDTO findAudienciasPublicasArquivo(Long idAnexo);
}
