/*
 * Checks the CSV export of spending by resource source for entity 1, year 2024.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.assertj.core.api.Assertions.assertThat;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class DespesaPorNivelReportResourceTest extends PortalTest {

    @Test
    void spendingBySourceIsExportedAsCsv() {
        // Entity, year and export type are path segments. Each row has the source code and name,
        // then semicolon-separated amounts with dots for thousands and commas for decimals.
        ResponseEntity<String> response = restTemplate.getForEntity("/despesapornivel/fonte-recursos/report/1/2024/csv", String.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        // Source 1500 holds every commitment but 3/2024 (33500.00 - 100.00 annulled - 4000.00).
        assertThat(response.getBody())
                .contains("1500;RECURSOS LIVRES;97.000,00;29.400,00;27.900,00;45,00;26.970,00")
                .contains("1600;SUS - ENFRENTAMENTO COVID-19;15.000,00;4.000,00;0,00;0,00;0,00");
    }
}
