/*
 * Verifies that DELETE /admin/cache clears the web service caches only for an authenticated admin,
 * seeding and inspecting an entry through the application's own CacheManager bean.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;

class CacheResourceTest extends PortalTest {

    @Autowired
    private CacheManager cacheManager;

    @Test
    void clearsTheWebServiceCachesForTheAdminOnly() throws Exception {
        // An entry is put in the servidores_webservice cache first, so its presence or absence
        // shows whether the endpoint ran.
        Cache servidores = cacheManager.getCache("servidores_webservice");
        servidores.put("cached", "servants");

        // Without credentials the call gets 401 and the entry must survive, proving the eviction
        // is guarded.
        mockMvc.perform(delete("/admin/cache"))
                .andExpect(status().isUnauthorized());
        assertThat(servidores.get("cached")).isNotNull();

        // With admin credentials the endpoint answers 202 Accepted, and the seeded entry is gone
        // afterwards.
        mockMvc.perform(delete("/admin/cache").with(httpBasic("admin", "admin")))
                .andExpect(status().isAccepted());
        assertThat(servidores.get("cached")).isNull();
    }
}
