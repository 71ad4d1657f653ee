/*
 * Serves renúncia-de-receita records as JSON pages and as an exported report. The two list
 * endpoints copy entidade and exercicio into the bound RenunciaReceitaParams before calling
 * RenunciaReceitaService. The report endpoint builds a ReportParam that reuses the same
 * findRenuncias query through a page supplier and hands it to BaseExport. EntidadeComprasService
 * is used only to put the entity's name on the report.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.orcamento.client.dto.TipoOperacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.EntidadeComprasDTO;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.EntidadeComprasService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDetalhesDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.RenunciaReceitaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.RenunciaReceitaService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/contab/renuncia-receitas")
public class RenunciaReceitaResource {

    private final RenunciaReceitaService renunciaReceitaService;
    private final EntidadeComprasService entidadeComprasService;
    private final BaseExport baseExport;

    public RenunciaReceitaResource(RenunciaReceitaService renunciaReceitaService, EntidadeComprasService entidadeComprasService, BaseExport baseExport) {
        this.renunciaReceitaService = renunciaReceitaService;
        this.entidadeComprasService = entidadeComprasService;
        this.baseExport = baseExport;
    }

    /**
     * Listing endpoint whose entidade and exercicio come from optional query parameters. They are
     * written over whatever binding put into params, so a missing parameter leaves null there
     * before the service sees it.
     */
    @GetMapping
    public ResponseEntity<Page<RenunciaReceitaDTO>> findRenuncias(@RequestParam(value = "entidade", required = false) Long entidade,
                                                                  @RequestParam(value = "exercicio", required = false) Long exercicio,
                                                                  @Valid RenunciaReceitaParams params,
                                                                  Pageable pageable) {

        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        return ResponseEntity.ok(renunciaReceitaService.findRenuncias(params, pageable));
    }

    /**
     * Same flow as findRenuncias, but entidade and exercicio come from optional request headers. A
     * header that is absent sets null in params even if the query string carried the value.
     */
    @GetMapping("/detalhes")
    public ResponseEntity<Page<RenunciaReceitaDetalhesDTO>> findRenunciasDetalhes(@RequestHeader(value = "entidade", required = false) Long entidade,
                                                                                  @RequestHeader(value = "exercicio", required = false) Long exercicio,
                                                                                  @Valid RenunciaReceitaParams params,
                                                                                  Pageable pageable) {

        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        return ResponseEntity.ok(renunciaReceitaService.findRenunciasDetalhes(params, pageable));
    }

    /**
     * Passes the service's array of operation types through unchanged, with no params or paging.
     */
    @GetMapping("/tipoOperacaoReceita")
    public ResponseEntity<TipoOperacaoReceitaDTO[]> getTipoOperacaoReceita() {
        return ResponseEntity.ok(renunciaReceitaService.findTipoOperacaoReceita());
    }

    @GetMapping("/report")
    public ModelAndView exportRenuncias(HttpServletRequest request,
                                        HttpServletResponse response,
                                        @Valid RenunciaReceitaParams params,
                                        Pageable pageable) throws Throwable {

        // The export needs entidade and exercicio in params, and both are read with get(). An
        // empty value throws before any report work starts.
        EntidadeComprasDTO entidadeCompras = entidadeComprasService.findOne(params.getEntidade().get());
        ReportParam<RenunciaReceitaDTO> reportParam = new ReportParam<>();

        // An unknown entidade only leaves the entity name off the report; it does not stop the
        // export.
        if (Objects.nonNull(entidadeCompras)) {
            reportParam.setNomeEntidade(entidadeCompras.getNome());
        }
        reportParam.setReportTitle("Listagem das Renúncias de Receita");
        reportParam.setClazzDTO(RenunciaReceitaDTO.class);
        // The last three columns are consecutive years starting at exercicio. For exercicio E the
        // headers read E, E+1 and E+2, matching the fields valorUm, valorDois and valorTres.
        Long valor1 = params.getExercicio().get();
        Long valor2 = valor1 + 1;
        Long valor3 = valor2 + 1;
        reportParam.setHeaderFields("Espécie,Tipo,Setor/Programa/Beneficiário,Medida, Fundamento Legal, Leis Atos," + valor1.toString() +
                "," + valor2.toString() + "," + valor3.toString());
        reportParam.setFields("descTipoTributo,descTipoModalidade,setorBeneficiario,compensacao,descfundamentolegal,idleis_atos,valorUm,valorDois,valorTres");
        // Nine widths, one per field in the same order. The tab widths are the percentage weights
        // times 100; for example, 2.0 for setorBeneficiario becomes 200.
        float[] fieldsPerc = {0.6F, 1F, 2.0F, 1F, 1F, 0.6F, 0.8F, 0.8F, 0.8F};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {60, 100, 200, 100, 100, 60, 80, 80, 80};
        reportParam.setWidthsFieldsTab(fieldTab);
        // Instead of a ready page, the exporter gets a function that reruns findRenuncias with the
        // captured params for any page request, starting from the request's pageable.
        reportParam.setPageSupplier(pageRequest -> renunciaReceitaService.findRenuncias(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8F);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());
        return baseExport.toExport(reportParam);
    }
}
