package stubs;

import java.util.Map;

/**
 * Stand-in for the licence server (ralronex.licenca.url, called by LicenseClientRest as
 * GET {url}/rest/licenses/{module}/{entity name}). It grants no licence: every request is refused.
 */
public class LicencaStub implements StubServer.Stub {

    @Override
    public String prefix() {
        return "/licenca";
    }

    @Override
    public void routes(StubServer.Routes routes) {
        routes.get("/rest/licenses/{modulo}/{nome}", request -> StubServer.Response.json(403,
                Map.of("message", "Licença recusada para o módulo " + request.path.get("modulo")
                        + " e a entidade " + request.path.get("nome"))));
    }
}
