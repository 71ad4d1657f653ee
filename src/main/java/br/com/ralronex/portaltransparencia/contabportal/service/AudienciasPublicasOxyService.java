/*
 * Serves audiências públicas from the remote AudienciaPublicaFeignClient and maps the results into
 * portal DTOs. The listing turns entidade and exercicio into text and forwards the params' Oxy
 * filter and the pageable. Details and the attachment list both fetch the record with
 * findByIdPortal, and a single attachment is fetched by its own anexo id.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.orcamento.client.AudienciaPublicaFeignClient;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AudienciasPublicasDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AudienciasPublicasParams;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class AudienciasPublicasOxyService implements AudienciasPublicasService {

    private final AudienciaPublicaFeignClient feignClient;

    @Override
    public Page<AudienciasPublicasDTO> findAudienciasPublicas(Pageable pageable, AudienciasPublicasParams params) {
        // A null entidade or exercicio is sent as an empty string rather than the text null; an
        // entidade of 7 is sent as "7".
        final var entidade = Optional.ofNullable(params.getEntidade()).map(Object::toString).orElse("");
        final var exercicio = Optional.ofNullable(params.getExercicio()).map(Object::toString).orElse("");
        final var audienciasPublicas = feignClient.findAll(entidade, exercicio, params.toFiltroOxy(), pageable);
        // Rewrapped with the caller's pageable and the remote total, so page numbers and counts
        // match the remote query.
        return new PageImpl<>(audienciasPublicas.getContent().stream()
                .map(AudienciasPublicasDTO::of)
                .collect(Collectors.toList()), pageable, audienciasPublicas.getTotalElements());
    }

    @Override
    public AudienciasPublicasDTO findAudienciasPublicasDetalhes(AudienciasPublicasParams params) {
        final var audienciaPublicaDTO = this.feignClient.findByIdPortal(params.getId());
        return AudienciasPublicasDTO.of(audienciaPublicaDTO);
    }

    @Override
    public List<ArquivoPessoalDTO> findAudienciasPublicasArquivos(AudienciasPublicasParams params) {
        // A null record from the client yields an empty list instead of a NullPointerException.
        return Optional.ofNullable(this.feignClient.findByIdPortal(params.getId()))
                .map(dto -> dto.getAnexos().stream()
                        .map(ArquivoPessoalDTO::of).collect(Collectors.toList()))
                .orElse(Collections.emptyList());
    }

    @Override
    public ArquivoDTO findAudienciasPublicasArquivo(Long idAnexo) {
        // Returns null, not an empty DTO, when the client finds no anexo.
        return Optional.ofNullable(this.feignClient.findAnexoById(idAnexo))
                .map(ArquivoDTO::ofAudienciaPublicaAnexo)
                .orElse(null);
    }
}
