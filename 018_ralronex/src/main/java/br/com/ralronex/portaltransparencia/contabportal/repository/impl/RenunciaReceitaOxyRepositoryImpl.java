/*
 * Answers renúncia de receita queries by calling two Feign clients and adapting their results to
 * portal DTOs and pages. findRenuncias turns the requested modalidade into the remote code through
 * MODALIDADES_TO_OXY, fetches the whole list from the cadastros client and pages it locally.
 * findRenunciasDetalhes builds an RSQL filter string in getFiltrosDetalhes, adding receita code
 * patterns from TIPO_TRIBUTO_OXY and RECEITAS_BY_TIPO_TRIBUTO, and lets the realização client
 * return a single page. The lookup tables are immutable static maps, so no state changes between
 * calls.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.contabilidade.client.RealizacaoReceitaFeignClient;
import br.com.ralronex.orcamento.client.CadastrosFeignClient;
import br.com.ralronex.orcamento.client.dto.RenunciaReceitaDetalhadaDTO;
import br.com.ralronex.orcamento.client.dto.TipoOperacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDetalhesDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.RenunciaReceitaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.RenunciaReceitaParams;
import br.com.ralronex.portaltransparencia.utils.PageableListUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor
public class RenunciaReceitaOxyRepositoryImpl implements RenunciaReceitaRepository {

    private final CadastrosFeignClient cadastrosFeignClient;

    private final RealizacaoReceitaFeignClient realizacaoReceitaFeignClient;

    /**
     * Request codes 10 to 50 become 1 to 5, and 60 becomes 999; any other code, DEFAULT_MODALIDADE
     * included, has no entry.
     */
    private static final Map<Long, Long> MODALIDADES_TO_OXY = Map.of(
        10L, 1L,
        20L, 2L,
        30L, 3L,
        40L, 4L,
        50L, 5L,
        60L, 999L
    );

    /**
     * Keys are matched exactly, including case and accents, so a description like "iptu" finds
     * nothing.
     */
    private static final Map<String, Long> TIPO_TRIBUTO_OXY = Map.of(
        "IPTU", 1L,
        "INSS", 2L,
        "ITBI", 3L,
        "CONTRIBUIÇÃO DE MELHORIA", 4L,
        "TAXAS", 5L,
        "OUTROS TRIBUTOS", 6L,
        "COSIP", 7L,
        "IMPUGNAÇÕES/IMPOSIÇÕES", 8L
    );

    /**
     * DEFAULT_MODALIDADE is not a key of MODALIDADES_TO_OXY, so it ends up as a null modalidade;
     * the other constants repeat values of TIPO_TRIBUTO_OXY so they can serve as keys below.
     */
    private static final Long DEFAULT_MODALIDADE = 0L;
    private static final Long INSS = 2L;
    private static final Long CONTRIBUICAO_MELHORIA = 4L;
    private static final Long OUTROS_TRIBUTOS = 6L;
    private static final Long TAXAS = 5L;
    private static final Long COSIP = 7L;
    private static final Long ITBI = 3L;
    private static final Long EXERCICIO_BASE = 2022L;
    private static final Long IPTU = 1L;
    // Receita code pattern per tributo: TRUE before EXERCICIO_BASE, FALSE from it on
    private static final Map<Long, Map<Boolean, String>> RECEITAS_BY_TIPO_TRIBUTO = Map.of(
        IPTU, Map.of(true, "1118011*", false, "111250*"),
        ITBI, Map.of(true, "1118014*", false, "111253*"),
        INSS, Map.of(true, "1118023*", false, "1114511*"),
        CONTRIBUICAO_MELHORIA, Map.of(true, "113*", false, "113*"),
        TAXAS, Map.of(true, "112*", false, "112*"),
        COSIP, Map.of(true, "124*", false, "124*")
    );

    @Override
    public Page<RenunciaReceitaDTO> findRenuncias(final RenunciaReceitaParams params, final Pageable pageable) {
        // With no modalidade description the code is 0 even if tipoModalidadeOxy is set, and a
        // description without a code also gives 0. Example: a description present with code 30
        // gives 30 here, then 3 below.
        final Long transientModalidade = Optional.ofNullable(params.getDescTipoModalidade())
            .flatMap(desc -> Optional.ofNullable(params.getTipoModalidadeOxy()))
            .orElse(DEFAULT_MODALIDADE);
        final Long modalidade = getModalidadeToOxy(transientModalidade);
        // A missing tributo description is passed on as an empty string; setorBeneficiario and
        // compensacao become null when absent.
        final Long tipoTributo = params.getTipoTributo(params.getDescTipoTributo().orElse(""));
        final String setorBeneficiario = params.getSetorBeneficiario().orElse(null);
        final String compensacao = params.getCompensacao().orElse(null);

        // exercicio and entidade are read with get() and no presence check, so both must be set;
        // the whole result for the exercício is fetched before paging.
        final List<RenunciaReceitaDTO> renuncias = cadastrosFeignClient.findAllRenunciasReceitasByExercicio(
            tipoTributo, modalidade, setorBeneficiario, params.getExercicio().get(), compensacao, params.getEntidade().get()
        ).stream().map(RenunciaReceitaDTO::toPortalDTO).toList();
        // The returned list is cut to the requested page, and its size is used as the total.
        return PageableListUtils.paginateInOrder(renuncias, pageable);
    }

    @Override
    public Page<RenunciaReceitaDetalhesDTO> findRenunciasDetalhes(final RenunciaReceitaParams params, final Pageable pageable) {
        // Both are optional: a null receita adds no codigo condition, and a null tipo falls back
        // to the default tipoOperacaoReceita list.
        final Long tipoReceita = params.getIdTipoOperacaoReceita().orElse(null);
        final String receita = params.getReceita().orElse(null);

        final StringBuilder rsqlSearch = new StringBuilder();
        // The tributo description is required and must be a key in TIPO_TRIBUTO_OXY. A code with
        // no entry in RECEITAS_BY_TIPO_TRIBUTO adds no receita pattern to the filter.
        getFiltrosDetalhes(
            params.getEntidade().get(),
            params.getExercicio().get(),
            receita,
            tipoReceita,
            TIPO_TRIBUTO_OXY.get(params.getDescTipoTributo().get()),
            rsqlSearch
        );

        // Page number and size go to the client together with the filter and the unchanged date
        // range.
        final List<RenunciaReceitaDetalhadaDTO> renunciasToPortalDTO = realizacaoReceitaFeignClient.findRenunciasRealizacoesPortal(
            rsqlSearch.toString(),
            params.getDataInicio(),
            params.getDataFim(),
            pageable.getPageNumber(),
            pageable.getPageSize()
        );

        final List<RenunciaReceitaDetalhesDTO> renuncias = renunciasToPortalDTO.stream().map(RenunciaReceitaDetalhesDTO::toDTO).toList();
        // The client answers one page and no total: a full page counts one row more, so a next
        // page is offered.
        return new PageImpl<>(renuncias, pageable, pageable.getOffset() + renuncias.size()
            + (renuncias.size() == pageable.getPageSize() ? 1 : 0));
    }

    @Override
    public TipoOperacaoReceitaDTO[] findTipoOperacaoReceita() {
        // toArray with a zero-length array allocates one of the right size, so an empty list
        // yields an empty array.
        final List<TipoOperacaoReceitaDTO> tipos = cadastrosFeignClient.findAllTipoOperacaoreceita();
        return tipos.toArray(new TipoOperacaoReceitaDTO[0]);
    }

    /**
     * getOrDefault with a null default acts as a plain get, so unknown codes such as 0 give null;
     * findRenuncias never passes null, which a Map.of map would reject.
     */
    public Long getModalidadeToOxy(Long modalidade) {
        return MODALIDADES_TO_OXY.getOrDefault(modalidade, null);
    }
    
    /**
     * Writes the whole filter into filterBuilder. Example: entidade 5, exercício 2021, receita
     * 1112, IPTU and no tipo give entidade.id==5 and exercicio==2021 and codigo=="1112*" and
     * codigo==1118011* and tipoOperacaoReceita.id=in=(2, 3, 4, 99).
     */
    private void getFiltrosDetalhes(
        final Long entidade,
        final Long exercicio,
        final String receita,
        final Long tipoOperacaoReceita,
        final Long tipoTributo,
        final StringBuilder filterBuilder
    ) {
        filterBuilder.append("entidade.id==").append(entidade).append(" and exercicio==").append(exercicio);

        // The user's receita gets a trailing wildcard and is quoted, while the table patterns
        // below are appended unquoted; the codigo conditions are joined with and, so a row must
        // match both.
        Optional.ofNullable(receita).ifPresent(r -> filterBuilder.append(" and codigo==").append(quoteRsqlArgument(r + '*')));
        // Example for IPTU: exercício 2021 picks 1118011*, and 2022 picks 111250*.
        Optional.ofNullable(RECEITAS_BY_TIPO_TRIBUTO.get(tipoTributo)).ifPresent(padroes -> filterBuilder
            .append(" and codigo==").append(padroes.get(exercicio < EXERCICIO_BASE)));

        final StringBuilder filtro = new StringBuilder();
        // A given tipo becomes a one-element list; otherwise the fixed list is used.
        if (Optional.ofNullable(tipoOperacaoReceita).isPresent()) {
            filtro.append('(').append(tipoOperacaoReceita).append(')');
        } else {
            filtro.append("(2, 3, 4, 99)");
        }
        filterBuilder.append(" and tipoOperacaoReceita.id=in=").append(filtro);
    }

    private static String quoteRsqlArgument(final String value) {
        // Backslashes are escaped before quotes so that the backslash added for a quote is not
        // doubled again. Example: ab"c becomes "ab\"c".
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
