/*
 * Runs two timed jobs that refresh servidor data for the current year and permuta data from an
 * external web service through ServidorServiceWS. Each run first reads one global portal parameter
 * and does nothing unless its value is "1". Because the lookup happens on every run, changing the
 * parameter takes effect at the next run without a restart. The jobs are independent but share the
 * same delay expression.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.config;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.ws.service.ServidorServiceWS;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.time.LocalDate;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;

public class ServidoresSchedule {

    private static final Logger LOG = LoggerFactory.getLogger(ServidoresSchedule.class);
    /**
     * Value the global parameter must hold to enable both jobs; it is compared with equals on this
     * constant, so a null valor simply disables them.
     */
    public static final String USA_WEB_SERVICE = "1";
    public static final Long ENTIDADE_ESTAGIARIOS_WS_SENIOR = 2l;

    private final ServidorServiceWS servidorServiceWS;
    private final PortalParametroRepository portalParametroRepository;

    public ServidoresSchedule(ServidorServiceWS servidorServiceWS, PortalParametroRepository portalParametroRepository) {
        this.servidorServiceWS = servidorServiceWS;
        this.portalParametroRepository = portalParametroRepository;
    }

    /**
     * Delay in milliseconds computed by SpEL from the minutes property: the default 360 gives 360
     * * 60 * 1000 = 21,600,000 ms, or six hours. With a fixed delay, the wait starts after the
     * previous run finishes.
     */
    @Scheduled(fixedDelayString = "#{ ${ralronex.servidor.timeToLiveMinutes:360} * 60 * 1000}")
    public void loadServidoresWS() {
        final PortalParametroContabil parametro = portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
            Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_WEBSERVICE_MARINGA);

        // The null check covers a missing parameter row; any value other than "1" skips the call.
        if (Objects.nonNull(parametro) && USA_WEB_SERVICE.equals(parametro.getValor())) {
            LOG.info("AGENDAMENTO: Atualizar dados dos Servidores do WebService de Maringá");
            // The year comes from the server's default-zone clock, so a run during year Y requests
            // exercicio Y, and only that year is refreshed.
            ServidorParams params = ServidorParams.builder().exercicio((long) LocalDate.now().getYear()).build();
            servidorServiceWS.getServidores(params);
        }
    }

    @Scheduled(fixedDelayString = "#{ ${ralronex.servidor.timeToLiveMinutes:360} * 60 * 1000}")
    public void loadPermutasWS() {
        final PortalParametroContabil parametro = portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
            Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_WEBSERVICE_MARINGA);

        // Re-reads the parameter separately from the servidores job, so each job decides on its
        // own run.
        if (Objects.nonNull(parametro) && USA_WEB_SERVICE.equals(parametro.getValor())) {
            LOG.info("AGENDAMENTO: Atualizar dados das Permutas do WebService de Maringá");
            servidorServiceWS.getPermutas();
        }
    }
}
