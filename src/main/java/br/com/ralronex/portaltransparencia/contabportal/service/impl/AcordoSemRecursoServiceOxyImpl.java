/*
 * Reads AcordoSemRecurso rows through a repository, filtered by an RSQL string built from the
 * request params. It then fills each row's supplier name with one batch lookup in
 * FornecedorService. The supplier-name filter cannot be sent to the repository, so when it is
 * present every matching row is read, filtered in memory, and paginated with PageableListUtils.
 * getById does the same name fill for a single record.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.core.service.support.ReadOnlyService;
import br.com.ralronex.portaltransparencia.admportal.repository.AcordoSemRecursoRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AcordoSemRecursoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.AcordoSemRecursoService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorService;
import br.com.ralronex.portaltransparencia.utils.PageableListUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class AcordoSemRecursoServiceOxyImpl extends ReadOnlyService<AcordoSemRecurso, Long>
        implements AcordoSemRecursoService {

    private final FornecedorService fornecedorService;
    private final AcordoSemRecursoRepository repository;

    @Override
    public Page<AcordoSemRecurso> findByParams(AcordoSemRecursoParams params, Pageable pageable) {

        // The supplier's name is known only after the lookup below, so with a name filter every
        // matching agreement is read and the page is cut after filtering.
        final Pageable busca = params.getNomeFornecedor().isPresent()
                ? PageRequest.of(0, Integer.MAX_VALUE, pageable.getSort()) : pageable;
        final Page<AcordoSemRecurso> pagina = repository
                .findAll(createSpecification(Optional.empty(), createRsql(params)), busca);
        // Copying the page content into a list lets the rows be changed and filtered while the
        // original Page keeps its total count.
        final List<AcordoSemRecurso> acordos = pagina.stream().toList();

        if (!acordos.isEmpty()) {
            // The supplier ids go into a Set, so a supplier shared by many agreements is fetched
            // once. Only one findAllById call is made per request.
            final Map<Long, Fornecedor> credorById = fornecedorService
                    .findAllById(acordos.stream().map(AcordoSemRecurso::getFornecedor)
                            .collect(Collectors.toSet()))
                    .stream().collect(Collectors.toMap(Fornecedor::getId, Function.identity()));

            // Every agreement's supplier must be returned by findAllById: a missing id makes get
            // return null, and getNome then throws NullPointerException.
            acordos.forEach(a -> a.setNomeFornecedor(credorById.get(a.getFornecedor()).getNome()));

            // The name filter runs in memory on every matching row. It is case-insensitive
            // substring matching.
            if (params.getNomeFornecedor().isPresent()) {
                List<AcordoSemRecurso> acordosCredorFiltered = acordos.stream()
                        .filter(a -> a.getNomeFornecedor().toLowerCase()
                                .contains(params.getNomeFornecedor().get().toLowerCase()))
                        .toList();
                // The page the caller asked for is cut from the filtered list, not from the
                // oversized repository page.
                return PageableListUtils.paginateInOrder(acordosCredorFiltered, pageable);
            }
        }

        // Reached when there is no name filter, or when no row matched. The repository's total is
        // kept, but the caller's pageable is reported, even if the oversized request was used.
        return new PageImpl<>(acordos, pageable, pagina.getTotalElements());
    }

    /**
     * Clauses are appended in a fixed order, and each one after entidade carries its own " and "
     * prefix. A null value drops the whole clause, prefix included. Which overload runs depends on
     * each getter's type: String values become quoted wildcard patterns, while Long and LocalDate
     * values are appended as they are.
     */
    private String createRsql(AcordoSemRecursoParams params) {
        final StringBuilder filter = new StringBuilder();
        attrParameterIfExists(filter, "entidade==", params.getEntidade().orElse(null));
        attrParameterIfExists(filter, " and numero==", params.getNumero().orElse(null));
        attrParameterIfExists(filter, " and exercicio==", params.getExercicio().orElse(null));
        attrParameterIfExists(filter, " and ano==", params.getAno().orElse(null));
        attrParameterIfExists(filter, " and tipo==", params.getTipo().orElse(null));
        attrParameterIfExists(filter, " and situacao==", params.getSituacao().orElse(null));
        attrParameterIfExists(filter, " and dataInicio>=", params.getDataInicio().orElse(null));
        attrParameterIfExists(filter, " and dataTermino<=", params.getDataTermino().orElse(null));
        attrParameterIfExists(filter, " and objeto==", params.getObjeto().orElse(null));
        return filter.toString();
    }

    public void attrParameterIfExists(StringBuilder filter, String name, String value) {
        // The value is escaped and then wrapped as '*value*', so the asterisks on both sides ask
        // for a match anywhere in the field, not an exact one.
        Optional.ofNullable(value).ifPresent(o -> filter.append(name).append(String.format("'*%s*'", escapeRsql(o))));
    }

    private static String escapeRsql(String value) {
        // Backslashes are doubled first. If quotes were escaped first, the backslash added before
        // each quote would be doubled as well. Example: ab'c becomes ab\'c, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public void attrParameterIfExists(StringBuilder filter, String name, Long value) {
        // The Long is appended through its toString, with no quotes or wildcards, so it matches
        // exactly.
        Optional.ofNullable(value).ifPresent(o -> filter.append(name).append(o));
    }

    public void attrParameterIfExists(StringBuilder filter, String name, LocalDate value) {
        // LocalDate.toString gives ISO yyyy-MM-dd, appended without quotes; it is used with the >=
        // and <= clauses.
        Optional.ofNullable(value).ifPresent(o -> filter.append(name).append(o));
    }

    @Override
    public AcordoSemRecurso getById(Long id) {
        // Both the agreement and its supplier must exist: a null from either lookup fails with
        // NullPointerException in the next line.
        AcordoSemRecurso acordo = repository.findOne(id);
        acordo.setNomeFornecedor(fornecedorService.findById(acordo.getFornecedor()).getNome());
        return acordo;
    }
}
