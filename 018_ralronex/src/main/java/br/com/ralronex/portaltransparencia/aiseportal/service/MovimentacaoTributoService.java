/*
 * Wraps a Feign client for tax-movement data. findMovimentacoes fetches a page and masks each
 * CPF/CNPJ in place. The classification, summary and total lookups pass the client's results
 * straight through. findMovimentacoesExport reuses findMovimentacoes, so exported rows carry the
 * same masking. It rewraps the result as a Spring Page and hands it, with the entity name from
 * EntidadeContabilidadeService, to the shared BaseExport. All three collaborators are
 * constructor-injected final fields.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;
import br.com.ralronex.tributos.client.feign.MovimentacaoTributoFeignClient;
import br.com.ralronex.tributos.dto.ClassificacaoReceitaResponseDTO;
import br.com.ralronex.tributos.dto.MovimentacaoTributoDTO;
import br.com.ralronex.tributos.dto.ResumoMovimentacaoTributoDTO;
import br.com.ralronex.tributos.dto.TotalResumoMovimentacaoTributoDTO;
import br.com.ralronex.tributos.params.MovimentacaoTributoParams;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.ModelAndView;

@Service
@RequiredArgsConstructor
public class MovimentacaoTributoService {

  private final MovimentacaoTributoFeignClient movimentacaoTributoFeignClient;

  private final EntidadeContabilidadeService entidadeContabilidadeService;

  private final BaseExport baseExport;

  /**
   * Returns the client's page object after changing its content DTOs in place. Every caller, the
   * export included, therefore sees masked CPF/CNPJ values.
   */
  public EloPage<MovimentacaoTributoDTO> findMovimentacoes(MovimentacaoTributoParams params,
      Pageable pageable) {
    EloPage<MovimentacaoTributoDTO> eloPage = movimentacaoTributoFeignClient.findMovimentacoes(
        params, pageable);
    eloPage.getContent().forEach(this::makeChangesOnMovimentacaoTributoDTO);
    return eloPage;
  }

  public List<ClassificacaoReceitaResponseDTO> findClassificacoes() {
    return movimentacaoTributoFeignClient.getClassificacoes();
  }

  /**
   * Unlike findMovimentacoes, these rows are returned without any masking.
   */
  public EloPage<ResumoMovimentacaoTributoDTO> findResumo(MovimentacaoTributoParams params,
      Pageable pageable) {
    return movimentacaoTributoFeignClient.getResumoCancelamentos(params, pageable);
  }

  public TotalResumoMovimentacaoTributoDTO findTotalResumo(MovimentacaoTributoParams params) {
    return movimentacaoTributoFeignClient.getTotalCancelamentos(params);
  }


  /**
   * Exports only the page described by pageable, not all matches. PageImpl keeps the client's
   * total, so page 0 of size 20 with 135 matches exports 20 rows that report a total of 135. The
   * title needs params.getTipoMovimentacaoTributo() to be non-null. The entity is resolved from
   * the entidade argument, not from params.
   */
  public ModelAndView findMovimentacoesExport(HttpServletRequest request,
      HttpServletResponse response, MovimentacaoTributoParams params,
      Long entidade, String exportType, Pageable pageable) throws Throwable {
    EloPage<MovimentacaoTributoDTO> eloPage = findMovimentacoes(params, pageable);
    Page<MovimentacaoTributoDTO> page =
        new PageImpl<>(eloPage.getContent(), pageable, eloPage.getTotalElements());

    Entidade entidadeObj = entidadeContabilidadeService.getEntidadeSelecionada(entidade);
    ReportParam<MovimentacaoTributoDTO> reportParam = new ReportParam<>();
    reportParam.setNomeEntidade(entidadeObj.getNome());
    reportParam.setReportTitle(
        "Renúncia de Receitas - " + params.getTipoMovimentacaoTributo().getDescricao());
    reportParam.setClazzDTO(MovimentacaoTributoDTO.class);
    reportParam.setHeaderFields("Data,CPF/CNPJ,Contribuinte,Espécie,Justificativa,Valor");
    reportParam.setFields("dataSituacao,cpfCnpj,contribuinte,especie,justificativa,valor");
    // Six columns, matched by position with the header labels and field names.
    float[] fieldsPerc = {1f, 1.2f, 1.8f, 1.4f, 2.6f, .8f};
    reportParam.setWidthsFieldsPerc(fieldsPerc);
    int[] fieldTab = {100, 10, 50, 20, 20, 100};
    reportParam.setWidthsFieldsTab(fieldTab);
    reportParam.setPage(page);
    reportParam.setFontSize(6);
    reportParam.setRequest(request);
    reportParam.setResponse(response);
    reportParam.setReportType(exportType);

    return baseExport.toExport(reportParam);
  }

  /**
   * Replaces the raw document number with the result of MaskFormatterUtils.configMaskCnpjCpf. This
   * is the only change made to each DTO.
   */
  private void makeChangesOnMovimentacaoTributoDTO(MovimentacaoTributoDTO movimentacaoTributoDTO) {
    movimentacaoTributoDTO.setCpfCnpj(
        MaskFormatterUtils.configMaskCnpjCpf(movimentacaoTributoDTO.getCpfCnpj()));
  }
}
