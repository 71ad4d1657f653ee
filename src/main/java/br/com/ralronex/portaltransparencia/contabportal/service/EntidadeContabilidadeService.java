package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;

import java.util.List;
import java.util.Optional;

/**
 * Entities (public bodies) that the portal shows: the main one, the one selected by a request, and
 * the lists of enabled and permitted entities.
 */
public interface EntidadeContabilidadeService {

    Optional<Entidade> getEntidadePrincipal();

    String resolveWhereSQL(Long entidade);

    Entidade getEntidadeSelecionada(Long idEntidade);

    Boolean verificaRegistro(Entidade entidade);

    List<Entidade> getEntidades();

    List<Entidade> getEntidadesPermitidosAcesso(Boolean somenteHabilitados);

    List<Entidade> findByNome(String nome);

    Entidade findOne(Long id);

    Integer getTamanhoReceita(Long entidade, Long exercicio);

    String getUf(Long entidade);

    String getNomeFundo(Long entidade, Long exercicio, String orgao, String unidade);

    String getCNPJFundo(Long entidade, Long exercicio, String orgao, String unidade);

    String isHabilitadoAssinaturaPersonalizadaFundo(Long entidade, Long exercicio, String orgao, String unidade);

    boolean isHabilitadoPortal(Long entidade);

    List<Entidade> findAll();

    Optional<Entidade> getEntidadePrincipalToLog();
}
