package br.com.ralronex.portaltransparencia;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Base of the tests of the Oxy mode (ralronex.integradooxy=true): the endpoints read the platform's services through
 * their Feign clients, answered by the stand-ins of stubs/; one context shared by all.
 */
@SpringBootTest(properties = {
        "ralronex.integradooxy=true",
        // A database of its own: the dev context of the other tests holds the shared one.
        "h2.database=oxy",
        // Integrated with the unico (IntegradoComUnicoService): files download from its storage, else from eloarquivo.
        "db.unico.host=localhost"})
@AutoConfigureMockMvc
@ActiveProfiles("dev")
public abstract class OxyTest {

    @Autowired
    protected MockMvc mockMvc;

    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry) {
        StubServices.register(registry);
    }
}
