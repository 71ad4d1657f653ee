/*
 * Four kinds of hand-typed statistic (monthly, gender, age, education) each get the same trio of
 * operations: save a list, update one record through the shared update helper, and find by entity
 * and exercise. Monthly ones can also be found by entity alone. When a method is called through
 * Spring's proxy, it runs in a transaction of transactionManagerProtocolo. The class default
 * allows writes, and each find narrows its own transaction to read-only.
 */
package br.com.ralronex.portaltransparencia.protocportal.service.impl;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicEscolaridade;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicGenero;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicIdade;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicMensal;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaEsicEscolaridadeRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaEsicGeneroRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaEsicIdadeRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaEsicMensalRepository;
import br.com.ralronex.portaltransparencia.protocportal.service.EstatisticaEsicManualService;

import java.util.List;

import javax.persistence.EntityNotFoundException;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.transaction.annotation.Transactional;

/**
 * The e-SIC statistics that the administration types in by hand, stored in the protocol database.
 * An update only changes a record that exists; an unknown id fails with EntityNotFoundException.
 */
@Transactional(transactionManager = "transactionManagerProtocolo")
public class EstatisticaEsicManualServiceImpl implements EstatisticaEsicManualService {

    /**
     * There is one repository per statistic kind, and each update method passes its own repository
     * to the generic helper.
     */
    private final EstatisticaEsicMensalRepository mensalRepository;
    private final EstatisticaEsicGeneroRepository generoRepository;
    private final EstatisticaEsicIdadeRepository idadeRepository;
    private final EstatisticaEsicEscolaridadeRepository escolaridadeRepository;

    /**
     * The four repositories are kept as given, and nothing here checks them for null.
     */
    public EstatisticaEsicManualServiceImpl(EstatisticaEsicMensalRepository mensalRepository,
                                            EstatisticaEsicGeneroRepository generoRepository,
                                            EstatisticaEsicIdadeRepository idadeRepository,
                                            EstatisticaEsicEscolaridadeRepository escolaridadeRepository) {
        this.mensalRepository = mensalRepository;
        this.generoRepository = generoRepository;
        this.idadeRepository = idadeRepository;
        this.escolaridadeRepository = escolaridadeRepository;
    }

    @Override
    public List<EstatisticaEsicMensal> saveMensal(List<EstatisticaEsicMensal> mensais) {
        // Unlike update, this makes no existence check. Each element goes to saveAll as it is, and
        // the repository decides whether it is inserted or merged over a row with the same id.
        return mensalRepository.saveAll(mensais);
    }

    @Override
    public EstatisticaEsicMensal updateMensal(EstatisticaEsicMensal mensal) {
        // Delegates to update, which refuses an id that is null or not stored.
        return update(mensalRepository, mensal);
    }

    /**
     * readOnly overrides the class-level read-write setting for this query only.
     */
    @Override
    @Transactional(transactionManager = "transactionManagerProtocolo", readOnly = true)
    public List<EstatisticaEsicMensal> findMensalByEntidadeAndExercicio(Long entidade, Long exercicio) {
        return mensalRepository.findByEntidadeAndExercicio(entidade, exercicio);
    }

    @Override
    @Transactional(transactionManager = "transactionManagerProtocolo", readOnly = true)
    public List<EstatisticaEsicMensal> findMensalByEntidade(Long entidade) {
        // Returns the entity's monthly rows for every exercise. The other kinds have no such
        // lookup.
        return mensalRepository.findByEntidade(entidade);
    }

    @Override
    public List<EstatisticaEsicGenero> saveGenero(List<EstatisticaEsicGenero> generos) {
        return generoRepository.saveAll(generos);
    }

    @Override
    public EstatisticaEsicGenero updateGenero(EstatisticaEsicGenero genero) {
        return update(generoRepository, genero);
    }

    @Override
    @Transactional(transactionManager = "transactionManagerProtocolo", readOnly = true)
    public List<EstatisticaEsicGenero> findGeneroByEntidadeAndExercicio(Long entidade, Long exercicio) {
        return generoRepository.findByEntidadeAndExercicio(entidade, exercicio);
    }

    @Override
    public List<EstatisticaEsicIdade> saveIdade(List<EstatisticaEsicIdade> idades) {
        return idadeRepository.saveAll(idades);
    }

    @Override
    public EstatisticaEsicIdade updateIdade(EstatisticaEsicIdade idade) {
        return update(idadeRepository, idade);
    }

    @Override
    @Transactional(transactionManager = "transactionManagerProtocolo", readOnly = true)
    public List<EstatisticaEsicIdade> findIdadeByEntidadeAndExercicio(Long entidade, Long exercicio) {
        return idadeRepository.findByEntidadeAndExercicio(entidade, exercicio);
    }

    @Override
    public List<EstatisticaEsicEscolaridade> saveEscolaridade(List<EstatisticaEsicEscolaridade> escolaridades) {
        return escolaridadeRepository.saveAll(escolaridades);
    }

    @Override
    public EstatisticaEsicEscolaridade updateEscolaridade(EstatisticaEsicEscolaridade escolaridade) {
        return update(escolaridadeRepository, escolaridade);
    }

    @Override
    @Transactional(transactionManager = "transactionManagerProtocolo", readOnly = true)
    public List<EstatisticaEsicEscolaridade> findEscolaridadeByEntidadeAndExercicio(Long entidade, Long exercicio) {
        return escolaridadeRepository.findByEntidadeAndExercicio(entidade, exercicio);
    }

    /**
     * Shared by the four update methods. It works for any entity whose id is a Long and whose
     * repository is keyed by Long.
     */
    private static <T extends EloEntity<Long>> T update(JpaRepository<T, Long> repository, T estatistica) {
        // The null test comes first so that existsById never gets a null id, which Spring Data
        // rejects with IllegalArgumentException. A null id therefore ends in
        // EntityNotFoundException, like an unknown one.
        if (estatistica.getId() == null || !repository.existsById(estatistica.getId())) {
            // For example, id 42 gives "Estatística 42 não encontrada.", and a null id gives
            // "Estatística null não encontrada."
            throw new EntityNotFoundException(String.format("Estatística %s não encontrada.", estatistica.getId()));
        }
        // The record is known to exist at this point, so save writes the given state. The instance
        // it returns is what callers get, and it may not be the argument itself.
        return repository.save(estatistica);
    }
}
