/*
 * Serves the same asset (patrimônio) queries as the JPA implementation, but through the remote
 * BemClient. Portal params are converted into the client's types with toOxy, getIdOxy or
 * toOxyPatrimonioObject, and the results are mapped back into the portal DTOs. Pages are rebuilt
 * around the client's total count. Disposal operations are always fetched in full and filtered
 * here by portal codes, which two private helpers translate into the client's values.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.core.rsql.RsqlUtils;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioBemOxy;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioBemOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioEmpenhoPortalDTO;
import br.com.ralronex.patrimonio.client.BemClient;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioBem;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioDetalheDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioMedidaImovelDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioTipoDominioImovelDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.mapper.PatrimonioBemOxyToPatrimonioBemDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PatrimonioParams;
import br.com.ralronex.portaltransparencia.contabportal.service.PatrimonioBemService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public class PatrimonioBemServiceOxyImpl implements PatrimonioBemService {

    private final BemClient client;

    public PatrimonioBemServiceOxyImpl(BemClient client) {
        this.client = client;
    }

    @Override
    public Page<PatrimonioBemDTO> findByEntidade(Long entidade, String search, Pageable pageable) {
        StringBuilder searchBuilder = new StringBuilder();
        // Same shape as the JPA version, but with the client's field names and a boolean flag. For
        // example, entidade 5 with no search sends " entidade==5 and baixado==false".
        searchBuilder.append(" entidade==");
        searchBuilder.append(entidade);
        searchBuilder.append(" and baixado==false");
        if (search != null) {
            // Parsed alone first, so a search with unbalanced parentheses is refused instead of
            // closing the group.
            RsqlUtils.parse(search);
            searchBuilder.append(" and (");
            searchBuilder.append(search);
            searchBuilder.append(")");
        }
        // The caller's sort is replaced by ascending tipo then numeroTombamento for the client
        // request.
        PageRequest pageRequest = PageRequest.of(
                pageable.getPageNumber(),
                pageable.getPageSize(),
                Sort.Direction.ASC, "tipo", "numeroTombamento");

        EloPage<PatrimonioBemOxy> clientResponse = client.findAll(searchBuilder.toString(), pageRequest);

        PatrimonioBemOxyToPatrimonioBemDTO converter = new PatrimonioBemOxyToPatrimonioBemDTO();
        List<PatrimonioBemDTO> responseMappedToPortalEntity = clientResponse.getContent().stream().map(converter::convert).collect(Collectors.toList());
        for (PatrimonioBemDTO patrimonioBemDTO : responseMappedToPortalEntity) {
            if ("M".equals(patrimonioBemDTO.getTipo()))
                patrimonioBemDTO.setDisplayTipoPatrimonio("Móvel");
            else {
                patrimonioBemDTO.setDisplayTipoPatrimonio(patrimonioBemDTO.getTipo());
            }
        }

        // The returned page keeps the caller's pageable, including its original sort, while the
        // total comes from the client.
        return new PageImpl<>(responseMappedToPortalEntity, pageable, clientResponse.getTotalElements());
    }

    @Override
    public Page<PatrimonioBemDTO> getListPatrimonioBem(Pageable pageable, PatrimonioParams params) {
        // Params go out through toOxy and each result is mapped with PatrimonioBemDTO.fromOxy; the
        // caller's pageable goes to the client unchanged.
        EloPage<PatrimonioBemOxyDTO> clientResponse = client.getListPatrimonioBem(params.toOxy(), pageable);

        List<PatrimonioBemDTO> responseMappedToPortalEntity = clientResponse.getContent().stream()
                .map(PatrimonioBemDTO::fromOxy)
                .collect(Collectors.toList());

        return new PageImpl<>(responseMappedToPortalEntity, pageable, clientResponse.getTotalElements());
    }

    @Override
    public PatrimonioBem findByBem(PatrimonioParams params) {
        PatrimonioBemOxy clientResponse = client.findById(params.toOxy());

        // The client's response is wrapped in a new PatrimonioBem, with no not-found handling in
        // this method.
        return new PatrimonioBem(clientResponse);
    }

    @Override
    public List<PatrimonioDetalheDTO> findPatrimonioDetalhe(PatrimonioParams params) {
        // Unlike the JPA version, no separate asset lookup or parameter read happens here; the
        // client resolves the lower locations from the asset id alone.
        return client.findLocaisInferioresAoLocalAtualDoBem(params.getIdOxy()).stream()
                .map(PatrimonioDetalheDTO::new)
                .collect(Collectors.toList());
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimasAtualizacoes(FindExercicioParams params) {
        return client.findUltimasAtualizacoes(params.toOxyPatrimonioObject())
                .stream()
                .map(UltimaAtualizacaoDTO::fromOxyPatrimonioObject)
                .collect(Collectors.toList());
    }

    @Override
    public List<PatrimonioAlienacao> findAlienacoesByTipo(String tipo) {
        // Every operation is fetched and the tipo is filtered in memory. The code is translated
        // inside the lambda, once per operation, so "C" matches ENTRADA and any other code matches
        // SAIDA.
        return client.findAllOperacoes().stream()
                .filter(operacao -> operacao.getTipo().equals(converTipoOxy(tipo)))
                .map(PatrimonioAlienacao::fromOxy)
                .collect(Collectors.toList());
    }

    @Override
    public List<PatrimonioAlienacao> findAlienacoesByClassificacao(String classificacao) {
        // Filters the full list in memory; "B" keeps BAIXA operations, and any other code keeps
        // only operations whose classification equals the empty string.
        return client.findAllOperacoes().stream()
                .filter(operacao -> operacao.getClassificacao().equals(converClassificacaoOxy(classificacao)))
                .map(PatrimonioAlienacao::fromOxy)
                .collect(Collectors.toList());
    }

    @Override
    public List<PatrimonioEmpenhoPortalDTO> findEmpenhos(PatrimonioParams params) {
        return client.findEmpenhos(params.toOxy());
    }

    @Override
    public List<PatrimonioMedidaImovelDTO> findMedidas(PatrimonioParams params) {
        // Stream.toList gives an unmodifiable list, unlike the Collectors.toList results elsewhere
        // in this class.
        return client.findAllMedidas(params.getIdOxy())
                     .stream()
                     .map(PatrimonioMedidaImovelDTO::fromOxy)
                     .toList();
    }

    @Override
    public List<PatrimonioTipoDominioImovelDTO> findTipoDominios(PatrimonioParams params) {
        return client.findAllDominios(params.getIdOxy())
                .stream()
                .map(PatrimonioTipoDominioImovelDTO::fromOxy)
                .toList();
    }

    /**
     * Only "C" maps to ENTRADA; every other value, such as "D", maps to SAIDA, and a null tipo
     * throws when equals is called.
     */
    private String converTipoOxy(String tipo) {
        if (tipo.equals("C")) return "ENTRADA";

        return "SAIDA";
    }

    /**
     * Only "B" has a translation, to BAIXA; every other code yields an empty string.
     */
    private String converClassificacaoOxy(String classificacao) {
        if (classificacao.equals("B")) return "BAIXA";

        return "";
    }


}
