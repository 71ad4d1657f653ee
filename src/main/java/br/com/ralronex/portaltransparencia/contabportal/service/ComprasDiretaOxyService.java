/*
 * Lists suppliers with compras diretas, and their totals, by calling EmpenhoFeignClient, and flags
 * every request with onlyComprasDireta set to TRUE. Both calls share an RSQL search built from the
 * optional nome and cnpjCpf filters. The listing also translates the Spring sort into the client's
 * format.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.EmpenhoFeignClient;
import br.com.ralronex.contabilidade.client.dto.EmpenhoTotalDTO;
import br.com.ralronex.contabilidade.client.dto.FornecedorMovimentacaoDTO;
import br.com.ralronex.contabilidade.client.params.EmpenhoParamsDTO;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaFornecedorDTO;
import br.com.ralronex.portaltransparencia.contabportal.utils.EmpenhoOxyUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.ComprasDiretaParams;

import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class ComprasDiretaOxyService implements ComprasDiretaService  {
    private final EmpenhoFeignClient empenhoFeignClient;
    @Override
    public Page<ComprasDiretaFornecedorDTO> getFornecedores(Pageable pageable, ComprasDiretaParams params) {
        EloPage<FornecedorMovimentacaoDTO> fornecedores = empenhoFeignClient.findAllFornecedoresByRsqlWithMovimento(
                params.getEntidade(),
                params.getExercicio(),
                buildSearch(params),
                EmpenhoOxyUtils.translateSortToOxy(pageable),
                EmpenhoParamsDTO.builder().onlyComprasDireta(Boolean.TRUE).build());

       // Rewrapped with the caller's pageable and the remote total, mapping each
       // FornecedorMovimentacaoDTO into a ComprasDiretaFornecedorDTO.
       return new PageImpl<>(fornecedores.getContent().stream().map(ComprasDiretaFornecedorDTO::new).collect(Collectors.toList()), pageable, fornecedores.getTotalElements());
    }

    @Override
    public ComprasDiretaFornecedorDTO getFornecedoresTotais(ComprasDiretaParams params) {
        // The totals call receives no entidade or exercicio here, only the search and the compras
        // diretas flag.
        EmpenhoTotalDTO empenhoTotalDTO = empenhoFeignClient.getTotal(buildSearch(params), EmpenhoParamsDTO.builder().onlyComprasDireta(Boolean.TRUE).build());
        return new ComprasDiretaFornecedorDTO(empenhoTotalDTO);
    }

    private String buildSearch(ComprasDiretaParams params) {
        StringBuilder rsql = new StringBuilder();
        // Applied first so that the length check below can tell whether a nome clause was written.
        EmpenhoOxyUtils.applyFilter(rsql,  params.getNome(), "credor.nome=='*%s*'");

        // The cnpjCpf pattern gets a leading semicolon, the RSQL AND separator, only when a clause
        // already exists, so the search never starts with a separator.
        if (rsql.length() > 0) {
            EmpenhoOxyUtils.applyFilter(rsql,  params.getCnpjCpf(), ";credor.cnpjCpf=='*%s*'");
        } else
            EmpenhoOxyUtils.applyFilter(rsql,  params.getCnpjCpf(), "credor.cnpjCpf=='*%s*'");

        // The result is an empty string when neither applyFilter call appends anything.
        return rsql.toString();
    }

}
