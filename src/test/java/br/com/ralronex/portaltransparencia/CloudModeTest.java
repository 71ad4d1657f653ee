/*
 * Tests the cloud profile through MockMvc, sending each request's tenant in the tenantId header
 * and checking entity reads, dashboard values, an admin cache clear and a file download. The tests
 * share CloudTest's Spring context and the Redis server that the caches write to. The cache checks
 * depend on Redis keys under the portaltransparencia prefix that hold a bracketed list whose first
 * element is the tenant. Keys are deleted before each cache check so that entries from earlier
 * tests or runs cannot satisfy it.
 */
package br.com.ralronex.portaltransparencia;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * The cloud profile: each tenant's endpoints read the tenant's own database, and the caches live in Redis, their keys
 * led by the tenant.
 */
class CloudModeTest extends CloudTest {

    /**
     * The Redis connection the application's caches use; the tests read and delete its keys
     * directly.
     */
    @Autowired
    private StringRedisTemplate redis;

    @Test
    void eachTenantReadsItsOwnDatabase() throws Exception {
        // Both requests use the same path and entity id, and only tenantId differs, so two
        // different names show that the tenant chooses the database.
        mockMvc.perform(get("/api/entidades/1").header("tenantId", "portovelho").header("ENTIDADE", "1"))
                .andExpect(jsonPath("$.nome").value("PREFEITURA MUNICIPAL DE PORTO VELHO"));
        // db/dev/tenant-candeias.sql names its entity 1
        mockMvc.perform(get("/api/entidades/1").header("tenantId", "candeias").header("ENTIDADE", "1"))
                .andExpect(jsonPath("$.nome").value("PREFEITURA MUNICIPAL DE CANDEIAS DO JAMARI"));
    }

    @Test
    void dashboardValuesAreCachedInRedisForEachTenant() throws Exception {
        // Deleting first makes the assertion below depend only on the keys these two requests
        // write.
        redis.delete(redis.keys("portaltransparencia:dashboard-valor-receita:*"));
        for (String tenant : new String[] {"portovelho", "candeias"}) {
            // Both tenants answer 6600.00 for entity 1 in 2024, so the value alone cannot tell
            // them apart; the keys checked below can.
            mockMvc.perform(get("/api/dashboard/receita").header("tenantId", tenant).header("entidade", 1).header("exercicio", 2024))
                    .andExpect(content().string("6600.00"));
        }
        // One key must start its list with "[portovelho," and one with "[candeias,", which shows
        // the two tenants do not share a cache entry.
        assertThat(redis.keys("portaltransparencia:dashboard-valor-receita:*"))
                .anyMatch(key -> key.contains("[portovelho,")).anyMatch(key -> key.contains("[candeias,"));
    }

    @Test
    void clearingTheCacheReloadsTheServantsOfEveryTenant() throws Exception {
        // Clearing first means the polling below counts only the keys that the reload writes.
        redis.delete(redis.keys("portaltransparencia:servidores_webservice:*"));
        // Without an Authorization header the admin endpoint answers 401.
        mockMvc.perform(delete("/admin/cache").header("tenantId", "portovelho"))
                .andExpect(status().isUnauthorized());
        // The request names only portovelho, yet the assertion below expects the reload to write
        // keys for both tenants.
        mockMvc.perform(delete("/admin/cache").header("tenantId", "portovelho")
                        .header("Authorization", StubServices.bearer("portovelho", "maria.souza", "maria")))
                .andExpect(status().isAccepted());
        // the reload runs apart; each tenant's parameter 73 (db/dev/tenant-*.sql) names entity 1 in 2024
        Set<String> keys = Set.of();
        // Polls up to 50 times, 200 ms apart, for about ten seconds in all, and stops as soon as
        // two keys exist; a slower reload leaves fewer keys and fails hasSize(2).
        for (int i = 0; i < 50 && keys.size() < 2; i++) {
            Thread.sleep(200);
            keys = redis.keys("portaltransparencia:servidores_webservice:*");
        }
        // Exactly two keys, one for each tenant.
        assertThat(keys).hasSize(2).anyMatch(key -> key.contains("[portovelho,")).anyMatch(key -> key.contains("[candeias,"));
    }

    @Test
    void aFileDownloadsFromTheStorageService() throws Exception {
        // File 9015 is fetched with only the tenant header; the inline filename and the body must
        // match what the storage service holds.
        mockMvc.perform(get("/api/files/arquivo/9015").header("tenantId", "portovelho"))
                .andExpect(status().isOk())
                .andExpect(header().string("Content-Disposition", "inline; filename=\"portaria-suspensao-joao-da-silva.pdf\""))
                .andExpect(content().string("%PDF-1.4\n% Portaria de suspensao 345/2024\n%%EOF\n"));
    }
}
