package br.com.ralronex.portaltransparencia;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Base of the tests of the cloud profile: the tenants of the console stand-in (portovelho and candeias), each on
 * its own database, filled as the dev start fills its own; the caches in the Redis server of localhost:6379; the
 * request's tenant in its tenantId header. One context shared by all.
 */
@SpringBootTest(properties = "h2.database=cloud")
@AutoConfigureMockMvc
@ActiveProfiles({"dev", "cloud"})
public abstract class CloudTest {

    @Autowired
    protected MockMvc mockMvc;

    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry) {
        StubServices.register(registry);
    }
}
