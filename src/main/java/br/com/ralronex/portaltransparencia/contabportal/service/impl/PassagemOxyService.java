/*
 * Reads passage records for the portal through the remote diaria client and converts them into the
 * portal's own DTOs. Each method makes one client call and then converts every item it gets back.
 * findPassagens also builds a search string from the request filters and wraps the converted items
 * in a new page that keeps the client's total count. The injected client is the only state, so the
 * methods can be called in any order.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.contabilidade.client.DiariaFeignClient;
import br.com.ralronex.contabilidade.client.enums.TipoPassagem;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaMovimentacaoPassagensDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.PassagemService;
import br.com.ralronex.portaltransparencia.contabportal.utils.DiariaOxyUtils;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class PassagemOxyService implements PassagemService {

    private final DiariaFeignClient diariaFeignClient;

    /**
     * Passed unchanged to DiariaOxyUtils.buildSearch on every listing; what it selects is decided
     * inside that helper.
     */
    private static final String ADIANTAMENTO = "2";

    @Override
    public List<EnumCodigoDescricaoDTO<Long>> getTiposPassagem() {
        // Each passage type becomes a code/description pair, in the order the client returns them.
        List<TipoPassagem> tiposPassagem = diariaFeignClient.findTiposPassagem();
        return tiposPassagem.stream()
                .map(tipoPassagem -> new EnumCodigoDescricaoDTO<>(tipoPassagem.getValue(), tipoPassagem.getDescricao()))
                .collect(Collectors.toList());
    }

    @Override
    public Page<DiariaMovimentacaoPassagensDTO> findPassagens(FindPessoalParams findPessoalParams, Pageable pageable) {
        // The ";" separator and the FALSE flag are passed through as they stand; a null result is
        // replaced by an empty string below, so the client always receives a non-null search.
        String search = DiariaOxyUtils.buildSearch(findPessoalParams, ";", ADIANTAMENTO, Boolean.FALSE);

        EloPage<br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoPassagensDTO> passagens = diariaFeignClient.findPassagens(
                Optional.ofNullable(search).orElse(""), findPessoalParams.getExercicio(), findPessoalParams.getEntidade(), pageable
        );

        List<DiariaMovimentacaoPassagensDTO> diariaMovimentacaoPassagens = passagens.getContent().stream()
                .map(DiariaMovimentacaoPassagensDTO::new)
                .collect(Collectors.toList());

        // The page is rebuilt from the caller's pageable and the client's total, so page numbers
        // and counts match the remote result even though the content was converted here.
        return new PageImpl<>(diariaMovimentacaoPassagens, pageable, passagens.getTotalElements());
    }

    @Override
    public Optional<DiariaMovimentacaoPassagensDTO> findPassagem(FindPessoalParams filter) {
        // When the client returns null, the result is an empty Optional rather than a DTO built
        // from null.
        return Optional.ofNullable(diariaFeignClient.findDiariaById(filter.getIdAdiantamento()))
                .map(DiariaMovimentacaoPassagensDTO::new);
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams findPessoalParams) {
        // The attachment lookup uses only idAdiantamento from the params; the other filter fields
        // are ignored here.
        return diariaFeignClient.findAnexosDiaria(findPessoalParams.getIdAdiantamento())
                .stream()
                .map(ArquivoPessoalDTO::new)
                .collect(Collectors.toList());
    }

}
