/*
 * Wraps the payroll integration client to list lotações for an entity with an optional search, and
 * to list the servidores of one lotação. When a required ID is null it skips the remote call and
 * returns an empty result.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoListagemDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidoresDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class EstruturaOrganizacionalServiceOxy {

    private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;

    public Page<PortalTransparenciaLotacaoListagemDTO> findLotacoesListagem(final Long entidade, final String search, final Pageable pageable){
        // A null entity returns an empty page with total 0 that still carries the requested
        // pageable.
        if (Objects.isNull(entidade)) {
            return new PageImpl<>(new ArrayList<>(), pageable, 0);
        }

        final EloPage<PortalTransparenciaLotacaoListagemDTO> lotacoes = integracaoFolhaPortalTransparenciaClient.findLotacoesListagem(entidade, search, pageable);
        // The caller's pageable is kept and the total comes from the remote page, so paging
        // metadata matches the full remote result.
        return new PageImpl<>(lotacoes.getContent(), pageable, lotacoes.getTotalElements());
    }

    public List<PortalTransparenciaLotacaoServidoresDTO> findServidoresPorLotacao(
            final Long entidade, final Long idLotacao) {

        // If either ID is null, the method returns a new empty list and makes no remote call.
        if (Objects.isNull(entidade) || Objects.isNull(idLotacao)) {
            return new ArrayList<>();
        }

        return integracaoFolhaPortalTransparenciaClient.findServidoresPorLotacao(entidade, idLotacao);
    }


}
