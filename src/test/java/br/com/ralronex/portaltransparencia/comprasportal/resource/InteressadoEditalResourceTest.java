/*
 * Posts a supplier's interest in bid 12 over real HTTP through restTemplate. It then reads the
 * saved row back through the repository to check what the server stored beyond the request body.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.assertj.core.api.Assertions.assertThat;

import br.com.ralronex.portaltransparencia.PortalTest;
import br.com.ralronex.portaltransparencia.comprasportal.domain.InteressadoEdital;
import br.com.ralronex.portaltransparencia.comprasportal.repository.InteressadoEditalRepository;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class InteressadoEditalResourceTest extends PortalTest {

    @Autowired
    private InteressadoEditalRepository repository;

    @Test
    void storesACompanysInterestInPregao12() {
        Map<String, Object> body = Map.of("entidade", 1, "exercicio", 2024, "tipoLicitacao", 3, "licitacao", 12,
                "interessadoFornecedor", Map.of("nome", "EMPRESA INTERESSADA LTDA",
                        "cpfCnpj", "12.345.678/0001-90", "email", "edital-test@interessada.example.org"));

        ResponseEntity<Map> response = restTemplate.postForEntity("/api/interessado-edital", body, Map.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        // The JSON id arrives as a generic Number, Integer or Long depending on its size, so it is
        // widened to Long before the repository lookup.
        Long id = ((Number) response.getBody().get("id")).longValue();
        InteressadoEdital stored = repository.findById(id).orElseThrow();
        assertThat(stored.getLicitacao()).isEqualTo(12L);
        // The request carries neither usuario nor tipoPessoa, so "WEB" here and "J" below are
        // values the server fills in when it saves the row.
        assertThat(stored.getUsuario()).isEqualTo("WEB");
        assertThat(stored.getInteressadoFornecedor().getEmail()).isEqualTo("edital-test@interessada.example.org");
        assertThat(stored.getInteressadoFornecedor().getTipoPessoa()).isEqualTo("J");
    }
}
