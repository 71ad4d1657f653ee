/*
 * Serves adiantamento lookups by querying the remote DiariaFeignClient and wrapping each returned
 * DiariaMovimentacaoEmpenhoDTO in an AdiantamentoPessoalDTO. The paged listing builds its search
 * with DiariaOxyUtils. The single lookup builds its own filter on empenho number and on a
 * tipoRetorno chosen by the reembolso flag. Totals, prestação de contas, arquivos and documentos
 * are answered locally without a remote call, as an empty DTO, an empty Optional or empty lists.
 * The client, supplied through the constructor, is the only state.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.DiariaFeignClient;
import br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoEmpenhoDTO;
import br.com.ralronex.contabilidade.client.enums.TipoRetorno;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DocumentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.utils.DiariaOxyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class AdiantamentoOxyService implements AdiantamentoService {

    private final DiariaFeignClient diariaFeignClient;

    /**
     * Passed as the last argument to DiariaOxyUtils.buildSearch in findAdiantamentos; the single
     * lookup does not use it.
     */
    private static final String ADIANTAMENTO = "2";

    @Override
    public Page<AdiantamentoPessoalDTO> findAdiantamentos(FindPessoalParams findPessoalParams, Pageable pageable) {
        // The caller's page request goes straight to the client, so the remote side does the
        // slicing and supplies the total count.
        EloPage<DiariaMovimentacaoEmpenhoDTO> adiantamentos = diariaFeignClient.encontrarEmpenhoAdiantamentoPortal(DiariaOxyUtils.buildSearch(findPessoalParams, ";", ADIANTAMENTO),
                findPessoalParams.getEntidade(),
                findPessoalParams.getExercicio(),
                pageable);
        List<AdiantamentoPessoalDTO> adiantamentoPessoal = new ArrayList<>();
        adiantamentos.getContent().forEach(adiantamento -> {
            adiantamentoPessoal.add(new AdiantamentoPessoalDTO(adiantamento));
        });

        // Rewrapped with the caller's pageable and the remote total, so page metadata matches the
        // remote query while only the element type changes.
        return new PageImpl<>(adiantamentoPessoal, pageable, adiantamentos.getTotalElements());
    }

    @Override
    public AdiantamentoPessoalDTO findTotalAdiantamentos(FindPessoalParams findPessoalParams) {
        return new AdiantamentoPessoalDTO();
    }

    @Override
    public Optional<AdiantamentoPessoalDTO> findAdiantamento(FindPessoalParams findPessoalParams) {
        // Asks for page 0 of size 1 and keeps the first hit, so an empty result gives
        // Optional.empty and any further matches are never fetched.
        return diariaFeignClient
                .encontrarEmpenhoAdiantamentoPortal(buildSearchAdiantamento(findPessoalParams),
                        findPessoalParams.getEntidade(),
                        findPessoalParams.getExercicio(),
                        PageRequest.of(0, 1))
                .getContent()
                .stream()
                .findFirst()
                .map(AdiantamentoPessoalDTO::new);
    }

    private String buildSearchAdiantamento(FindPessoalParams findPessoalParams) {
        // For example, empenho 123 without reembolso yields numeroEmpenho==123;tipoRetorno==
        // followed by the ADIANTAMENTO value; a null empenho is formatted as the text null.
        return String.format("numeroEmpenho==%s;tipoRetorno==%s",
                findPessoalParams.getEmpenho(),
                getTipoRetornoAdiantamento(findPessoalParams.getIsReembolso()));
    }

    private String getTipoRetornoAdiantamento(Boolean isReembolso) {
        // Null and FALSE both fall through to ADIANTAMENTO; only an explicit TRUE selects
        // EMPENHO_REEMBOLSO.
        if (Boolean.TRUE.equals(isReembolso)) {
            return TipoRetorno.EMPENHO_REEMBOLSO.getValue();
        }
        return TipoRetorno.ADIANTAMENTO.getValue();
    }

    @Override
    public Optional<AdiantamentoPessoalDTO> findPrestacaoContas(FindPessoalParams findPessoalParams) {
        return Optional.empty();
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams findPessoalParams) {
        return new ArrayList<>();
    }

    @Override
    public List<DocumentoPessoalDTO> findDocumentos(FindPessoalParams findPessoalParams) {
        return new ArrayList<>();
    }

}
