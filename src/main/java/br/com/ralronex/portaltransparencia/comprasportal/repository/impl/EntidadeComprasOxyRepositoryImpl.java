/*
 * Fetches an entity by id through EntidadeFeignClient and converts the returned EntidadeDTO with
 * EntidadeComprasDTO.fromEntidadeComprasOxy. No SQL is run here.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.EntidadeComprasDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.EntidadeComprasRepository;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

public class EntidadeComprasOxyRepositoryImpl implements EntidadeComprasRepository {

    private final EntidadeFeignClient entidadeClient;

    public EntidadeComprasOxyRepositoryImpl(EntidadeFeignClient entidadeClient) {
        this.entidadeClient = entidadeClient;
    }

    @Override
    public EntidadeComprasDTO findOne(Long id) {
        EntidadeDTO entidadeUnico = entidadeClient.findOne(id);
        return EntidadeComprasDTO.fromEntidadeComprasOxy(entidadeUnico);
    }

}
