package br.com.ralronex.portaltransparencia.license.management;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.StubServices;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Single-tenant production checks each request with an ENTIDADE header against the local
 * registry and the licence server, whose stand-in always refuses. The dev databases stand in for the
 * production ones (their settings would come from the dbconfig file).
 */
@SpringBootTest(properties = {
        // A database of its own: the dev context of the other tests holds the shared one.
        "h2.database=licence",
        "ralronex.unico.enabled=false",
        "db.contabilidade.platform=h2", "db.contabilidade.user=sa", "db.contabilidade.driverClassName=org.h2.Driver",
        "db.compras.platform=h2", "db.compras.user=sa", "db.compras.driverClassName=org.h2.Driver",
        "db.aise.platform=h2", "db.aise.user=sa", "db.aise.driverClassName=org.h2.Driver",
        "db.protocolo.platform=h2", "db.protocolo.user=sa", "db.protocolo.driverClassName=org.h2.Driver"})
@AutoConfigureMockMvc
@ActiveProfiles({"dev", "production"})
class LicenseValidationFilterPortalTransparenciaTest {

    @Autowired
    private MockMvc mockMvc;

    @DynamicPropertySource
    static void licenceServer(DynamicPropertyRegistry registry) {
        registry.add("ralronex.licenca.url", () -> StubServices.url() + "/licenca");
    }

    @Test
    void aRequestOfAnUnlicensedEntityIsRefusedWhileExcludedUrlsAndRequestsWithoutEntityPass() throws Exception {
        mockMvc.perform(get("/api/links-uteis").param("entidade", "1").header("ENTIDADE", "1"))
                .andExpect(status().isForbidden())
                .andExpect(jsonPath("$.message").value("Licença inválida ou expirada para esta entidade."));

        mockMvc.perform(get("/api/links-uteis").param("entidade", "1")).andExpect(status().isOk());
        mockMvc.perform(get("/api/exercicios/entidade/1").header("ENTIDADE", "1")).andExpect(status().isOk());
    }
}
