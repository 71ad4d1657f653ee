/*
 * Decides whether a portal parameter is switched on for the entity and exercise in ServidorParams.
 * It reads the stored row through the repository and turns its value into a Boolean with SimNao. A
 * missing row counts as FALSE.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.PortalConfigParamService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.Objects;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class PortalConfigParamOxyService implements PortalConfigParamService {

    private final PortalParametroRepository repository;

    @Override
    public Boolean existsConfigByParam(ServidorParams params, Long parametro) {
        // Here entidade takes precedence over entidadeAise, the reverse of the Oxy services above.
        // For example, entidade=3 with entidadeAise=7 looks up entity 3.
        Long entidadeId = Objects.nonNull(params.getEntidade()) ? params.getEntidade() : params.getEntidadeAise();
        final PortalParametroContabil portalParametroContabil = repository.findOneByIdEntidadeAndIdExercicioAndIdId(entidadeId, params.getExercicio(), parametro);
        if (Objects.nonNull(portalParametroContabil)) {
            // The stored value goes through SimNao.toBoolean with FALSE passed as the default.
            return SimNao.toBoolean(portalParametroContabil.getValor(), Boolean.FALSE);
        }
        // A missing parameter row gives FALSE, the same default passed to SimNao above.
        return Boolean.FALSE;
    }
}
