/*
 * Glossary service that adds entity-scoped queries and writes to the read-only base service. Each
 * call goes straight to the injected repository. Only save and delete are marked transactional.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.service.support.ReadOnlyService;
import br.com.ralronex.portaltransparencia.admportal.domain.Glossario;
import br.com.ralronex.portaltransparencia.admportal.domain.GlossarioPK;
import br.com.ralronex.portaltransparencia.admportal.repository.GlossarioRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GlossarioService extends ReadOnlyService<Glossario, GlossarioPK> {

  private final GlossarioRepository glossarioRepository;

  @Autowired
  public GlossarioService(GlossarioRepository glossarioRepository) {
    this.glossarioRepository = glossarioRepository;
  }

  /**
   * Returns an unpaged list. The repository query is narrower than findByIdEntidade because it
   * also requires the entry to be active.
   */
  public List<Glossario> findGlossario(Long entidade) {
    return glossarioRepository.findByIdEntidadeAndAtivoTrue(entidade);
  }

  public Page<Glossario> findByIdEntidade(Long entidade, Pageable pageable) {
    return glossarioRepository.findByIdEntidade(entidade, pageable);
  }
  
  /**
   * The repository's return value may be a different instance from the argument, so callers should
   * keep the returned object.
   */
  @Transactional
  public Glossario save(Glossario glossario) {
    return glossarioRepository.save(glossario);
  }

  /**
   * Removal runs in its own transaction, just as save does.
   */
  @Transactional
  public void delete(Glossario glossario) {
    glossarioRepository.delete(glossario);
  }
}
