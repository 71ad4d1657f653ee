/*
 * Serves daily-allowance data from a remote client. It covers a paged listing, totals, a single
 * record with its attachments, and the list of objective types. The listing and the totals build
 * their search with DiariaOxyUtils.buildSearch, using the same separator and the DIARIA value. The
 * detail and attachment methods both call findDetalhesDiaria and treat a null reply as absent. Two
 * methods answer with empty lists without any remote call.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.DiariaFeignClient;
import br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoEmpenhoDTO;
import br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoValorDTO;
import br.com.ralronex.contabilidade.client.dto.ObjetivoDiariaDTO;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoObjetivoDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoSecretariaDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.utils.DiariaOxyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class DiariaOxyService implements DiariaService {

    private final DiariaFeignClient diariaFeignClient;

    /**
     * Passed to DiariaOxyUtils.buildSearch by both findDiarias and findTotalDiarias, so both
     * searches share the same value.
     */
    private static final String DIARIA = "1";

    @Override
    public Page<DiariaPessoalDTO> findDiarias(FindPessoalParams findPessoalParams, Pageable pageable) {
        // The search text and sort come from the params and the pageable; entidade and exercicio
        // are sent as separate arguments.
        EloPage<DiariaMovimentacaoEmpenhoDTO> diarias = diariaFeignClient.findDiariasWithHeaders(
            DiariaOxyUtils.buildSearch(findPessoalParams, ";", DIARIA),
            DiariaOxyUtils.buildSort(pageable),
            findPessoalParams.getEntidade(),
            findPessoalParams.getExercicio()
        );

        List<DiariaPessoalDTO> diariaPessoal = new ArrayList<>();
        diarias.getContent().forEach(diaria -> diariaPessoal.add(new DiariaPessoalDTO(diaria)));
        // Wrapping the converted rows with the caller's pageable and the remote total count keeps
        // page numbers and totals consistent with the full result.
        return new PageImpl<>(diariaPessoal, pageable, diarias.getTotalElements());
    }

    @Override
    public DiariaPessoalDTO findTotalDiarias(FindPessoalParams findPessoalParams) {
        // Unlike the listing, only the search text is sent; no sort, entidade or exercicio
        // arguments are passed separately.
        DiariaMovimentacaoValorDTO diariaValor = this.diariaFeignClient.findTotalDiarias(
            DiariaOxyUtils.buildSearch(findPessoalParams, ";", DIARIA)
        );

        DiariaPessoalDTO diaria = new DiariaPessoalDTO();
        diaria.setValorEmpenho(diariaValor.getValorEmpenho());
        // The remote valorTotal feeds valorDiarias; the other DiariaPessoalDTO fields stay at
        // their defaults.
        diaria.setValorDiarias(diariaValor.getValorTotal());
        diaria.setValorAnulado(diariaValor.getValorAnulado());
        return diaria;

    }

    @Override
    public Optional<DiariaPessoalDTO> findDiaria(FindPessoalParams findPessoalParams) {
        DiariaMovimentacaoEmpenhoDTO diaria = diariaFeignClient.findDetalhesDiaria(
            findPessoalParams.getEmpenho(),
            findPessoalParams.getExercicio(),
            findPessoalParams.getEntidade());

        // A null reply from the client becomes an empty Optional instead of an exception.
        return Optional.ofNullable(diaria).map(DiariaPessoalDTO::new);
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams findPessoalParams) {
        List<ArquivoPessoalDTO> anexos = new ArrayList<>();
        // Repeats the detail call made by findDiaria; a null detail or a null attachment list both
        // end as an empty result list.
        Optional.ofNullable(diariaFeignClient.findDetalhesDiaria(
                findPessoalParams.getEmpenho(),
                findPessoalParams.getExercicio(),
                findPessoalParams.getEntidade()
            ))
            .map(DiariaMovimentacaoEmpenhoDTO::getAnexos)
            .orElseGet(List::of)
            .forEach(diaria -> anexos.add(new ArquivoPessoalDTO(diaria)));

        return anexos;
    }

    @Override
    public List<TipoObjetivoDiariaDTO> getTiposObjetivoDiaria() {
        List<ObjetivoDiariaDTO> objetivosDiaria = this.diariaFeignClient.findObjetivosDiaria();
        List<TipoObjetivoDiariaDTO> tipoObjetivoDiaria = new ArrayList<>();
        objetivosDiaria.forEach(objetivo -> tipoObjetivoDiaria.add(new TipoObjetivoDiariaDTO(objetivo)));
        return tipoObjetivoDiaria;
    }

    @Override
    public List<TipoSecretariaDiariaDTO> getTiposSecretariaDiaria(FindPessoalParams params) {
        // No remote call is made; callers always get a new empty list.
        return new ArrayList<>();
    }

    @Override
    public List<DiariaPessoalDTO> findDiariasWithoutQuantidade(FindPessoalParams params) {
        return new ArrayList<>();
    }

}
