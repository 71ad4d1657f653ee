package br.com.ralronex.portaltransparencia;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.springframework.test.context.DynamicPropertyRegistry;

import stubs.StubServer;

/**
 * The stand-ins of stubs/, started once for the whole test run on a free port, and the settings that point the
 * portal's clients at them.
 */
public final class StubServices {

    private static String url;

    private StubServices() {
    }

    public static synchronized String url() {
        if (url == null) {
            try {
                url = "http://localhost:" + StubServer.start(0).getAddress().getPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return url;
    }

    public static void register(DynamicPropertyRegistry registry) {
        for (String host : new String[] {"eureka-host", "compras-host", "almoxarifado-host", "patrimonio-host",
                "controleinterno-host", "folha-pagamento-host"}) {
            registry.add(host, StubServices::url);
        }
        registry.add("ralronex.sistemaSaude.url", () -> url() + "/saude");
        registry.add("ralronex.servidor.senior.baseUrl", () -> url() + "/senior");
    }
}
