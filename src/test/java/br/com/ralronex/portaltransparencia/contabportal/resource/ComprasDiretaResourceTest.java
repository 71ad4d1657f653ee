/*
 * Tests the direct purchases API: per-supplier commitments with paid and payable amounts, their
 * grand totals, and the item listing. It also checks a CSV export of the supplier list, made over
 * real HTTP with the inherited restTemplate.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ComprasDiretaResourceTest extends PortalTest {

    private static final String BASE = "/api/compras-direta";

    /**
     * Payable is committed less paid. Row 102 gives 2500.00 − 1000.00 = 1500.00, and row 103 has
     * nothing paid, so its full 4000.00 is checked as committed.
     */
    @Test
    void directPurchasesAreListedBySupplierTotalledAndItemized() throws Exception {
        // Commitment 2/2024 (2500.00, 1000.00 liquidated and paid) and 3/2024 (4000.00, nothing paid).
        mockMvc.perform(get(BASE + "/fornecedor").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[?(@.id == 102)].apagar", contains(1500.0)))
                .andExpect(jsonPath("$.content[?(@.id == 103)].empenhado", contains(4000.0)));

        // Totals add both commitments, 2500 + 4000 = 6500 committed. Only 1000 is paid, so 6500 −
        // 1000 = 5500 is payable.
        mockMvc.perform(get(BASE + "/fornecedor/totais").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.empenhado").value(6500.0))
                .andExpect(jsonPath("$.pago").value(1000.0))
                .andExpect(jsonPath("$.apagar").value(5500.0));

        // The item listing takes headers instead of parameters. The items of commitment 6 must
        // total 24000.00.
        mockMvc.perform(get(BASE + "/itens").header("entidade", "1").header("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[?(@.empenho == 6)].valorTotal", contains(24000.0)));
    }

    @Test
    void supplierExportFillsThePayableColumn() {
        // Entity, year and the csv export type go in the URL query, and the body is read as plain
        // text.
        ResponseEntity<String> response = restTemplate.getForEntity(
                BASE + "/fornecedor/report?entidade=1&exercicio=2024&exportType=csv", String.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        // Each row is split by semicolons, with dots for thousands and commas for decimals. The
        // last column is payable: 2.500,00 less 1.000,00 paid gives 1.500,00, and an unpaid
        // 4.000,00 stays 4.000,00.
        assertThat(response.getBody())
                .contains("BETA SERVICOS E MANUTENCAO LTDA;44555666000172;2.500,00;0,00;1.000,00;0,00;1.000,00;1.500,00")
                .contains("JOAO DA SILVA;12345678909;4.000,00;0,00;0,00;0,00;0,00;4.000,00");
    }
}
