/*
 * Implements EmendaParlamentarService by reading amendments from a remote service through
 * EmendaParlamentarFeignClient and resolving attached files through EloArquivoRepository. Listing
 * turns the portal params into a single filter string and renames sort properties before calling
 * the client, then converts each returned DTO with EmendaParlamentarConverter. Single reads
 * convert the fetched DTO and add file details taken from the repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.orcamento.client.EmendaParlamentarFeignClient;
import br.com.ralronex.orcamento.client.dto.EmendaParlamentarDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;
import br.com.ralronex.portaltransparencia.admportal.resource.params.EmendaParlamentarParams;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoSimpleDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmendaParlamentarDetailDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.converter.EmendaParlamentarConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpEntity;
import org.springframework.lang.NonNull;
import org.springframework.web.multipart.MultipartFile;

@AllArgsConstructor
public class EmendaParlamentarOxyService implements EmendaParlamentarService {

	/**
	 * Remote amendment source; both read paths start with a call on this client.
	 */
	private final EmendaParlamentarFeignClient emendaParlamentarFeignClient;
    private final EloArquivoRepository eloArquivoRepository;

	@Override
	public Page<EmendaParlamentar> findByParams(EmendaParlamentarParams params, Pageable pageable) {
		// Mapear campos de ordenação do portal para campos do Oxy
		Pageable mappedPageable = mapSortFields(pageable);

		// The mapped pageable goes to the client; a null response or null body falls back to an
		// empty EloPage so the stream below still runs.
		EloPage<EmendaParlamentarDTO> eloPage = Optional.ofNullable(emendaParlamentarFeignClient.findBy(
				buildFilterString(params),
				mappedPageable
		)).map(HttpEntity::getBody).orElse(new EloPage<>());

		List<EmendaParlamentar> content = eloPage.getContent().stream()
				.map(EmendaParlamentarConverter::fromDTO)
				.collect(Collectors.toList());

		// The original pageable, not the mapped one, is returned with the page, so callers see the
		// portal's own sort property names; the total count comes from the remote page.
		return new PageImpl<>(content, pageable, eloPage.getTotalElements());
	}

	@Override
	public EmendaParlamentar findOne(Long id) {
		// A null DTO from the client yields null; otherwise the converted entity is enriched with
		// its file's original name.
		return Optional.ofNullable(emendaParlamentarFeignClient.findOne(id))
				.map(EmendaParlamentarConverter::fromDTO)
				.map(this::enrichWithArquivoInfo)
				.orElse(null);
	}

	@Override
	public EmendaParlamentar update(@NonNull EmendaParlamentar emenda) throws IOException {
		throw new UnsupportedOperationException("Método update não implementado");
	}

	@Override
	public void delete(@NonNull EmendaParlamentar emendaParlamentar) {
		throw new UnsupportedOperationException("Método delete não implementado");
	}

	@Override
	public EmendaParlamentar save(EmendaParlamentar toEntity) throws IOException {
		throw new UnsupportedOperationException("Método save não implementado");
	}

	@Override
	public EmendaParlamentar adicionarArquivoPublicacao(Long id, MultipartFile file) {
        return findOne(id);
    }

	@Override
	public EmendaParlamentar removerArquivoPublicacao(Long id) {
        return findOne(id);
    }

	@Override
	public List<EmendaParlamentar> findEmendaParlamentar(Long entidade, Long exercicio) {
		throw new UnsupportedOperationException("Método find não implementado");
	}

    /**
     * Sets the original file name only when the amendment has a file id and the repository finds
     * that file; otherwise the entity is returned unchanged.
     */
    private EmendaParlamentar enrichWithArquivoInfo(EmendaParlamentar emenda) {
        if (emenda.getArquivoId() != null) {
            this.eloArquivoRepository.findById(emenda.getArquivoId())
                    .ifPresent(arquivo -> emenda.setArquivoNomeOriginal(arquivo.getNome()));
        }
        return emenda;
    }

    @Override
    public EmendaParlamentarDetailDTO findDetailForPublic(Long id) {
        EmendaParlamentarDTO dto = this.emendaParlamentarFeignClient.findOne(id);
        if (Objects.isNull(dto)) return null;

        // Null file ids are treated as none, and the repository is not queried at all when the
        // list is empty.
        List<Long> arquivosIds = Optional.ofNullable(dto.getArquivosIds()).orElse(Collections.emptyList());
        List<ArquivoSimpleDTO> arquivos = arquivosIds.isEmpty()
            ? Collections.emptyList()
            : this.eloArquivoRepository.findAllById(arquivosIds).stream()
                .map(ArquivoSimpleDTO::of)
                .collect(Collectors.toList());

        return EmendaParlamentarDetailDTO.fromDto(dto, arquivos);
    }

	/**
	 * Each present param adds one clause, and the clauses are joined with semicolons; with no
	 * params the result is an empty string. Free-text values are escaped and wrapped as '*value*',
	 * while entidade, exercicio and numero are appended as they are. Example: entidade 3 and
	 * numero 15 give exercicio.entidade.id==3;numero==15, and autoria ab'c gives autor=='*ab\'c*'.
	 */
	private String buildFilterString(EmendaParlamentarParams params) {
		List<String> filters = new ArrayList<>();

		// Exercicio
		params.getEntidade().ifPresent(i -> filters.add("exercicio.entidade.id==" + i));
		params.getExercicio().ifPresent(i -> filters.add("exercicio.exercicio==" + i));

		// Autor
		params.getAutoria().ifPresent(a -> filters.add("autor=='*" + escapeFilterValue(a) + "*'"));

		// Tipo de emenda
		params.getTipo().ifPresent(t -> filters.add("tipoEmenda=='*" + escapeFilterValue(t) + "*'"));

		// Número da emenda
		params.getNumero().ifPresent(n -> filters.add("numero==" + n));

		// Objetivo/Descrição da emenda
		params.getObjeto().ifPresent(o -> filters.add("descricao=='*" + escapeFilterValue(o) + "*'"));

		// Função
		params.getFuncao().ifPresent(f -> filters.add("funcao=='*" + escapeFilterValue(f) + "*'"));

		return String.join(";", filters);
	}

	/**
	 * Escapa barras e aspas simples para que o valor não encerre o literal do filtro.
	 */
	private String escapeFilterValue(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Mapeia campos de ordenação do portal para campos do Oxy
	 */
	private Pageable mapSortFields(Pageable pageable) {
		// An unsorted request is passed through untouched, with its original page and size.
		if (pageable.getSort().isUnsorted()) {
			return pageable;
		}

		List<Sort.Order> mappedOrders = pageable.getSort().stream()
				.map(this::mapSortOrder)
				.collect(Collectors.toList());

		Sort mappedSort = Sort.by(mappedOrders);
		// Rebuilt with the same page number and size; only the sort property names change.
		return PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), mappedSort);
	}

	private Sort.Order mapSortOrder(Sort.Order order) {
		String mappedProperty = mapFieldName(order.getProperty());
		// Only the direction and property carry over; the ignore-case and null-handling settings
		// of the incoming order are not copied.
		return new Sort.Order(order.getDirection(), mappedProperty);
	}

	/**
	 * Renames the three portal sort fields autoria, tipo and objeto to autor, tipoEmenda and
	 * descricao, the same names buildFilterString filters on; any other name is sent unchanged.
	 */
	private String mapFieldName(String fieldName) {
		// Mapeia campos do portal para campos do Oxy
		switch (fieldName) {
			case "autoria":
				return "autor";
			case "tipo":
				return "tipoEmenda";
			case "objeto":
				return "descricao";
			default:
				return fieldName; // Usar nome original se não houver mapeamento
		}
	}

}
