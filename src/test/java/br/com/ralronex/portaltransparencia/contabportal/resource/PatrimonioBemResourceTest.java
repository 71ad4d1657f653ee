/*
 * Checks the asset endpoints: the paged list of entity 1 for 2024, the same list filtered to
 * disposed assets, and the lookup of one asset together with its files.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PatrimonioBemResourceTest extends PortalTest {

    @Test
    void listsTheAssetsFiltersDisposedOnesAndFindsOneWithItsFiles() throws Exception {
        // Asset 4 is used to check display values: its type shows as the text "Imóvel" and its
        // current value as 900000.0.
        mockMvc.perform(get("/api/patrimonios").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(4))
                .andExpect(jsonPath("$.content[?(@.bem == 4)].displayTipoPatrimonio", contains("Imóvel")))
                .andExpect(jsonPath("$.content[?(@.bem == 4)].valorAtual", contains(900000.0)));

        // The request flag "S" keeps only asset 3, and the row shows its state as the text
        // "Baixado", not the flag.
        mockMvc.perform(get("/api/patrimonios").param("entidade", "1").param("exercicio", "2024").param("baixado", "S"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].bem", contains(3)))
                .andExpect(jsonPath("$.content[0].baixado").value("Baixado"));

        // The single lookup needs entity, type, asset number and plate, but no year. chapa is
        // text, so its leading zeros are part of the key.
        mockMvc.perform(get("/api/patrimonios/bem").param("entidade", "1").param("tipo", "V").param("bem", "1").param("chapa", "000001"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.descricao").value("AUTOMOVEL SEDAN 1.6 FLEX"))
                .andExpect(jsonPath("$.arquivos", hasSize(2)));
    }
}
