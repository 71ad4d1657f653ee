/*
 * Covers the budget-law endpoints: lists filtered by entity and optionally by year, lookup by id,
 * and a create, update and delete cycle. The write tests create laws for entity 2 and delete them
 * at the end. The list tests read only entity 1, so the created rows stay out of the lists checked
 * here. Each created id is read from the POST response and reused in the later PUT, GET and DELETE
 * calls.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class PortalOrcamentoResourceTest extends PortalTest {

    @Test
    void listsBudgetLawsOfTheEntity() throws Exception {
        // With only the entity given, the filters pick out ids 1 and 2 without fixing how many
        // laws the list holds.
        mockMvc.perform(get("/api/orcamentos/list").param("entidade", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.id == 1)].tipo", contains("LOA")))
                .andExpect(jsonPath("$[?(@.id == 1)].nomeArquivo", contains("loa-2024.pdf")))
                .andExpect(jsonPath("$[?(@.id == 2)].link", contains("https://www.exemplo.gov.br/ldo-2024.pdf")));

        // The lookup by path id needs no entity; law 1 is the 2024 LOA listed above.
        mockMvc.perform(get("/api/orcamentos/1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.descricao").value("Lei Orcamentaria Anual 2024"))
                .andExpect(jsonPath("$.exercicio").value(2024));
    }

    @Test
    void listsTheBudgetLawsOfAYear() throws Exception {
        // Adding exercicio 2024 narrows the list to exactly one LOA and one LDO, in any order.
        mockMvc.perform(get("/api/orcamentos/list").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].tipo", containsInAnyOrder("LOA", "LDO")));
    }

    @Test
    void createsUpdatesAndRemovesABudgetLaw() throws Exception {
        // The POST body has no id; the server assigns one and answers 201 with it as a number.
        String body = mockMvc.perform(post("/api/orcamentos").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"exercicio\":2024,\"anoBasePPA\":2022,\"tipo\":\"PPA\",\"ordem\":9,\"descricao\":\"PPA 2022-2025\"}"))
                .andExpect(status().isCreated())
                .andExpect(jsonPath("$.id").isNumber())
                .andReturn().getResponse().getContentAsString();
        // JsonPath.read returns the id as an Integer, which is pasted into the later URLs and PUT
        // body.
        Integer id = JsonPath.read(body, "$.id");

        // The PUT repeats every field and changes only descricao; the GET that follows confirms
        // the change was stored.
        mockMvc.perform(put("/api/orcamentos/" + id).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":" + id + ",\"entidade\":2,\"exercicio\":2024,\"anoBasePPA\":2022,\"tipo\":\"PPA\",\"ordem\":9,\"descricao\":\"PPA revisado\"}"))
                .andExpect(status().isOk());
        mockMvc.perform(get("/api/orcamentos/" + id))
                .andExpect(jsonPath("$.descricao").value("PPA revisado"));

        mockMvc.perform(delete("/api/orcamentos/" + id)).andExpect(status().isOk());
        // After the delete the id is gone, so GET answers 404.
        mockMvc.perform(get("/api/orcamentos/" + id)).andExpect(status().isNotFound());
        // A PUT on the deleted id also answers 404, even with a body of only id and descricao, so
        // PUT does not recreate a missing row.
        mockMvc.perform(put("/api/orcamentos/" + id).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":" + id + ",\"descricao\":\"x\"}"))
                .andExpect(status().isNotFound());
    }

    @Test
    void updatesTheAddressedBudgetLawWhenTheBodyHasNoId() throws Exception {
        String body = mockMvc.perform(post("/api/orcamentos").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"exercicio\":2024,\"anoBasePPA\":2022,\"tipo\":\"LDO\",\"descricao\":\"LDO 2024\"}"))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        Integer id = JsonPath.read(body, "$.id");

        // The body has no id, yet the response carries the path id, so the path decides which law
        // is updated.
        mockMvc.perform(put("/api/orcamentos/" + id).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":2,\"exercicio\":2024,\"anoBasePPA\":2022,\"tipo\":\"LDO\",\"descricao\":\"LDO revisada\"}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(id));
        mockMvc.perform(get("/api/orcamentos/" + id))
                .andExpect(jsonPath("$.descricao").value("LDO revisada"));
        // Deleting the law removes the row this test added.
        mockMvc.perform(delete("/api/orcamentos/" + id)).andExpect(status().isOk());
    }
}
