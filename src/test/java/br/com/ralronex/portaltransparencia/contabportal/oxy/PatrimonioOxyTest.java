/*
 * Checks the asset endpoints through the mockMvc inherited from OxyTest: garage movements as a
 * page or as one movement chosen by number, goods filtered by write-off, and vehicles with their
 * expense totals. Entity and exercise travel as upper-case headers or as query parameters
 * depending on the endpoint. A malformed search expression must answer 400 with a fixed message.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

import br.com.ralronex.portaltransparencia.OxyTest;

/**
 * Asset endpoints in the Oxy mode: goods, vehicles and garage movements read the assets service's stand-in
 * (stubs/data/patrimonio.json).
 */
class PatrimonioOxyTest extends OxyTest {

    /**
     * Vehicle identifier in UUID form, sent as veiculoOxy to choose whose expenses are totalled.
     */
    private static final String VEICULO_1 = "b1000000-0000-4000-8000-000000000001";

    @Test
    void movimentosGaragemComeFromTheAssetsService() throws Exception {
        // Three movements are expected in data order. The same plate appears twice, so movements
        // are not merged per vehicle.
        mockMvc.perform(get("/api/movimento-garagem").header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[*].placa", contains("NDA1234", "OHB5678", "NDA1234")));

        // With a numero parameter the same path answers a single movement object instead of a
        // page.
        mockMvc.perform(get("/api/movimento-garagem").param("entidade", "1").param("exercicio", "2024").param("numero", "2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.motorista").value("FERNANDA RIBEIRO"))
                .andExpect(jsonPath("$.kmRetorno").value(20180));

        // in this mode an unknown movement gives a blank one, not a not-found error
        mockMvc.perform(get("/api/movimento-garagem").param("entidade", "1").param("exercicio", "2024").param("numero", "99"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").doesNotExist());
    }

    /**
     * Without baixado every good is listed, ordered by bem 1 to 4.
     */
    @Test
    void patrimoniosAreFilteredByTheirWriteOff() throws Exception {
        mockMvc.perform(get("/api/patrimonios").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(4))
                .andExpect(jsonPath("$.content[*].bem", contains(1, 2, 3, 4)))
                .andExpect(jsonPath("$.content[3].valorAtual").value(900000.0));

        // baixado=S keeps only good 3, and its flag is rendered as the word Baixado rather than
        // the code.
        mockMvc.perform(get("/api/patrimonios").param("entidade", "1").param("exercicio", "2024").param("baixado", "S"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].bem", contains(3)))
                .andExpect(jsonPath("$.content[0].baixado").value("Baixado"));
    }

    @Test
    void veiculosIncludeSharedOnesAndTotalTheirExpenses() throws Exception {
        // the Câmara's microbus is shared with every entity
        mockMvc.perform(get("/api/veiculos").header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[*].placa", contains("NDA1234", "OHB5678", "NEC4321")));

        // 2024 only: maintenance 350 + tyres 1600 + fuel 220 (the 2023 refuel is left out)
        mockMvc.perform(get("/api/veiculos/gastos").header("ENTIDADE", "1").header("EXERCICIO", "2024").param("veiculoOxy", VEICULO_1))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].valorPneu").value(1600.0))
                .andExpect(jsonPath("$[0].valorTotal").value(2170.0));

        // The unbalanced parenthesis makes the search unparseable, so the call must answer 400
        // with the fixed Portuguese message.
        mockMvc.perform(get("/api/veiculos").header("ENTIDADE", "1").header("EXERCICIO", "2024").param("search", "(placa==NDA1234"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("Filtro de pesquisa inválido."));
    }
}
