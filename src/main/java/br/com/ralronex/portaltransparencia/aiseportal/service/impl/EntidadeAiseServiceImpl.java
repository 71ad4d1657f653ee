/*
 * Works out which AISE entity code a request uses and writes it into AiseParams. The general path
 * reads PARAM_ENTIDADE_AISE for the request's entity, independent of exercise, and falls back to
 * entity 1 when that parameter is missing or not configured. The works variant first tries the
 * entity parameter "ENTIDADEPORTALTRANSP", but only when ralronex.integradooxy is false. If that
 * does not give a value, it falls back to the general path.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.domain.ParametroEntidade;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AiseParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.aiseportal.service.ParametroEntidadeService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class EntidadeAiseServiceImpl implements EntidadeAiseService {

  /**
   * Code used when no configured AISE entity parameter exists.
   */
  private static final Long ENTIDADE_PADRAO = 1L;
  private static final Logger LOGGER = LoggerFactory.getLogger(EntidadeAiseServiceImpl.class);

  private final PortalParametroRepository portalParametroRepository;
  private final ParametroEntidadeService parametroEntidadeService;
  /**
   * Comes from the ralronex.integradooxy property and defaults to false when the property is
   * absent.
   */
  private final Boolean isIntegradoOxy;

  public EntidadeAiseServiceImpl(final PortalParametroRepository portalParametroRepository,
      final ParametroEntidadeService parametroEntidadeService,
      @Value("${ralronex.integradooxy:false}") final Boolean isIntegradoOxy) {
    this.portalParametroRepository = portalParametroRepository;
    this.parametroEntidadeService = parametroEntidadeService;
    this.isIntegradoOxy = isIntegradoOxy;
  }

  @Override
  public void setCodigoEntidadeAise(final AiseParams aiseParams) {
    final PortalParametroContabil parametro = getCodigoEntidadeAise(aiseParams.getEntidade());
    LOGGER.debug("Parâmetro entidade do aise [{}]", parametro);
    if (Objects.nonNull(parametro) && parametro.isConfigurado()) {
      // The stored text is parsed as a long, for example "3" gives 3. A non-numeric value throws
      // NumberFormatException.
      aiseParams.setEntidadeAise(Long.parseLong(parametro.getValor()));
    } else {
      aiseParams.setEntidadeAise(ENTIDADE_PADRAO);
    }
  }

  @Override
  public PortalParametroContabil getCodigoEntidadeAise(final Long entidade) {
    return portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade,
        Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ENTIDADE_AISE);
  }

  @Override
  public void setCodigoEntidadeAiseObras(final AiseParams aiseParams) {
    // Boolean.FALSE.equals treats a null flag like true, so the entity-parameter lookup is
    // skipped.
    if (Boolean.FALSE.equals(isIntegradoOxy)) {
      final ParametroEntidade parametroEntidade = parametroEntidadeService
          .findParametroPorEntidade(aiseParams.getEntidade(), "ENTIDADEPORTALTRANSP");
      // A null parameter, or a null or empty value, falls through to the general lookup.
      if (Objects.nonNull(parametroEntidade) && Objects.nonNull(parametroEntidade.getValor())
          && !parametroEntidade.getValor().isEmpty()) {
        aiseParams.setEntidadeAise(Long.parseLong(parametroEntidade.getValor()));
        return;
      }
    }
    // Reached when integrated, or when the entity parameter gave no value.
    this.setCodigoEntidadeAise(aiseParams);
  }

}
