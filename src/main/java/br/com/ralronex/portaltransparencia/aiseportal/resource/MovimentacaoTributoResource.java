/*
 * Exposes MovimentacaoTributoDTO queries from MovimentacaoTributoService without reading any
 * request headers; filters come only from query parameters bound into a validated
 * MovimentacaoTributoParams. Detailed movements and their summary come back as EloPage pages, and
 * the summary total comes back as a single DTO. The classification list takes no input. The report
 * endpoint hands all its inputs to the service, which builds the export.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.aiseportal.service.MovimentacaoTributoService;
import br.com.ralronex.tributos.dto.ClassificacaoReceitaResponseDTO;
import br.com.ralronex.tributos.dto.MovimentacaoTributoDTO;
import br.com.ralronex.tributos.dto.ResumoMovimentacaoTributoDTO;
import br.com.ralronex.tributos.dto.TotalResumoMovimentacaoTributoDTO;
import br.com.ralronex.tributos.params.MovimentacaoTributoParams;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/movimentacao-tributo")
@RequiredArgsConstructor
public class MovimentacaoTributoResource {
    private final MovimentacaoTributoService movimentacaoTributoService;

    @GetMapping
    public ResponseEntity<EloPage<MovimentacaoTributoDTO>> findMovimentacoes(
            @Valid MovimentacaoTributoParams params,
            Pageable pageable) {
        return ResponseEntity.ok(movimentacaoTributoService.findMovimentacoes(params, pageable));
    }

    @GetMapping(value = "/classificacoes")
    public ResponseEntity<List<ClassificacaoReceitaResponseDTO>> findClassificacoes() {
        return ResponseEntity.ok(movimentacaoTributoService.findClassificacoes());
    }

    @GetMapping(value = "/resumo")
    public ResponseEntity<EloPage<ResumoMovimentacaoTributoDTO>> findResumo(
            @Valid MovimentacaoTributoParams params,
            Pageable pageable) {
        return ResponseEntity.ok(movimentacaoTributoService.findResumo(params, pageable));
    }

    /**
     * This endpoint takes the same filters as the other queries but receives no Pageable, so the
     * service is given nothing to page by.
     */
    @GetMapping(value = "/total-resumo")
    public ResponseEntity<TotalResumoMovimentacaoTributoDTO> findTotal(
            @Valid MovimentacaoTributoParams params) {
        return ResponseEntity.ok(movimentacaoTributoService.findTotalResumo(params));
    }

    /**
     * entidade and exportType are plain, unannotated parameters, so Spring binds them from query
     * parameters of the same names and leaves them null when absent; the service receives them
     * together with the client's Pageable.
     */
    @GetMapping(value = "/report")
    public ModelAndView findMovimentacoesExport(HttpServletRequest request, HttpServletResponse response,
                                                @Valid MovimentacaoTributoParams params, Long entidade, String exportType, Pageable pageable)
            throws Throwable {
        return movimentacaoTributoService.findMovimentacoesExport(request, response, params, entidade, exportType,
                pageable);
    }
}
