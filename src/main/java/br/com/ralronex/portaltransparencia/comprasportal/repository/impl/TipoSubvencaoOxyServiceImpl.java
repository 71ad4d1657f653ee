/*
 * Lists subvencao types by converting each convenio type returned by the atos client into a
 * TipoSubvencao, keeping the remote order.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.atos.client.AtosFeignClient;
import br.com.ralronex.atos.client.enums.TipoConvenio;
import br.com.ralronex.portaltransparencia.contabportal.domain.TipoSubvencao;
import br.com.ralronex.portaltransparencia.contabportal.repository.TipoSubvencaoService;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class TipoSubvencaoOxyServiceImpl implements TipoSubvencaoService {

    private final AtosFeignClient atosFeignClient;

    @Override
    public List<TipoSubvencao> findAll() {
        return this.atosFeignClient.getTiposConvenios().stream()
                .map(this::fromTipoConvenio)
                .collect(Collectors.toList());
    }

    /**
     * Only descricao and id are copied, with id taken from the enum's getValue; no other
     * TipoSubvencao fields are set.
     */
    private TipoSubvencao fromTipoConvenio(TipoConvenio tipoConvenio) {
        TipoSubvencao tipoSubvencao = new TipoSubvencao();
        tipoSubvencao.setDescricao(tipoConvenio.getDescricao());
        tipoSubvencao.setId(tipoConvenio.getValue());
        return tipoSubvencao;
    }
}
