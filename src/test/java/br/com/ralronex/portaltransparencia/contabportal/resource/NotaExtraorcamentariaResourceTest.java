/*
 * Walks the extra-budget note endpoints in order: the paged list for entity 1 and 2024, the same
 * list narrowed by a start date, the detail of note 1, and then its items. Entity and year are
 * sent as headers on every call.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class NotaExtraorcamentariaResourceTest extends PortalTest {

    /**
     * The list uses this path as it stands; the /detalhes and /itens paths are built by appending
     * to it.
     */
    private static final String BASE = "/api/nota-extraorcamentaria";

    @Test
    void notesAreListedFilteredAndDetailedWithTheirItems() throws Exception {
        mockMvc.perform(get(BASE).header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2));

        // dataInicial 2024-04-01 drops one of the two notes. That leaves note 2, whose label joins
        // number and year as "2/2024".
        mockMvc.perform(get(BASE).header("entidade", 1).header("exercicio", 2024).param("dataInicial", "2024-04-01"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].noNotaExercicio").value("2/2024"))
                .andExpect(jsonPath("$.content[0].valor").value(15.0));

        // The supplier comes back as one string: the CNPJ digits and the name, joined by " - ".
        mockMvc.perform(get(BASE + "/detalhes").header("entidade", 1).header("exercicio", 2024).param("noExtraorcamentario", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.historico").value("RETENCAO DE ISS SOBRE A NF 1001"))
                .andExpect(jsonPath("$.valorPagamento").value(30.0))
                .andExpect(jsonPath("$.cnpjNomeFornecedor").value("11222333000181 - ALFA COMERCIO DE MATERIAIS LTDA"));

        // /itens answers a bare JSON array, not a page, so its size is read with length(). The
        // single item's 30.0 total matches the note's valorPagamento above.
        mockMvc.perform(get(BASE + "/itens").header("entidade", 1).header("exercicio", 2024).param("noExtraorcamentario", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].valorTotal").value(30.0));
    }
}
