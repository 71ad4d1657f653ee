/*
 * Serves suppliers with amounts still to pay by calling the remote commitment (empenho) service
 * through a Feign client. Both methods build the same RSQL search from the name and CNPJ/CPF
 * filters. Both also send a params object with onlyAPagar set for the chosen entity and year. The
 * paged listing converts each supplier movement into a FornecedorAPagarDTO and keeps the remote
 * total count, while the totals method wraps the single total DTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.EmpenhoFeignClient;
import br.com.ralronex.contabilidade.client.dto.EmpenhoTotalDTO;
import br.com.ralronex.contabilidade.client.dto.FornecedorMovimentacaoDTO;
import br.com.ralronex.contabilidade.client.params.EmpenhoParamsDTO;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.FornecedorAPagarDTO;
import br.com.ralronex.portaltransparencia.contabportal.utils.EmpenhoOxyUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.FornecedorAPagarParams;

import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class FornecedorAPagarOxyService implements FornecedorAPagarService {

    private final EmpenhoFeignClient empenhoFeignClient;

    @Override
    public Page<FornecedorAPagarDTO> getFornecedoresAPagar(Pageable pageable, FornecedorAPagarParams params) {
        // EmpenhoOxyUtils translates the sort into the remote service's format; entity and year
        // travel both as call arguments and inside the params object.
        EloPage<FornecedorMovimentacaoDTO> fornecedores = empenhoFeignClient
                .findAllFornecedoresByRsqlWithMovimento(
                        params.getEntidade(),
                        params.getExercicio(),
                        buildSearch(params),
                        EmpenhoOxyUtils.translateSortToOxy(pageable),
                        EmpenhoParamsDTO.builder()
                                .onlyAPagar(true)
                                .entidade(params.getEntidade())
                                .exercicio(params.getExercicio())
                                .build()
                );

        // The page is rebuilt around the caller's pageable with the remote total, so page counts
        // reflect every match, not only the rows in this page.
        return new PageImpl<>(
                fornecedores.getContent().stream().map(FornecedorAPagarDTO::new).collect(Collectors.toList()),
                pageable,
                fornecedores.getTotalElements()
        );
    }

    @Override
    public FornecedorAPagarDTO getFornecedoresAPagarTotais(FornecedorAPagarParams params) {
        EmpenhoTotalDTO empenhoTotalDTO =
                empenhoFeignClient.getTotal(
                        buildSearch(params),
                        EmpenhoParamsDTO.builder()
                                .onlyAPagar(true)
                                .entidade(params.getEntidade())
                                .exercicio(params.getExercicio())
                                .build()
                );

        return new FornecedorAPagarDTO(empenhoTotalDTO);
    }

    private String buildSearch(FornecedorAPagarParams params) {
        StringBuilder rsql = new StringBuilder();
        // The name clause is written first. When it adds nothing the builder is still empty, so
        // the CNPJ/CPF clause is written without the leading ';' that RSQL uses for AND.
        EmpenhoOxyUtils.applyFilter(rsql, params.getNome(), "credor.nome=='*%s*'");

        if (rsql.length() > 0) {
            EmpenhoOxyUtils.applyFilter(rsql, params.getCnpjCpf(), ";credor.cnpjCpf=='*%s*'");
        } else {
            EmpenhoOxyUtils.applyFilter(rsql, params.getCnpjCpf(), "credor.cnpjCpf=='*%s*'");
        }

        return rsql.toString();
    }
}
