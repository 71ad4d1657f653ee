/*
 * Lists occurrence types from a remote Feign client and maps each one to TipoOcorrenciaAdmDTO. An
 * optional descricao filter is applied when a search text is given. Only the page content is
 * returned, so the remote total count is dropped.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoOcorrenciaAdmDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.TipoOcorrenciaRepository;
import br.com.ralronex.unico.client.TipoOcorrenciaFeignClient;
import br.com.ralronex.unico.client.dto.TipoOcorrenciaDTO;

import com.google.common.base.Strings;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;

@Component
public class TipoOcorrenciaRepositoryOxyImpl implements TipoOcorrenciaRepository {

    private final TipoOcorrenciaFeignClient feignClient;

    public TipoOcorrenciaRepositoryOxyImpl(TipoOcorrenciaFeignClient feignClient) {
        this.feignClient = feignClient;
    }

    @Override
    public List<TipoOcorrenciaAdmDTO> findAll(String search, Pageable pageable) {
        EloPage<TipoOcorrenciaDTO> tipos = feignClient.findAll(buildRsqlBySearch(search), pageable);
        return tipos.getContent().stream().map(TipoOcorrenciaAdmDTO::fromOxy).toList();
    }

    private String buildRsqlBySearch(String search) {
        // A null or empty search yields a null filter, which is handed to the client as is.
        if (Strings.isNullOrEmpty(search)) return null;
        // Backslashes are escaped before double quotes so the added escapes are not doubled. For
        // example, ab"c becomes descricao=="*ab\"c*".
        return String.format("descricao==\"*%s*\"", search.replace("\\", "\\\\").replace("\"", "\\\""));
    }
}
