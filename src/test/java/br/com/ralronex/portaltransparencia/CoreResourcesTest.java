/*
 * Checks the core library's endpoints as the portal starts them on the dev profile, using
 * PortalTest's shared MockMvc. Each test sends one request and checks the status. For the two
 * services the portal does not supply, it also checks the exception class named in the JSON error
 * body. The tests also cover the admin-only Hibernate table check and the forwarding of client
 * routes.
 */
package br.com.ralronex.portaltransparencia;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

/**
 * The core library's resources, as the portal starts them. The portal gives no
 * AppInfoService, ValidaRegistroService or ReportsHandler, so those resources answer as their code
 * does without one.
 */
class CoreResourcesTest extends PortalTest {

    @Test
    void appInfoWithoutItsServiceAnswersNotImplemented() throws Exception {
        // The error body names the exception's full class name, so the assertion fails if the
        // resource throws any other type.
        mockMvc.perform(get("/api/app-info/exercicios/1"))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.exception").value("org.apache.commons.lang.NotImplementedException"));
    }

    @Test
    void registroWithoutItsServiceAnswersNotImplemented() throws Exception {
        // A 500 carrying NotImplementedException, not a 400, shows that modulo and nome were bound
        // and the resource itself was reached.
        mockMvc.perform(get("/api/registro").param("modulo", "34").param("nome", "MUNICIPIO"))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.exception").value("org.apache.commons.lang.NotImplementedException"));
    }

    @Test
    void reportsWithoutHandlersFindNoReport() throws Exception {
        // With no ReportsHandler registered, the report name empenhos matches nothing, so the
        // answer is 404.
        mockMvc.perform(get("/api/reports/empenhos")).andExpect(status().isNotFound());
    }

    @Test
    void logOfAClassWithoutAuditIsNotFound() throws Exception {
        // The last path segment is a fully qualified class name; Glossario has no audit, so the
        // log lookup answers 404.
        mockMvc.perform(get("/api/log/br.com.ralronex.portaltransparencia.admportal.domain.Glossario"))
                .andExpect(status().isNotFound());
    }

    @Test
    void hibernateValidatorReadsEveryMappedTableForTheAdminOnly() throws Exception {
        // An anonymous request gets 403, not 401.
        mockMvc.perform(get("/hibernate/validate")).andExpect(status().isForbidden());
        // With admin's basic credentials the check runs; no entry may be of type ERROR or
        // TABLE_NOT_FOUND, so every mapped table must exist in the test database.
        mockMvc.perform(get("/hibernate/validate").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.type == 'ERROR')]").isEmpty())
                .andExpect(jsonPath("$[?(@.type == 'TABLE_NOT_FOUND')]").isEmpty());
    }

    @Test
    void viewControllerForwardsClientRoutesToTheRootView() throws Exception {
        // Paths under /app are forwarded to "/", so the browser app can resolve its own route.
        mockMvc.perform(get("/app/despesas/empenhos")).andExpect(forwardedUrl("/"));
    }
}
