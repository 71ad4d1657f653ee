/*
 * Admin-side CRUD service for agreements without resources that also fills in each agreement's
 * supplier name. Inherited saves go through beforeSave, which stamps the update time. findOne and
 * the paged search both resolve supplier names, and the file methods build on findOne. When a file
 * is replaced or cleared, the agreement is saved first and only then is the old ArquivoContab
 * removed, so the saved agreement never points at a file record already removed.
 */
package br.com.ralronex.portaltransparencia.admportal.service.impl;

import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.admportal.repository.AcordoSemRecursoRepository;
import br.com.ralronex.portaltransparencia.admportal.service.AcordoSemRecursoAdmService;
import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorService;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.criteria.Predicate;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.security.core.Authentication;
import org.springframework.web.multipart.MultipartFile;

@RequiredArgsConstructor
public class AcordoSemRecursoServiceOxyAdmImpl extends CrudService<AcordoSemRecurso, Long> implements AcordoSemRecursoAdmService {

    private final FornecedorService fornecedorService;
    private final ArquivoContabilService arquivoService;
    private final AcordoSemRecursoRepository repository;

    @Override
    protected void beforeSave(AcordoSemRecurso entity, Authentication authentication) {
        // Runs before each inherited save, so the last-update time reflects the moment of saving.
        entity.setDataUltimaAtualizacao(new Timestamp(System.currentTimeMillis()));
        super.beforeSave(entity, authentication);
    }

    @Override
    public Page<AcordoSemRecurso> findByEntidadeAndFiltro(Long idEntidade, Long exercicio, Pageable pageable) {
        // Always filters by entity id; a non-null exercicio adds an AND on the exercicio column, a
        // null one leaves the entity filter alone.
        Specification<AcordoSemRecurso> specification = (root, query, criteriaBuilder) -> {
            Predicate predicate = criteriaBuilder.equal(root.get("entidade"), idEntidade);

            if (exercicio != null) {
                predicate = criteriaBuilder.and(predicate, criteriaBuilder.equal(root.get("exercicio"), exercicio));
            }
            return predicate;
        };

        Page<AcordoSemRecurso> pagina = repository.findAll(specification, pageable);
        List<AcordoSemRecurso> acordos = pagina.stream().toList();

        // preenche o nome do fornecedor de cada acordo com uma única consulta
        if (!acordos.isEmpty()) {
            // Batches the supplier lookup: for three agreements with supplier ids 5, 5 and 9, the
            // set {5, 9} is fetched in one call and mapped by id.
            Map<Long, Fornecedor> credorById = fornecedorService.findAllById(
                    acordos.stream().map(AcordoSemRecurso::getFornecedor).collect(Collectors.toSet())).stream()
                    .collect(Collectors.toMap(Fornecedor::getId, Function.identity()));
            // Sets the transient name on each agreement of the page from the map, without a query
            // per row.
            acordos.forEach(a -> a.setNomeFornecedor(credorById.get(a.getFornecedor()).getNome()));
        }
        // Rebuilds the page around the same list, keeping the original total so pagination counts
        // are unchanged.
        return new PageImpl<>(acordos, pageable, pagina.getTotalElements());
    }

    @Override
    public AcordoSemRecurso update(AcordoSemRecurso acordo, Long idFornecedor) {
        acordo.setFornecedor(idFornecedor);
        // Saves through the inherited repository directly, so beforeSave does not stamp the update
        // time on this path.
        return this.getCrudRepository().save(acordo);
    }

    @Override
    public AcordoSemRecurso save(AcordoSemRecurso acordo, Long idFornecedor, Authentication authentication) {
        acordo.setFornecedor(idFornecedor);
        return save(acordo,authentication);
    }

    @Override
    public AcordoSemRecurso findOne(Long id) {
        AcordoSemRecurso acordo = repository.findOne(id);
        // Adds a supplier query to every load, so callers such as adicionarArquivo and
        // removerArquivo also get the name filled.
        Fornecedor fornecedor = fornecedorService.findById(acordo.getFornecedor());
        acordo.setNomeFornecedor(fornecedor.getNome());
        return acordo;
    }

    @Override
    public void remove(Long idAcordo) {
        // removerArquivo clears and removes the file and returns the saved agreement, which is
        // then deleted.
        repository.delete(removerArquivo(idAcordo));
    }

    @Override
    public AcordoSemRecurso adicionarArquivo(Long id, MultipartFile file) {
        AcordoSemRecurso acordo = findOne(id);
        ArquivoContab arquivoAntigo = acordo.getArquivo();
        try {
            // If storing the file throws IOException, nothing has been saved yet and the agreement
            // keeps its old file.
            ArquivoContab novoArquivo = arquivoService.salvarArquivo(file, file.getOriginalFilename());
            acordo.setArquivo(arquivoService.save(novoArquivo));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        AcordoSemRecurso salvo = save(acordo, null);
        // The old file is removed only after the agreement has been saved pointing at the new one.
        Optional.ofNullable(arquivoAntigo).ifPresent(antigo -> arquivoService.remove(antigo.getId()));
        return salvo;
    }

    @Override
    public AcordoSemRecurso removerArquivo(Long id) {
        AcordoSemRecurso acordo = findOne(id);
        ArquivoContab arquivo = acordo.getArquivo();
        acordo.setArquivo(null);
        AcordoSemRecurso salvo = save(acordo, null);
        // Same order as adicionarArquivo: the reference is cleared and saved before the file
        // record is removed; with no file, only the save happens.
        Optional.ofNullable(arquivo).ifPresent(file -> arquivoService.remove(file.getId()));
        return salvo;
    }
}
