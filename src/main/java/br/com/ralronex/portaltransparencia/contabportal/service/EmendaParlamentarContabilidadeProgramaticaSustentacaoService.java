/*
 * Answers the programatica lookups from ProgramaticaRepository. Each method builds a new
 * ProgramaticaParams and sets entidade and exercicio, adding orgao or elemento for the two
 * narrower queries. It then hands the params to one repository query and returns that list as is.
 * No sorting is applied here, so the order is the repository's, unlike the Oxy implementation,
 * which sorts by code.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ProgramaticaRepository;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class EmendaParlamentarContabilidadeProgramaticaSustentacaoService implements EmendaParlamentarContabilidadeProgramaticaService {

  private final ProgramaticaRepository programaticaRepository;

  @Override
  public List<ProgramaticaFilterDTO> findOrgaos(final Long entidade, final Long exercicio) {
    // A fresh params object per call keeps criteria from one request out of the next; orgao and
    // elemento are set only by the methods that take them.
    final var params = new ProgramaticaParams();
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    return programaticaRepository.orgao(params);
  }

  @Override
  public List<ProgramaticaFilterDTO> findUnidades(final Long entidade, final Long exercicio, final String orgao) {
    final var params = new ProgramaticaParams();
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    // Setting orgao is the only step that differs from findOrgaos besides the repository query
    // that is called.
    params.setOrgao(orgao);
    return programaticaRepository.unidade(params);
  }

  @Override
  public List<ProgramaticaFilterDTO> findFuncoes(final Long entidade, final Long exercicio) {
    final var params = new ProgramaticaParams();
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    return programaticaRepository.funcao(params);
  }

  @Override
  public List<ProgramaticaFilterDTO> findSubfuncoes(final Long entidade, final Long exercicio) {
    final var params = new ProgramaticaParams();
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    // Maps to the repository's subFuncao query.
    return programaticaRepository.subFuncao(params);
  }

  @Override
  public List<ProgramaticaFilterDTO> findProgramas(final Long entidade, final Long exercicio) {
    final var params = new ProgramaticaParams();
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    return programaticaRepository.programa(params);
  }

  @Override
  public List<ProgramaticaFilterDTO> findProjetos(final Long entidade, final Long exercicio) {
    final var params = new ProgramaticaParams();
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    return programaticaRepository.projeto(params);
  }

  @Override
  public List<ProgramaticaFilterDTO> findElementos(final Long entidade, final Long exercicio) {
    final var params = new ProgramaticaParams();
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    return programaticaRepository.elemento(params);
  }

  @Override
  public List<ProgramaticaFilterDTO> findDespesas(final Long entidade, final Long exercicio, final String elemento) {
    final var params = new ProgramaticaParams();
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    // elemento is set only here, and the despesas list comes from the repository's desdobramento
    // query.
    params.setElemento(elemento);
    return programaticaRepository.desdobramento(params);
  }

  @Override
  public List<ProgramaticaFilterDTO> findFontes(final Long entidade, final Long exercicio) {
    final var params = new ProgramaticaParams();
    params.setEntidade(entidade);
    params.setExercicio(exercicio);
    // Fontes come from the fonteRecurso query, with only entidade and exercicio set.
    return programaticaRepository.fonteRecurso(params);
  }
}
