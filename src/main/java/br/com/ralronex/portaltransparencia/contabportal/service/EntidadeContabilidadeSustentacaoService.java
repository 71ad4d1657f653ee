/*
 * Reads entities from the accounting repository and applies the hidden-entity ids and per-entity
 * portal flags supplied by EntidadeServiceUtils. getEntidades is the shared source: it excludes
 * hidden ids and sets registrado on each entity through RegistroService. The main-entity,
 * permitted-access and name lookups build on it. The remaining methods pass their arguments
 * straight to the repository or the utils.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.QEntidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.utils.EntidadeServiceUtils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

/**
 * Entities read from the accounting database. Entities that the configuration hides from the
 * portal are left out of the lists; the main entity is the one whose id equals its
 * entidadePrincipal, else the first one.
 */
@RequiredArgsConstructor
public class EntidadeContabilidadeSustentacaoService implements EntidadeContabilidadeService {

    private final EntidadeContabilidadeRepository entidadeRepository;
    private final RegistroService registroService;
    private final PortalParametroRepository portalParametroRepository;
    private final EntidadeServiceUtils entidadeUtils;

    @Override
    public Optional<Entidade> getEntidadePrincipal() {
        // Picks the first entity whose own id equals its entidadePrincipal, else the first listed
        // entity. For ids 3 and 5 where only 5 has entidadePrincipal 5, the result is 5. If
        // neither matches, the result is 3, and an empty list gives an empty Optional.
        List<Entidade> entidades = getEntidades();
        Optional<Entidade> entidadePrincipal = entidades
                .stream()
                .filter(e -> e.getId().equals(e.getEntidadePrincipal()))
                .findFirst();

        if (entidadePrincipal.isPresent()) {
            return entidadePrincipal;
        }

        return entidades.stream().findFirst();
    }

    @Override
    public String resolveWhereSQL(Long entidade) {
        return entidadeUtils.resolveWhereSQL(entidade);
    }

    @Override
    public Entidade getEntidadeSelecionada(Long idEntidade) {
        return findOne(idEntidade);
    }

    @Override
    public Boolean verificaRegistro(Entidade entidade) {
        // The code string passed to isValid is fixed here. getEntidades stores the result on each
        // entity as registrado.
        return registroService.isValid("34", entidade.getNome());
    }

    @Override
    public List<Entidade> getEntidades() {
        // Each call queries the repository again and checks registration once per returned entity,
        // so the cost grows with the number of enabled entities.
        List<Entidade> entidadesHabilitadas = Lists.newArrayList(entidadeRepository.findAll(
                QEntidade.entidade.id.notIn(entidadeUtils.idsEntidadesNaoHabilitadasPortal())));

        entidadesHabilitadas.forEach(e -> e.setRegistrado(verificaRegistro(e)));

        return entidadesHabilitadas;
    }

    /**
     * Without a login service in this mode every enabled entity is permitted; with
     * somenteHabilitados false the hidden ones come too.
     */
    @Override
    public List<Entidade> getEntidadesPermitidosAcesso(Boolean somenteHabilitados) {
        // Only Boolean.TRUE selects the filtered list. FALSE and null both return every repository
        // entity, including hidden ones, without setting registrado.
        return Boolean.TRUE.equals(somenteHabilitados) ? getEntidades() : Lists.newArrayList(entidadeRepository.findAll());
    }

    @Override
    public List<Entidade> findByNome(String nome) {
        // The nome argument is not used; the result is the same list as
        // getEntidadesPermitidosAcesso(TRUE).
        return getEntidadesPermitidosAcesso(Boolean.TRUE);
    }

    @Override
    public Entidade findOne(Long id) {
        return entidadeRepository.findOne(id);
    }

    @Override
    public Integer getTamanhoReceita(Long entidade, Long exercicio) {
        return entidadeRepository.getTamanhoReceita(entidade, exercicio);
    }

    @Override
    public String getUf(Long entidade) {
        return entidadeRepository.getUf(entidade);
    }

    @Override
    public String getNomeFundo(Long entidade, Long exercicio, String orgao, String unidade) {
        return entidadeRepository.getNomeFundo(entidade, exercicio, orgao, unidade);
    }

    @Override
    public String getCNPJFundo(Long entidade, Long exercicio, String orgao, String unidade) {
        return entidadeRepository.getCNPJFundo(entidade, exercicio, orgao, unidade);
    }

    @Override
    public String isHabilitadoAssinaturaPersonalizadaFundo(Long entidade, Long exercicio, String orgao, String unidade) {
        return entidadeRepository.isHabilitadoAssinaturaPersonalizadaFundo(entidade, exercicio, orgao, unidade);
    }

    @Override
    public boolean isHabilitadoPortal(Long entidade) {
        return entidadeUtils.isHabilitadoPortal(entidade);
    }

    @Override
    public List<Entidade> findAll() {
        // Unlike getEntidades, this keeps hidden entities and sets habilitadoPortal on each one,
        // with one utils call per entity, instead of setting registrado.
        return entidadeRepository
                .findAll()
                .stream()
                .peek(e -> e.setHabilitadoPortal(isHabilitadoPortal(e.getId())))
                .collect(Collectors.toList());
    }

    @Override
    public Optional<Entidade> getEntidadePrincipalToLog() {
        // Runs the same selection as getEntidadePrincipal, including the full getEntidades query
        // and its registration checks.
        return getEntidadePrincipal();
    }
}
