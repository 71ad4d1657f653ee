/*
 * Admin-side CRUD service for agreements without resources, built on the inherited CrudService
 * save and hooks. Every inherited save first passes through beforeSave, which stamps the update
 * time. The attached-file methods (adicionarArquivo, the two removerArquivo overloads) load the
 * agreement and replace or clear its ArquivoContab through ArquivoContabilService before
 * persisting. remove relies on removerArquivo so the file record is dropped before the agreement
 * row is deleted.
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

import javax.persistence.criteria.Predicate;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.security.core.Authentication;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@RequiredArgsConstructor
public class AcordoSemRecursoServiceAdmImpl extends CrudService<AcordoSemRecurso, Long> implements AcordoSemRecursoAdmService {

    private final ArquivoContabilService arquivoService;
    private final FornecedorService fornecedorService;
    private final AcordoSemRecursoRepository repository;

    @Override
    protected void beforeSave(AcordoSemRecurso entity, Authentication authentication) {
        // Runs before each inherited save, so the last-update time reflects the moment of saving
        // rather than any value sent by the caller.
        entity.setDataUltimaAtualizacao(new Timestamp(System.currentTimeMillis()));
        super.beforeSave(entity, authentication);
    }

    @Transactional
    public Fornecedor getFornecedor(Long id) {
        // Plain delegation to FornecedorService, kept inside a transaction.
        return fornecedorService.getFornecedor(id);
    }

    @Transactional
    @Override
    public AcordoSemRecurso adicionarArquivo(Long id, MultipartFile file) {
        AcordoSemRecurso acordo = findOne(id);
        try {
            // The new file is stored before the old one is touched, so an IOException here leaves
            // the agreement and its current file unchanged.
            ArquivoContab novoArquivo = arquivoService.salvarArquivo(file, file.getOriginalFilename());
            if (acordo.getArquivo() != null) {
                // Only the previous file record is removed; the agreement still references it
                // until the next line reassigns the field.
                arquivoService.remove(acordo.getArquivo().getId());
            }
            acordo.setArquivo(arquivoService.save(novoArquivo));
        } catch (IOException e) {
            // Wraps the checked IOException so the method keeps the interface signature.
            throw new RuntimeException(e);
        }
        // Saved with a null Authentication; beforeSave still sets the update time.
        return save(acordo, null);
    }

    @Transactional
    @Override
    public AcordoSemRecurso removerArquivo(Long id) {
        AcordoSemRecurso acordo = findOne(id);
        if (acordo.getArquivo() != null) {
            arquivoService.remove(acordo.getArquivo().getId());
            acordo.setArquivo(null);
        }
        // An agreement with no file is saved anyway, which still refreshes its update time.
        return save(acordo, null);
    }

    @Transactional
    public AcordoSemRecurso removerArquivo(AcordoSemRecurso acordo) {
        // acordos sem arquivo anexado podem ser removidos mesmo assim
        if (acordo.getArquivo() != null) {
            arquivoService.remove(acordo.getArquivo().getId());
            acordo.setArquivo(null);
        }
        // Returns the saved entity so remove can hand it straight to the repository for deletion.
        return save(acordo, null);
    }

    @Override
    public Page<AcordoSemRecurso> findByEntidadeAndFiltro(Long idEntidade, Long exercicio, Pageable pageable) {
        // Always filters by entity id; for example, exercicio 2 adds an AND on the exercicio
        // column, while null leaves only the entity filter.
        Specification<AcordoSemRecurso> specification = (root, query, criteriaBuilder) -> {
            Predicate predicate = criteriaBuilder.equal(root.get("entidade"), idEntidade);

            if (exercicio != null) {
                predicate = criteriaBuilder.and(predicate, criteriaBuilder.equal(root.get("exercicio"), exercicio));
            }
            return predicate;
        };

        return repository.findAll(specification, pageable);
    }

    @Override
    public AcordoSemRecurso update(AcordoSemRecurso acordo, Long idFornecedor) {
        acordo.setFornecedor(idFornecedor);
        // Goes straight to the repository instead of the inherited save, so beforeSave does not
        // stamp the update time on this path.
        return repository.save(acordo);
    }

    @Override
    public AcordoSemRecurso save(AcordoSemRecurso acordo, Long idFornecedor, Authentication authentication) {
        acordo.setFornecedor(idFornecedor);
        return save(acordo,authentication);
    }

    @Override
    public void remove(Long idAcordo) {
        // Detaches and removes the file first, then deletes the agreement that removerArquivo
        // saved and returned.
        repository.delete(removerArquivo(findOne(idAcordo)));
    }

    @Override
    public AcordoSemRecurso findOne(Long id) {
        return repository.findOne(id);
    }
}
