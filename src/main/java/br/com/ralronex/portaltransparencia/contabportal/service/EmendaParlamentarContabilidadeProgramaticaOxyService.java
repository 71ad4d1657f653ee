/*
 * Builds the programatica filter options (orgaos, unidades, funcoes, subfuncoes, programas,
 * projetos, elementos, despesas, fontes) from the programatica Feign client. Each method fetches
 * one typed list and passes it to mapAndSort with a code getter and a description getter.
 * mapAndSort turns each item into a ProgramaticaFilterDTO of code and description, ordered by
 * code. Only findUnidades and findDespesas pass anything beyond entidade and exercicio to the
 * remote query: orgao and elemento respectively.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import static br.com.ralronex.portaltransparencia.contabportal.domain.enums.NivelDespesa.ELEMENTO;
import static java.util.Comparator.comparing;

import br.com.ralronex.contabilidade.client.EmendaParlamentarPortalProgramaticaFeignClient;
import br.com.ralronex.contabilidade.client.dto.DespesaDTO;
import br.com.ralronex.contabilidade.client.dto.FonteRecursoDTO;
import br.com.ralronex.contabilidade.client.dto.FuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.ProgramaDTO;
import br.com.ralronex.contabilidade.client.dto.ProjetoAtividadeDTO;
import br.com.ralronex.contabilidade.client.dto.SubfuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.UnidadeDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;

import java.util.List;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class EmendaParlamentarContabilidadeProgramaticaOxyService implements EmendaParlamentarContabilidadeProgramaticaService {

  private final EmendaParlamentarPortalProgramaticaFeignClient feignClient;

  @Override
  public List<ProgramaticaFilterDTO> findOrgaos(final Long entidade, final Long exercicio) {
    return mapAndSort(feignClient.findProgramaticaOrgao(entidade, exercicio), UnidadeDTO::getCodigo, UnidadeDTO::getDescricao);
  }

  @Override
  public List<ProgramaticaFilterDTO> findUnidades(final Long entidade, final Long exercicio, final String orgao) {
    return mapAndSort(feignClient.findProgramaticaUnidade(entidade, exercicio, orgao), UnidadeDTO::getCodigo, UnidadeDTO::getDescricao);
  }

  @Override
  public List<ProgramaticaFilterDTO> findFuncoes(final Long entidade, final Long exercicio) {
    return mapAndSort(feignClient.findProgramaticaFuncao(entidade, exercicio), FuncaoDTO::getCodigo, FuncaoDTO::getDescricao);
  }

  @Override
  public List<ProgramaticaFilterDTO> findSubfuncoes(final Long entidade, final Long exercicio) {
    return mapAndSort(feignClient.findProgramaticaSubfuncao(entidade, exercicio), SubfuncaoDTO::getCodigo, SubfuncaoDTO::getDescricao);
  }

  @Override
  public List<ProgramaticaFilterDTO> findProgramas(final Long entidade, final Long exercicio) {
    return mapAndSort(feignClient.findProgramaticaPrograma(entidade, exercicio), ProgramaDTO::getCodigo, ProgramaDTO::getDescricao);
  }

  @Override
  public List<ProgramaticaFilterDTO> findProjetos(final Long entidade, final Long exercicio) {
    return mapAndSort(feignClient.findProgramaticaProjeto(entidade, exercicio), ProjetoAtividadeDTO::getCodigo, ProjetoAtividadeDTO::getDescricao);
  }

  @Override
  public List<ProgramaticaFilterDTO> findElementos(final Long entidade, final Long exercicio) {
    // Unlike findDespesas, which uses getCodigo, elementos take their code from getCodigoDespesa
    // at the ELEMENTO nivel. The same lambda drives both the sorting and the code stored in each
    // DTO.
    return mapAndSort(feignClient.findProgramaticaElementoDespesa(entidade, exercicio), obj -> obj.getCodigoDespesa(ELEMENTO.getNivel()), DespesaDTO::getDescricao);
  }

  @Override
  public List<ProgramaticaFilterDTO> findDespesas(final Long entidade, final Long exercicio, final String elemento) {
    return mapAndSort(feignClient.findDespesas(entidade, exercicio, elemento), DespesaDTO::getCodigo, DespesaDTO::getDescricao);
  }

  @Override
  public List<ProgramaticaFilterDTO> findFontes(final Long entidade, final Long exercicio) {
    return mapAndSort(feignClient.findFontes(entidade, exercicio), FonteRecursoDTO::getCodigo, FonteRecursoDTO::getDescricao);
  }

  /**
   * Sorting runs before mapping and uses the same extractor that later fills the code, so the
   * output is ordered by the DTO's code. Codes compare as strings, so codes 2, 10 and 1 come out
   * as "1", "10", "2". Each extractor is applied again during mapping. An empty source gives an
   * empty, unmodifiable list.
   */
  private <T> List<ProgramaticaFilterDTO> mapAndSort(final List<T> source, final Function<T, String> codigoExtractor, final Function<T, String> descricaoExtractor) {
    return source.stream()
      .sorted(comparing(codigoExtractor))
      .map(obj -> new ProgramaticaFilterDTO(codigoExtractor.apply(obj), descricaoExtractor.apply(obj)))
      .toList();
  }
}
