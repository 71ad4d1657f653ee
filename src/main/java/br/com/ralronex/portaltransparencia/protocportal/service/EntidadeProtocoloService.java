/*
 * Finds which entity id the protocolo system uses for a given accounting entity. It reads the
 * entity-protocol parameter, which does not depend on the exercise, from the portal parameter
 * repository. It tries the given entity's own value first, then the value of the main entity from
 * EntidadeContabilidadeService.
 */
package br.com.ralronex.portaltransparencia.protocportal.service;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class EntidadeProtocoloService {

    private final EntidadeContabilidadeService entidadeService;
    private final PortalParametroRepository portalParametroRepository;

    public EntidadeProtocoloService(EntidadeContabilidadeService entidadeService,
            PortalParametroRepository portalParametroRepository) {
        this.entidadeService = entidadeService;
        this.portalParametroRepository = portalParametroRepository;
    }

    /**
     * entidade must be non-null because it is unboxed for the comparison. A value of zero or below
     * skips both lookups and yields empty. Example: entity 5 stores "0", so the main entity's
     * value is read, and if that value is "12" the result is Optional.of(12).
     */
    public Optional<Long> getEntidadeProtocolo(Long entidade) {
        long entidadeProtocolo = 0;
        PortalParametroContabil parametro;
        if (entidade > 0) {
            parametro = portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                    entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ENTIDADE_PROTOCOLO);
            if (Objects.nonNull(parametro) && StringUtils.isNotBlank(parametro.getValor())) {
                // A stored value that is not a number makes Long.parseLong throw
                // NumberFormatException, which propagates to the caller.
                entidadeProtocolo = Long.parseLong(parametro.getValor());
            }
            // Falls back to the main entity's parameter when the given entity has none
            if (entidadeProtocolo <= 0) {
                parametro = portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                        entidadeService.getEntidadePrincipal().orElse(new Entidade()).getId(),
                        Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ENTIDADE_PROTOCOLO);

                if (Objects.nonNull(parametro) && StringUtils.isNotBlank(parametro.getValor())) {
                    entidadeProtocolo = Long.parseLong(parametro.getValor());
                }
            }
        }

        // A value that parses to zero or below counts as unset, the same as a missing or blank
        // one.
        if (entidadeProtocolo <= 0) {
            return Optional.empty();
        }

        return Optional.of(entidadeProtocolo);
    }
}
