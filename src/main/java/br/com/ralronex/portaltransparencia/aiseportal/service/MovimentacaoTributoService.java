/*
 * Serves MovimentacaoTributoDTO listings, summaries and classifications by forwarding each request
 * to the tributos client. Only findMovimentacoes post-processes its result, by masking the cpfCnpj
 * of each row; the other lookups return the client's answer unchanged. The export builds a
 * ReportParam whose page supplier calls back into findMovimentacoes, so every exported page is
 * fetched and masked the same way as the on-screen listing.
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
     * Fetches one page from the client and overwrites cpfCnpj on each DTO in place, then returns
     * that same page object, so both the listing and the export supplier see masked values.
     */
    public EloPage<MovimentacaoTributoDTO> findMovimentacoes(MovimentacaoTributoParams params, Pageable pageable) {
        var page = movimentacaoTributoFeignClient.findMovimentacoes(params, pageable);
        page.getContent().forEach(this::makeChangesOnMovimentacaoTributoDTO);
        return page;
    }

    public List<ClassificacaoReceitaResponseDTO> findClassificacoes() {
        return movimentacaoTributoFeignClient.getClassificacoes();
    }

    /**
     * findResumo and findTotalResumo forward the params unchanged to the client's
     * getResumoCancelamentos and getTotalCancelamentos.
     */
    public EloPage<ResumoMovimentacaoTributoDTO> findResumo(MovimentacaoTributoParams params, Pageable pageable) {
        return movimentacaoTributoFeignClient.getResumoCancelamentos(params, pageable);
    }

    public TotalResumoMovimentacaoTributoDTO findTotalResumo(MovimentacaoTributoParams params) {
        return movimentacaoTributoFeignClient.getTotalCancelamentos(params);
    }

    
    /**
     * Assembles the report description and hands it to BaseExport, which returns the ModelAndView.
     * exportType is passed through as the report type, and pageable is passed as the initial page.
     */
    public ModelAndView findMovimentacoesExport(HttpServletRequest request,
                                                HttpServletResponse response,
                                                MovimentacaoTributoParams params,
                                                Long entidade,
                                                String exportType,
                                                Pageable pageable) throws Throwable {
        var entidadeObj = entidadeContabilidadeService.getEntidadeSelecionada(entidade);
        var reportParam = new ReportParam<MovimentacaoTributoDTO>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        // The title needs params to carry a tipoMovimentacaoTributo; if
        // getTipoMovimentacaoTributo() returns null, this line throws a NullPointerException
        // before any export starts.
        reportParam.setReportTitle("Renúncia de Receitas - " + params.getTipoMovimentacaoTributo().getDescricao());
        reportParam.setClazzDTO(MovimentacaoTributoDTO.class);
        // Header labels and field names are matched by position. Both lists and the two width
        // arrays below each have six entries, so adding a column means extending all four
        // together.
        reportParam.setHeaderFields("Data,CPF/CNPJ,Contribuinte,Espécie,Justificativa,Valor");
        reportParam.setFields("dataSituacao,cpfCnpj,contribuinte,especie,justificativa,valor");
        // Justificativa gets the largest value, 2.6, and valor the smallest, 0.8.
        float[] fieldsPerc = {1f, 1.2F, 1.8f, 1.4F, 2.6F, 0.8f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {100, 10, 50, 20, 20, 100};
        reportParam.setWidthsFieldsTab(fieldTab);
        // The supplier reuses findMovimentacoes so the masking applies. It then wraps the EloPage
        // content in a Spring PageImpl that carries the requested pageable and the client's total
        // element count.
        reportParam.setPageSupplier(pageRequest -> {
            var eloPage = findMovimentacoes(params, pageRequest);
            return new PageImpl<>(eloPage.getContent(), pageRequest, eloPage.getTotalElements());
        });
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);
        return baseExport.toExport(reportParam);
    }

    /**
     * Replaces the DTO's cpfCnpj with the value returned by MaskFormatterUtils.configMaskCnpjCpf.
     */
    private void makeChangesOnMovimentacaoTributoDTO(MovimentacaoTributoDTO movimentacaoTributoDTO) {
        movimentacaoTributoDTO.setCpfCnpj(MaskFormatterUtils.configMaskCnpjCpf(movimentacaoTributoDTO.getCpfCnpj()));
    }

}
