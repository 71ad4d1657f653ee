/*
 * Switches the payroll source to the web service by saving one parameter that applies to every
 * entity and year. It then runs the servant load by hand and checks both the cache that the load
 * fills and the servant list that answers from it. The parameter is saved before anything else and
 * deleted in the finally block, so later tests do not run with this source still switched on, even
 * when an assertion fails.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.config;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;

import java.time.LocalDate;

import net.sf.ehcache.Ehcache;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;

class ServidoresScheduleTest extends PortalTest {

    /**
     * The scheduled bean under test. The test calls its loadServidoresWS directly instead of
     * waiting for the schedule.
     */
    @Autowired
    private ServidoresSchedule servidoresSchedule;

    /**
     * Saves the payroll-source parameter before the run and deletes it afterwards.
     */
    @Autowired
    private PortalParametroRepository portalParametroRepository;

    /**
     * Gives access to the servidores_webservice cache, which is cleared before the run and
     * measured after it.
     */
    @Autowired
    private CacheManager cacheManager;

    /**
     * With the payroll read from the Senior web service (parameter 73 = 1 for every entity and year), the run
     * loads the servants in office this year into the servants' cache, which the servants' list then answers.
     */
    @Test
    void theRunLoadsTheSeniorServantsOfTheYearThatTheServantsListAnswers() throws Exception {
        // NAO_DEPENDE_ENTIDADE and NAO_DEPENDE_EXERCICIO make the parameter apply whatever the
        // entity and year. Its value comes from the schedule's own USA_WEB_SERVICE constant, so
        // the test and the bean cannot drift apart.
        PortalParametroContabil webService = new PortalParametroContabil(new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE,
                Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_WEBSERVICE_MARINGA), "Fonte dos Dados da Folha de Pagamento");
        webService.setValor(ServidoresSchedule.USA_WEB_SERVICE);
        portalParametroRepository.save(webService);
        try {
            // Clearing the cache first means that a positive size afterwards can only come from
            // this run.
            Cache servidores = cacheManager.getCache("servidores_webservice");
            servidores.clear();
            servidoresSchedule.loadServidoresWS();
            assertThat(((Ehcache) servidores.getNativeCache()).getSize()).isPositive();

            // The header carries the current calendar year, because the load covers the current
            // year. A fixed year would stop matching once the calendar moves on.
            mockMvc.perform(get("/api/servidores").header("entidade", 1).header("exercicio", LocalDate.now().getYear()))
                    .andExpect(status().isOk())
                    .andExpect(jsonPath("$.content[*].nome",
                            contains("ANA MARIA SILVA", "BRUNO COSTA LIMA", "CARLA SOUZA PEREIRA", "FABIO NUNES", "KARINA LOPES")))
                    .andExpect(jsonPath("$.content[2].descricaoNatureza").value("Comissionado"));
        } finally {
            portalParametroRepository.delete(webService);
        }
    }
}
