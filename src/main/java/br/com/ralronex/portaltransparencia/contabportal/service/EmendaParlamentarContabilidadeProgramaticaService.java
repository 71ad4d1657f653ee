/*
 * Declares the lookups behind the programatica filters, each returning ProgramaticaFilterDTO
 * entries for one entidade and exercicio. The Oxy implementation reads a Feign client; the
 * Sustentacao one reads ProgramaticaRepository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;

import java.util.List;

public interface EmendaParlamentarContabilidadeProgramaticaService {
  List<ProgramaticaFilterDTO> findOrgaos(Long entidade, Long exercicio);

  /**
   * orgao is forwarded by both implementations to their unidade query.
   */
  List<ProgramaticaFilterDTO> findUnidades(Long entidade, Long exercicio, String orgao);

  List<ProgramaticaFilterDTO> findFuncoes(Long entidade, Long exercicio);

  List<ProgramaticaFilterDTO> findSubfuncoes(Long entidade, Long exercicio);

  List<ProgramaticaFilterDTO> findProgramas(Long entidade, Long exercicio);

  List<ProgramaticaFilterDTO> findProjetos(Long entidade, Long exercicio);

  List<ProgramaticaFilterDTO> findElementos(Long entidade, Long exercicio);

  /**
   * elemento is forwarded by both implementations to their despesa query.
   */
  List<ProgramaticaFilterDTO> findDespesas(Long entidade, Long exercicio, String elemento);

  List<ProgramaticaFilterDTO> findFontes(Long entidade, Long exercicio);
}
