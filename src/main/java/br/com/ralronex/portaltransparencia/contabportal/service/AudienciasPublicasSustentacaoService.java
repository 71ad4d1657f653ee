/*
 * Serves audiências públicas from the local AudienciasPublicasRepository instead of a remote
 * client. Listing and details pass the params straight to repository queries. The attachment list
 * also passes the schema name returned by ArquivoService.getNomeSchemaEloArquivo to the
 * repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AudienciasPublicasDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.AudienciasPublicasRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AudienciasPublicasParams;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class AudienciasPublicasSustentacaoService implements AudienciasPublicasService {

    private final AudienciasPublicasRepository audienciasPublicasRepository;
    private final ArquivoService arquivoService;

    @Override
    public Page<AudienciasPublicasDTO> findAudienciasPublicas(Pageable pageable, AudienciasPublicasParams params) {
        return this.audienciasPublicasRepository.findAudienciasPublicas(pageable, params);
    }

    @Override
    public AudienciasPublicasDTO findAudienciasPublicasDetalhes(AudienciasPublicasParams params) {
        // The details query returns a collection; only its first row is used, and an empty result
        // gives null rather than an exception.
        return this.audienciasPublicasRepository.findAudienciasPublicasDetalhes(params).stream().findFirst()
                .orElse(null);
    }

    @Override
    public List<ArquivoPessoalDTO> findAudienciasPublicasArquivos(AudienciasPublicasParams params) {
        // The schema name is requested from ArquivoService on every call; this class does not
        // cache it.
        return this.audienciasPublicasRepository.findArquivos(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public ArquivoDTO findAudienciasPublicasArquivo(Long idAnexo) {
        // Returns null for every idAnexo, so callers must handle a missing single attachment.
        return null;
    }

}
