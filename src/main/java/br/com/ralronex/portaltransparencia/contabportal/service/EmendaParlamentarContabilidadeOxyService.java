/*
 * Serves emenda parlamentar data for the portal by delegating to two Feign clients: the portal
 * client for single records, lookup lists, per-sphere searches, totals and licitacoes, and the
 * movimentacao client for movements. The municipal, federal and estadual searches forward
 * entidade, exercicio, an RSQL filter built from the params and the pageable to the remote call.
 * The movement, beneficiary and licitacao endpoints instead load a full list, shape it in memory
 * and pass it with the pageable to paginate. Both beneficiary lists come from the
 * destinacoesRecursos of the record that findOneDTO returns, so each of those calls repeats that
 * remote lookup.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import static br.com.ralronex.portaltransparencia.utils.PageableListUtils.paginate;
import static java.util.Comparator.comparing;
import static java.util.Objects.nonNull;
import static java.util.Optional.ofNullable;
import static java.util.stream.Collectors.toCollection;

import br.com.ralronex.contabilidade.client.EmendaParlamentarMovimentacaoFeignClient;
import br.com.ralronex.contabilidade.client.EmendaParlamentarPortalFeignClient;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarDestinacaoRecursoDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarLicitacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalTotalDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EntidadesBeneficiadasDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LocalidadesBeneficiadasDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class EmendaParlamentarContabilidadeOxyService implements EmendaParlamentarContabilidadeService {
  private final EmendaParlamentarPortalFeignClient feignClient;
  private final EmendaParlamentarMovimentacaoFeignClient movimentacaoFeignClient;

  @Override
  public EmendaParlamentarPortalDTO findOne(final Long entidade, final Long exercicio, final Long id) {
    return feignClient.findOneDTO(entidade, exercicio, id);
  }

  @Override
  public List<EnumCodigoDescricaoDTO<Long>> getTiposTransferencias() {
    return feignClient.getTiposTransferencias();
  }

  @Override
  public List<EnumCodigoDescricaoDTO<Long>> getTiposOrigens() {
    return feignClient.getTiposOrigens();
  }

  @Override
  public Page<EmendaParlamentarPortalListDTO> getMunicipais(final EmendaParlamentarContabilidadeListParams params, final Pageable pageable) {
    // Only the municipal search and totals use getRsqlFilterByEsferaMunicipal; the federal and
    // estadual ones use getRsqlFilter, so a filter change must go to the matching builder.
    return feignClient.getMunicipaisBySearch(params.entidade(), params.exercicio(), params.getRsqlFilterByEsferaMunicipal(), pageable);
  }

  @Override
  public EmendaParlamentarPortalTotalDTO getMunicipaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
    return feignClient.getMunicipaisTotalBySearch(params.entidade(), params.exercicio(), params.getRsqlFilterByEsferaMunicipal());
  }

  @Override
  public Page<EmendaParlamentarPortalListDTO> getFederais(final EmendaParlamentarContabilidadeListParams params, final Pageable pageable) {
    return feignClient.getFederaisBySearch(params.entidade(), params.exercicio(), params.getRsqlFilter(), pageable);
  }

  @Override
  public EmendaParlamentarPortalTotalDTO getFederaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
    return feignClient.getFederaisTotalBySearch(params.entidade(), params.exercicio(), params.getRsqlFilter());
  }

  @Override
  public Page<EmendaParlamentarPortalListDTO> getEstaduais(final EmendaParlamentarContabilidadeListParams params, final Pageable pageable) {
    return feignClient.getEstaduaisBySearch(params.entidade(), params.exercicio(), params.getRsqlFilter(), pageable);
  }

  @Override
  public EmendaParlamentarPortalTotalDTO getEstaduaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
    return feignClient.getEstaduaisTotalBySearch(params.entidade(), params.exercicio(), params.getRsqlFilter());
  }

  @Override
  public Page<EmpenhoMovimentacaoDTO> getMovimentacoes(final Long idEmenda, Long entidade, Long exercicio, final Pageable pageable) {
    // Only idEmenda reaches the movimentacao client; entidade and exercicio are in the signature
    // but are not passed on. Movements without an idEventoLancamento are dropped. The rest are
    // ordered newest data first and, on equal data, by rotina descending, so two movements on the
    // same day with rotina 3 and 1 come out as 3 then 1. The whole list is sorted before paginate
    // receives it, so the order holds across pages.
    final var movimentacoes = movimentacaoFeignClient.getMovimentacoes(idEmenda)
        .stream()
        .filter(movimentacao -> nonNull(movimentacao.getIdEventoLancamento()))
        .sorted(
          comparing(EmpenhoMovimentacaoDTO::getData).reversed()
            .thenComparing(comparing(EmpenhoMovimentacaoDTO::getRotina).reversed())
        )
        .toList();
    return paginate(movimentacoes, pageable);
  }

  @Override
  public Page<EntidadesBeneficiadasDTO> getEntidadesBeneficiadas(final Long idEmenda, Long entidade, Long exercicio, final Pageable pageable) {
    // Names come from each destinacao's entidadeExecutora. Null and blank names are dropped, and
    // duplicates are removed by exact string equality while keeping the first-seen order. For
    // example, ["A", null, " ", "A", "B"] yields A and B, but "A" and "A " would both remain.
    final var entidades = getDestinacoesRecursos(entidade, exercicio, idEmenda)
      .stream()
      .map(EmendaParlamentarDestinacaoRecursoDTO::entidadeExecutora)
      .filter(nome -> nonNull(nome) && !nome.isBlank())
      .distinct()
      .map(nome -> EntidadesBeneficiadasDTO.builder().descricao(nome).build())
      .collect(toCollection(ArrayList::new));
    return paginate(entidades, pageable);
  }

  @Override
  public Page<LocalidadesBeneficiadasDTO> getLocalidadesBeneficiadas(final Long idEmenda, Long entidade, Long exercicio, final Pageable pageable) {
    // Same pipeline as getEntidadesBeneficiadas, keyed on localidadeBeneficiada.
    final var localidades = getDestinacoesRecursos(entidade, exercicio, idEmenda)
      .stream()
      .map(EmendaParlamentarDestinacaoRecursoDTO::localidadeBeneficiada)
      .filter(localidade -> nonNull(localidade) && !localidade.isBlank())
      .distinct()
      .map(localidade -> LocalidadesBeneficiadasDTO.builder().descricao(localidade).build())
      .collect(toCollection(ArrayList::new));
    return paginate(localidades, pageable);
  }

  @Override
  public Page<EmendaParlamentarLicitacaoDTO> getLicitacoes(final Long idEmenda, final Long entidade, final Long exercicio, final Pageable pageable) {
    // The client's list goes to paginate as returned, keeping the remote order.
    final var lista = feignClient.getLicitacoes(entidade, exercicio, idEmenda);
    return paginate(lista, pageable);
  }

  /**
   * Takes (entidade, exercicio, idEmenda), unlike the public methods, which take idEmenda first. A
   * null record or a null destinacoesRecursos both end as an empty immutable list, so the
   * beneficiary methods return an empty page.
   */
  private List<EmendaParlamentarDestinacaoRecursoDTO> getDestinacoesRecursos(final Long entidade, final Long exercicio, final Long idEmenda) {
    return ofNullable(feignClient.findOneDTO(entidade, exercicio, idEmenda))
      .map(EmendaParlamentarPortalDTO::destinacoesRecursos)
      .orElseGet(List::of);
  }
}
