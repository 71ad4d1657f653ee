package stubs;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the internal-control service (controle interno, prefix /controle-interno-api), as
 * RegulamentacaoPortalClient reads it: the regulations published on the portal, filtered by the
 * RSQL "search" the portal builds (RegulamentacaoParams.toOxy), sorted and paged by the request.
 * Data: stubs/data/controle-interno.json.
 */
public class ControleInternoStub implements StubServer.Stub {

    private final Map<String, List<Map<String, Object>>> data = Data.load("controle-interno");

    @Override
    public String prefix() {
        return "/controle-interno-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        // RegulamentacaoPortalClient.findAllDto(search, pageable)
        r.get("/api/regulamentacoes-portal", req -> Data.page(
                Rsql.sort(Rsql.filter(data.get("regulamentacoes"), req.param("search")), req), req));
    }
}
