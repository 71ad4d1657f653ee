package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class CacheResourceTest extends PortalTest {

    @Test
    void clearsTheCacheForTheAdminOnly() throws Exception {
        mockMvc.perform(delete("/admin/cache"))
                .andExpect(status().isUnauthorized());

        mockMvc.perform(delete("/admin/cache").with(httpBasic("admin", "admin")))
                .andExpect(status().isAccepted());
    }
}
