/*
 * Serves EmendaParlamentar records kept behind EmendaParlamentarFeignClient, converting its DTOs
 * with EmendaParlamentarConverter, while attachments are stored locally through
 * ArquivoContabService and the two file repositories. Searches turn the params into an RSQL filter
 * string and rename sort properties before calling the client. Save and update store any uploaded
 * file first, then send the DTO carrying that file's EloArquivo id. Delete removes the attachment
 * before the record, and findOne fills in the original file name from EloArquivoRepository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.orcamento.client.EmendaParlamentarFeignClient;
import br.com.ralronex.orcamento.client.dto.EmendaParlamentarDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;
import br.com.ralronex.portaltransparencia.admportal.resource.params.EmendaParlamentarParams;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.converter.EmendaParlamentarConverter;
import br.com.ralronex.portaltransparencia.contabportal.repository.ArquivoContabRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpEntity;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
@RequiredArgsConstructor
public class EmendaParlamentarOxyService implements EmendaParlamentarService {

    private final EmendaParlamentarFeignClient emendaParlamentarFeignClient;
    private final ArquivoContabilService arquivoService;
    private final ArquivoContabRepository arquivoContabRepository;
    private final EloArquivoRepository eloArquivoRepository;

    @Override
    public Page<EmendaParlamentar> findByParams(final EmendaParlamentarParams params, final Pageable pageable) {
        // Portal sort names are renamed to the client's property names, e.g. a sort on
        // "autoria,desc" is sent as "autor,desc".
        final Pageable mappedPageable = mapSortFields(pageable);
        // A null response entity or a null body both end in a new empty EloPage instead of an
        // exception.
        final EloPage<EmendaParlamentarDTO> eloPage = Optional.ofNullable(
                emendaParlamentarFeignClient.findBy(buildFilterString(params), mappedPageable)
        ).map(HttpEntity::getBody).orElse(new EloPage<>());
        
        final List<EmendaParlamentar> content = eloPage.getContent().stream()
                .map(EmendaParlamentarConverter::fromDTO)
                .collect(Collectors.toList());
        
        // Built with the caller's pageable, not the mapped one, so the returned sort keeps the
        // portal names; the total comes from the client.
        return new PageImpl<>(content, pageable, eloPage.getTotalElements());
    }

    @Override
    public EmendaParlamentar findOne(final Long id) {
        // A null DTO from the client yields null; the file name is added only after conversion.
        return Optional.ofNullable(emendaParlamentarFeignClient.findOne(id))
                .map(EmendaParlamentarConverter::fromDTO)
                .map(this::enrichWithArquivoInfo)
                .orElse(null);
    }

    @Override
    public EmendaParlamentar save(final EmendaParlamentar emenda) throws IOException {
        // Processar arquivo se houver
        final MultipartFile arquivoTransient = emenda.getArquivoTransient();
        // The file is stored before the record is sent so that the DTO built below already holds
        // the stored file's id.
        if (arquivoTransient != null && !arquivoTransient.isEmpty()) {
            final ArquivoContab arquivoSalvo = arquivoService.salvarArquivo(
                    arquivoTransient,
                    arquivoTransient.getOriginalFilename()
            );
            
            emenda.setArquivo(arquivoSalvo);
            // The stored id is the EloArquivo id, not the ArquivoContab id; update and delete get
            // back to the ArquivoContab through findByEloArquivoId.
            emenda.setArquivoId(arquivoSalvo.getEloArquivo().getId());
            emenda.setArquivoNomeOriginal(arquivoSalvo.getNome());
        }
        
        final EmendaParlamentarDTO emendaDto = EmendaParlamentarConverter.toDTO(emenda);
        final EmendaParlamentarDTO savedDto = emendaParlamentarFeignClient.insert(emendaDto);
        
        return EmendaParlamentarConverter.fromDTO(savedDto);
    }

    @Override
    public EmendaParlamentar update(@NonNull final EmendaParlamentar emenda) throws IOException {
        // The stored record supplies both the id sent back and the current attachment id used to
        // decide between replacing and creating a file.
        final EmendaParlamentarDTO dtoExistente = emendaParlamentarFeignClient.findOne(emenda.getId());
        final EmendaParlamentarDTO dtoAtualizado = EmendaParlamentarConverter.toDTO(emenda);
        dtoAtualizado.setId(dtoExistente.getId());

        // Must run before the client call because it sets arquivoId on dtoAtualizado.
        processarAnexoParaUpdate(dtoAtualizado, emenda.getArquivoTransient(), dtoExistente.getArquivoId());

        final EmendaParlamentarDTO dtoRetornado = emendaParlamentarFeignClient.insert(dtoAtualizado);
        return EmendaParlamentarConverter.fromDTO(dtoRetornado);
    }
    @Override
    public void delete(@NonNull final EmendaParlamentar emendaParlamentar) {
        // The attachment is removed first, by resolving the ArquivoContab from the EloArquivo id,
        // and only then is the record deleted.
        if (emendaParlamentar.getArquivoId() != null) {
            final ArquivoContab arquivoContab = arquivoContabRepository.findByEloArquivoId(emendaParlamentar.getArquivoId());
            arquivoService.remove(arquivoContab.getId());
        }
        emendaParlamentarFeignClient.deleteById(emendaParlamentar.getId());
    }

    @Override
    public EmendaParlamentar adicionarArquivoPublicacao(final Long id, final MultipartFile file) {
        return findOne(id);
    }

    @Override
    public EmendaParlamentar removerArquivoPublicacao(final Long id) {
        return findOne(id);
    }

    @Override
    public List<EmendaParlamentar> findEmendaParlamentar(final Long entidade, final Long exercicio) {
        return null;
    }

    // Métodos auxiliares
    private void processarAnexoParaUpdate(final EmendaParlamentarDTO dto, final MultipartFile arquivoNovo, 
                                          final Long idArquivoExistente) throws IOException {
        // Three cases: a new file with an existing attachment replaces that ArquivoContab's
        // content, a new file without one stores a fresh file, and no file keeps the stored
        // record's attachment id (possibly null) whatever id the caller sent.
        if (arquivoNovo != null && !arquivoNovo.isEmpty()) {
            if (idArquivoExistente != null) {
                final ArquivoContab arquivoContabExistente = arquivoContabRepository.findByEloArquivoId(idArquivoExistente);
                final ArquivoContab arquivoAtualizado = arquivoService.atualizarArquivo(arquivoContabExistente.getId(), arquivoNovo);
                updateDtoWithFileInfo(dto, arquivoAtualizado);
            } else {
                final ArquivoContab arquivoSalvo = arquivoService.salvarArquivo(
                        arquivoNovo,
                        arquivoNovo.getOriginalFilename()
                );
                updateDtoWithFileInfo(dto, arquivoSalvo);
            }
        } else {
            dto.setArquivoId(idArquivoExistente);
        }
    }

    /**
     * Only the EloArquivo id is copied; the DTO gets no file name here.
     */
    private void updateDtoWithFileInfo(final EmendaParlamentarDTO dto, final ArquivoContab arquivo) {
        dto.setArquivoId(arquivo.getEloArquivo().getId());
    }

    /**
     * The name is looked up by the EloArquivo id; if no row is found the emenda is returned
     * unchanged.
     */
    private EmendaParlamentar enrichWithArquivoInfo(final EmendaParlamentar emenda) {
        if (emenda.getArquivoId() != null) {
            eloArquivoRepository.findById(emenda.getArquivoId())
                    .ifPresent(arquivo -> emenda.setArquivoNomeOriginal(arquivo.getNome()));
        }
        return emenda;
    }

    /**
     * Filters are joined with ";" (RSQL AND), and no params give an empty string. For example
     * entidade 3 and autoria "x" give exercicio.entidade.id==3;autor=='*x*'. Text values are
     * quoted, wrapped in * for a contains match and escaped; numeric ones are not quoted.
     */
    private String buildFilterString(final EmendaParlamentarParams params) {
        final List<String> filters = new ArrayList<>();
        
        params.getEntidade().ifPresent(i -> filters.add("exercicio.entidade.id==" + i));
        params.getExercicio().ifPresent(i -> filters.add("exercicio.exercicio==" + i));
        params.getAutoria().ifPresent(a -> filters.add("autor=='*" + escapeRsql(a) + "*'"));
        params.getTipo().ifPresent(t -> filters.add("tipoEmenda=='*" + escapeRsql(t) + "*'"));
        params.getNumero().ifPresent(n -> filters.add("numero==" + n));
        params.getObjeto().ifPresent(o -> filters.add("descricao=='*" + escapeRsql(o) + "*'"));
        params.getFuncao().ifPresent(f -> filters.add("funcao=='*" + escapeRsql(f) + "*'"));
        
        return String.join(";", filters);
    }

    // Escapa barras invertidas e aspas simples dos valores entre aspas do filtro RSQL
    private String escapeRsql(final Object value) {
        // Backslashes are doubled before quotes are escaped so the backslash added for a quote is
        // not doubled again, e.g. a'b becomes a\'b.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    private Pageable mapSortFields(final Pageable pageable) {
        // An unsorted pageable is passed through as is.
        if (pageable.getSort().isUnsorted()) return pageable;
        final List<Sort.Order> mappedOrders = pageable.getSort().stream()
                .map(this::mapSortOrder)
                .collect(Collectors.toList());
        final Sort mappedSort = Sort.by(mappedOrders);
        // Page number and size are kept; only the sort changes.
        return PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), mappedSort);
    }
    
    private Sort.Order mapSortOrder(final Sort.Order order) {
        final String mappedProperty = mapFieldName(order.getProperty());
        return new Sort.Order(order.getDirection(), mappedProperty);
    }
    
    /**
     * Unlisted names pass through unchanged, e.g. "numero" or "funcao".
     */
    private String mapFieldName(final String fieldName) {
        return switch (fieldName) {
            case "autoria" -> "autor";
            case "tipo" -> "tipoEmenda";
            case "objeto" -> "descricao";
            default -> fieldName;
        };
    }
}
