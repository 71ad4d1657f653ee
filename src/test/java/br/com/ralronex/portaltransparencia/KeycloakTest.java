package br.com.ralronex.portaltransparencia;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Base of the tests of the keycloak profile: /admin/** takes the bearer tokens of the realm that the sign-in
 * stand-in (KeycloakStub) issues; one context shared by all.
 */
@SpringBootTest(properties = "h2.database=keycloak")
@AutoConfigureMockMvc
@ActiveProfiles({"dev", "keycloak"})
public abstract class KeycloakTest {

    @Autowired
    protected MockMvc mockMvc;

    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry) {
        StubServices.register(registry);
    }

    /** The Authorization header of the user of the stand-in, signed in to the realm of the settings. */
    protected static String bearer(String username, String password) {
        return StubServices.bearer("portal", username, password);
    }
}
