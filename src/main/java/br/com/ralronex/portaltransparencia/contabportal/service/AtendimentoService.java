/*
 * Reads the portal's atendimento parameters for one entidade and exercicio from
 * PortalParametroRepository, restricted to a fixed set of Parametros ids, and returns them as
 * PortalParametroContabil rows.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class AtendimentoService {

    private final PortalParametroRepository portalParametroRepository;

    @Autowired
    public AtendimentoService(PortalParametroRepository portalParametroRepository) {
        this.portalParametroRepository = portalParametroRepository;
    }

    public List<PortalParametroContabil> getAtendimento(Long entidade, Long exercicio) {
        // The six ids go in one list, so a single repository query returns them all; no sort is
        // passed here, so row order is left to the repository query.
        return portalParametroRepository.findAllByEntidadeExercicioAndIdsParametrosIn(entidade, exercicio,
                List.of(Parametros.PARAM_ATENDIMENTO_ORGAO, Parametros.PARAM_ATENDIMENTO_ENDERECO, Parametros.PARAM_ATENDIMENTO_CIDADE,
                        Parametros.PARAM_ATENDIMENTO_TELEFONE, Parametros.PARAM_ATENDIMENTO_EMAIL, Parametros.PARAM_ATENDIMENTO_EXPEDIENTE));
    }

    private Sort sortById() {
        return Sort.by(Sort.Direction.ASC, "id.id");
    }

}
