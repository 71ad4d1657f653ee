package br.com.ralronex.portaltransparencia;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

import stubs.StubServer;

/**
 * The Oxy mode (ralronex.integradooxy=true): the jobs read the platform's services through their
 * Feign clients, answered here by the stand-ins of stubs/.
 */
@SpringBootTest(properties = {
        "ralronex.integradooxy=true",
        // A database of its own: the dev context of the other tests holds the shared one.
        "h2.database=oxy",
        // The sign-in service that the console client would use has no stand-in yet.
        "keycloak.auth-server-url=http://localhost/auth", "keycloak.realm=portal",
        "keycloak.resource=portaltransparencia", "keycloak.credentials.secret=portal"})
@AutoConfigureMockMvc
@ActiveProfiles("dev")
class OxyModeTest {

    private static HttpServer services;

    @Autowired
    private MockMvc mockMvc;

    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry) throws IOException {
        services = StubServer.start(0);
        String url = "http://localhost:" + services.getAddress().getPort();
        for (String host : new String[] {"eureka-host", "compras-host", "almoxarifado-host", "patrimonio-host",
                "controleinterno-host", "folha-pagamento-host"}) {
            registry.add(host, () -> url);
        }
    }

    @AfterAll
    static void stopServices() {
        services.stop(0);
    }

    @Test
    void licitacaoTotalsTheWinnersOfTheComprasService() throws Exception {
        mockMvc.perform(get("/api/licitacoes/detalhes").header("ENTIDADE", "1").header("EXERCICIO", "2024")
                        .param("entidade", "1").param("exercicio", "2024").param("tipoLicitacao", "3").param("licitacao", "12"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.displayLicitacao").value("12/2024"))
                .andExpect(jsonPath("$.totalVencido").value(1250.0));
    }

    @Test
    void tiposOcorrenciaComeFromTheUnicoService() throws Exception {
        mockMvc.perform(get("/api/tipoocorrencia").header("entidade", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].descricao").value("Suspensão temporária"));
    }

    @Test
    void inativosComeFromThePayrollService() throws Exception {
        mockMvc.perform(get("/api/inativos").header("ENTIDADE", "1").header("EXERCICIO", "2024")
                        .param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[0].matricula").value(1004))
                .andExpect(jsonPath("$.content[0].nome").value("DANIEL ALVES ROCHA"));
    }
}
