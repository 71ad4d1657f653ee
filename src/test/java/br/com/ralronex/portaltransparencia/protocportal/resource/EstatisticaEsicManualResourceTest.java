/*
 * Checks the admin endpoints for e-SIC statistics typed by hand, called over HTTP with basic
 * authentication. A gender batch is created, one row is updated by its generated id and the batch
 * is read back. A monthly row whose key already exists is refused, and the stored months stay
 * unchanged.
 */
package br.com.ralronex.portaltransparencia.protocportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import br.com.ralronex.portaltransparencia.PortalTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class EstatisticaEsicManualResourceTest extends PortalTest {

    /**
     * Base path of the gender statistics, used to create, to update by id and to read.
     */
    private static final String GENERO = "/admin/estatisticas-esic-manual/genero";

    @Test
    @SuppressWarnings("unchecked")
    void storesUpdatesAndReadsBackTheTypedRequestsByGender() {
        // The admin endpoints need credentials, and this copy of the template sends them on each
        // call.
        TestRestTemplate admin = restTemplate.withBasicAuth("admin", "admin");
        // Entity 2 / 2030 has no rows of its own in the dev data.
        List<Map<String, Object>> typed = List.of(
                Map.of("entidade", 2, "exercicio", 2030, "genero", "MASCULINO", "quantidade", 3),
                Map.of("entidade", 2, "exercicio", 2030, "genero", "FEMININO", "quantidade", 4));

        // The whole list goes in one request and is answered 201 with the saved rows. The test
        // takes index 1 as the FEMININO row, so the rows are expected back in the order sent.
        ResponseEntity<List> created = admin.postForEntity(GENERO, typed, List.class);
        assertThat(created.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        // The generated id is read from the response, because the update below addresses the row
        // by it.
        Map<String, Object> feminino = (Map<String, Object>) created.getBody().get(1);

        Map<String, Object> changed = Map.of("entidade", 2, "exercicio", 2030, "genero", "FEMININO", "quantidade", 5);
        // The PUT carries the whole row, not just the count, and changes FEMININO from 4 to 5.
        ResponseEntity<Map> updated = admin.exchange(GENERO + "/" + feminino.get("id"), HttpMethod.PUT,
                new HttpEntity<>(changed), Map.class);
        assertThat(updated.getStatusCode()).isEqualTo(HttpStatus.OK);

        ResponseEntity<List> read = admin.getForEntity(GENERO + "?entidade=2&exercicio=2030", List.class);
        // The read is filtered by entity and year, so only the two rows above are expected, in any
        // order.
        assertThat(read.getBody()).extracting("genero", "quantidade")
                .containsExactlyInAnyOrder(tuple("MASCULINO", 3),
                        tuple("FEMININO", 5));
    }

    @Test
    void aMonthAlreadyStoredIsRefused() {
        TestRestTemplate admin = restTemplate.withBasicAuth("admin", "admin");
        // The dev data holds January 2024 of entity 1 (10 requests).
        List<Map<String, Object>> janeiro = List.of(Map.of("entidade", 1, "exercicio", 2024, "mes", 1,
                "pedidos", 3, "atendidos", 3, "cancelados", 0, "indeferidos", 0));

        // A duplicate key is reported as 500 with a fixed message.
        ResponseEntity<Map> refused = admin.postForEntity("/admin/estatisticas-esic-manual/mensal", janeiro, Map.class);
        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(refused.getBody().get("message")).isEqualTo("Chave Primária ou única já existente. Registro não pode ser duplicado.");

        ResponseEntity<List> read = admin.getForEntity("/admin/estatisticas-esic-manual/mensal?entidade=1&exercicio=2024", List.class);
        // The stored January still holds 10, not the 3 just sent, and February's 6 is untouched.
        // The refused batch therefore saved nothing.
        assertThat(read.getBody()).extracting("mes", "pedidos").containsExactly(tuple(1, 10), tuple(2, 6));
    }
}
