/*
 * Calls /admin/actuator/info over real HTTP through restTemplate and checks that it returns the
 * application's info map.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.assertj.core.api.Assertions.assertThat;

import br.com.ralronex.portaltransparencia.PortalTest;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class InfoResourceTest extends PortalTest {

    @Test
    void adminInfoForwardsToTheApplicationsInfo() {
        // No credentials are sent and the body is read as a raw Map.
        ResponseEntity<Map> response = restTemplate.getForEntity("/admin/actuator/info", Map.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        // The map must name the application and the active profile "dev".
        assertThat(response.getBody()).containsEntry("application", "portaltransparencia")
                .containsEntry("profiles", "dev");
    }
}
