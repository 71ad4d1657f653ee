package br.com.ralronex.portaltransparencia;

import static org.assertj.core.api.Assertions.assertThat;

import br.com.ralronex.console.client.ConsoleClient;
import br.com.ralronex.console.client.config.ConsoleClientConfiguration;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.console.dto.ModuloConfigDTO;

import java.util.List;

import net.sf.ehcache.Ehcache;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;

/**
 * In the Oxy mode the console client reads the customers' module configurations from the console (signed
 * in at the sign-in service), and ConsoleClientConfiguration's timer empties the caches of those reads.
 */
class ConsoleRefreshOxyTest extends OxyTest {

    @Autowired
    private ConsoleClient consoleClient;

    @Autowired
    private ConsoleClientConfiguration consoleClientConfiguration;

    @Autowired
    private CacheManager cacheManager;

    @Test
    void moduleConfigIsReadFromTheConsoleAndTheTimerEmptiesItsCache() {
        assertThat(consoleClient.findModuloConfigByTenantAndModulo("portovelho", Modulo.OXY_PORTAL_TRANSPARENCIA))
                .get()
                .extracting(ModuloConfigDTO::getClienteNome, ModuloConfigDTO::getUsername, ModuloConfigDTO::getPoolSize,
                        ModuloConfigDTO::getModulos)
                .containsExactly("MUNICIPIO DE PORTO VELHO", "PORTAL_PVH", 10,
                        List.of(Modulo.OXY_PORTAL_TRANSPARENCIA, Modulo.OXY_CONTABILIDADE));
        // A module the customer has no configuration for: the console answers 404, the client gives nothing.
        assertThat(consoleClient.findModuloConfigByTenantAndModulo("portovelho", Modulo.OXY_FOLHA_PAGAMENTO)).isEmpty();

        Ehcache modulos = (Ehcache) cacheManager.getCache(ConsoleClientConfiguration.CACHE_TENANT_MODULO).getNativeCache();
        assertThat(modulos.getSize()).isPositive();
        consoleClientConfiguration.emptyCache();
        assertThat(modulos.getSize()).isZero();
    }
}
