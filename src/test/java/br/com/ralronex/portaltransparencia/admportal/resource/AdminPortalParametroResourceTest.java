/*
 * Checks the admin parameter endpoints with HTTP Basic admin credentials. One test reads an
 * entity's parameters and a stored message, and the other saves a parameter and reads it back
 * through its group. The second test depends on order: the POST must run first for the group read
 * to find the value.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class AdminPortalParametroResourceTest extends PortalTest {

    @Test
    void readsTheParametersAndTheMessageOfTheEntity() throws Exception {
        // Entity and exercise travel in the path, and the reply is an array, so a filter on
        // idParametro 44 selects the one entry whose value and description are checked.
        mockMvc.perform(get("/admin/parametros/1/2024").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.idParametro == 44)].valor").value("S"))
                .andExpect(jsonPath("$[?(@.idParametro == 44)].descricao").value("Perguntas frequentes"));

        // This endpoint takes entity and exercise from the ENTIDADE and EXERCICIO headers instead
        // of the path, and the kind of record from the tipoCadastro query parameter.
        mockMvc.perform(get("/admin/parametros/sic-fisico/mensagem").param("tipoCadastro", "1")
                        .header("ENTIDADE", 1).header("EXERCICIO", 2024).with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.texto").value(
                        "O pedido de informação em papel pode ser entregue no protocolo da prefeitura, de segunda a sexta-feira, das 8h às 17h."));
    }

    @Test
    void aParameterSavedForTheEntityIsReadBackInItsGroup() throws Exception {
        // 50 = name of the attending body (acessoinformacao group), saved for entity 2 / 2023
        mockMvc.perform(post("/admin/parametros/2/2023/multi").with(httpBasic("admin", "admin"))
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"50\":{\"valor\":\"Camara Municipal de Porto Velho\"}}"))
                .andExpect(status().isCreated())
                .andExpect(jsonPath("$['50'].id.entidade").value(2));

        // The group read returns a map keyed by parameter id, so "50" is bracket-quoted.
        // configurado being true shows the saved value is marked as set, not merely defaulted.
        mockMvc.perform(get("/admin/parametros/2/2023/grupo/acessoinformacao").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$['50'].valor").value("Camara Municipal de Porto Velho"))
                .andExpect(jsonPath("$['50'].configurado").value(true));
    }
}
