/*
 * Serves active-debt queries. Before most queries it writes visibility flags from portal
 * parameters into the shared params object, then sends the query to the repository or to
 * DividaAtivaSmtServiceImpl. The backend is chosen by comparing the general data-source parameter
 * with "1", and that parameter is looked up through PortalParametroService on each call. Totals
 * come only from the repository path, through a cache handler that is created lazily. When the
 * source is not the repository, or the cache has no value, totals are an empty DTO.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.cache.DividaContribuinteCacheHandler;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaContribuinteDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.DividaAtivaRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindDividaAtivaParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.DividaAtivaService;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;

import java.util.List;
import java.util.Optional;

import lombok.SneakyThrows;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class DividaAtivaServiceImpl implements DividaAtivaService {

  /**
   * Any other parameter value sends the query to the SMT service, and so does an unset one (read
   * as an empty string).
   */
  private static final String FONTE_DADOS_AISE = "1";

  private final DividaAtivaRepository repository;
  private final PortalParametroService portalParametroService;
  private final DividaAtivaSmtServiceImpl dividaAtivaSmtService;

  /**
   * Created at most once, in findValorTotalDividasAtivas. It is volatile so that a thread that
   * sees a non-null reference also sees a fully built handler.
   */
  private volatile DividaContribuinteCacheHandler dividaContribuinteCacheHandler;

  public DividaAtivaServiceImpl(final DividaAtivaRepository repository,
      final PortalParametroService portalParametroService,
      final DividaAtivaSmtServiceImpl dividaAtivaSmtService) {
    this.repository = repository;
    this.portalParametroService = portalParametroService;
    this.dividaAtivaSmtService = dividaAtivaSmtService;
  }

  @Override
  public Page<DividaAtivaDTO> findDividasAtivas(final FindDividaAtivaParams params,
      final Pageable pageable) {
    // The flags must be set first because both backends read them from the same params object.
    aplicaParametrosVisibilidade(params);
    return isFonteDadosAise() ? repository.findDividasAtivas(params, pageable)
        : dividaAtivaSmtService.findDividasAtivas(params, pageable);
  }

  @Override
  public List<DividaAtivaDTO> findDividasAtivasConteudo(final FindDividaAtivaParams params,
      final Pageable pageable) {
    aplicaParametrosVisibilidade(params);
    return isFonteDadosAise() ? repository.findDividasAtivasConteudo(params, pageable)
        : dividaAtivaSmtService.findDividasAtivas(params, paginacaoSmt(pageable)).getContent();
  }

  private static Pageable paginacaoSmt(final Pageable pageable) {
    // Example: Pageable.unpaged() becomes PageRequest.of(0, Integer.MAX_VALUE). A paged request,
    // such as page 2 with size 20, is passed through unchanged.
    return pageable.isPaged() ? pageable : PageRequest.of(0, Integer.MAX_VALUE);
  }

  @Override
  public long countDividasAtivas(final FindDividaAtivaParams params) {
    aplicaParametrosVisibilidade(params);
    return isFonteDadosAise() ? repository.countDividasAtivas(params)
        : dividaAtivaSmtService.findDividasAtivas(params, Pageable.ofSize(1)).getTotalElements();
  }

  private void aplicaParametrosVisibilidade(final FindDividaAtivaParams params) {
    // The CPF/CNPJ and name flags are looked up for the request's accounting entity and exercise.
    // The somenteAjuizado flag below uses a general parameter that does not depend on either.
    params.setShowCpfCnpjCompleto(SimNao.toBoolean(
        getShowCpfCnpjCompleto(params.getEntidadeContabil(), params.getExercicio()),
        Boolean.FALSE));
    params.setShowNomeCompleto(SimNao.toBoolean(
        getShowNomeCompleto(params.getEntidadeContabil(), params.getExercicio()), Boolean.FALSE));

    params.setSomenteAjuizado(SimNao.toBoolean(getSomenteAjuizado(), Boolean.FALSE));
  }

  @Override
  public List<DividaAtivaContribuinteDTO> findDividasAtivasContribuinte(
      final FindDividaAtivaParams params) {
    // Unlike listings and counts, contributor search sets only the two display flags. It leaves
    // somenteAjuizado as the caller set it.
    params.setShowCpfCnpjCompleto(SimNao.toBoolean(
        getShowCpfCnpjCompleto(params.getEntidadeContabil(), params.getExercicio()),
        Boolean.FALSE));
    params.setShowNomeCompleto(SimNao.toBoolean(
        getShowNomeCompleto(params.getEntidadeContabil(), params.getExercicio()), Boolean.FALSE));
    if (isFonteDadosAise()) {
      return repository.findDividasAtivasContribuinte(params);
    } else {
      return dividaAtivaSmtService.findDividasAtivasContribuinte(params);
    }
  }

  /**
   * Verifica pelo parâmetro geral de fonte de dados se a dívida ativa vem do Aise.
   *
   * @return Boolean true se o parâmetro for igual a {@link #FONTE_DADOS_AISE}
   */
  @VisibleForTesting
  protected Boolean isFonteDadosAise() {
    final String parametroFonteDados =
        portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
            Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_DIVIDAATIVA_FONTE_DE_DADOS);
    // A missing parameter is treated as an empty string, so null gives false and routes to the SMT
    // service.
    return Strings.nullToEmpty(parametroFonteDados).equals(FONTE_DADOS_AISE);
  }

  /**
   * Lê o parâmetro geral que indica se somente dívidas ajuizadas devem ser exibidas.
   *
   * @return String valor do parâmetro, vazio se não configurado
   */
  @VisibleForTesting
  protected String getSomenteAjuizado() {
    final String parametroSomenteAjuizado =
        portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
            Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_DIVIDA_ATIVA_SOMENTE_AJUIZADO);
    return Strings.nullToEmpty(parametroSomenteAjuizado);
  }

  private String getShowCpfCnpjCompleto(final Long entidadeContabil, final Long exercicio) {
    final String parametroCpfCnpjCompleto =
        portalParametroService.getPortalParametroValor(entidadeContabil, exercicio,
            Parametros.PARAM_DIVIDA_ATIVA_CPFCNPJ_COMPLETO);
    return Strings.nullToEmpty(parametroCpfCnpjCompleto);
  }

  private String getShowNomeCompleto(final Long entidadeContabil, final Long exercicio) {
    final String parametroNomeCompleto =
        portalParametroService.getPortalParametroValor(entidadeContabil, exercicio,
            Parametros.PARAM_DIVIDA_ATIVA_NOME_COMPLETO);
    return Strings.nullToEmpty(parametroNomeCompleto);
  }

  @Override
  @SneakyThrows
  public DividaAtivaContribuinteDTO findValorTotalDividasAtivas(final FindDividaAtivaParams params) {
    // Only the two display flags are applied here, the same as in contributor search.
    setShowingParams(params);
    if (isFonteDadosAise()) {
      // Double-checked locking. The outer check avoids the lock once the handler exists. The inner
      // check stops two threads that both saw null from each building a handler.
      if (dividaContribuinteCacheHandler == null) {
        synchronized (this) {
          if (dividaContribuinteCacheHandler == null) {
            dividaContribuinteCacheHandler =
                new DividaContribuinteCacheHandler(repository::findValorTotalDividasAtivas);
          }
        }
      }
      // The handler wraps repository::findValorTotalDividasAtivas and is queried with params. An
      // empty Optional falls through to the blank DTO below.
      Optional<DividaAtivaContribuinteDTO> total =
          dividaContribuinteCacheHandler.getCache().get(params);
      if (total.isPresent()) {
        return total.get();
      }
    }
    // Reached both for the SMT source and for an empty cache result, so callers get an empty DTO
    // rather than null.
    return new DividaAtivaContribuinteDTO();
  }

  /**
   * Repeats the first two steps of aplicaParametrosVisibilidade, without somenteAjuizado.
   */
  private void setShowingParams(final FindDividaAtivaParams params) {
    params.setShowCpfCnpjCompleto(SimNao.toBoolean(
        getShowCpfCnpjCompleto(params.getEntidadeContabil(), params.getExercicio()),
        Boolean.FALSE));
    params.setShowNomeCompleto(SimNao.toBoolean(
        getShowNomeCompleto(params.getEntidadeContabil(), params.getExercicio()), Boolean.FALSE));
  }
}
