/*
 * Checks the cost-view endpoints through the mockMvc inherited from OxyTest, using the data in
 * stubs/data/custos.json. A JSON request filters the cost lines by entity, exercise and month
 * range. A query with measures, dimensions and filters sums values per cost centre, and a search
 * expression looks up cost centres by description.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

/**
 * The cost views, read in the Oxy mode from the custos stand-in (stubs/data/custos.json).
 */
class VisaoCustoCubeOxyTest extends OxyTest {

    /**
     * Common prefix of the cost-view routes.
     */
    private static final String BASE = "/api/visao-custo-cube";

    /**
     * The load query filters only on the exercise, so its sums cross entities: education's 2300
     * includes entity 2's 300. The month-range call returns January lines before February ones.
     */
    @Test
    void costViewsAreFilteredAndSummedByCostCentre() throws Exception {
        // entity 1, 2024, January to February: lines 1 (health, January), 3 (education, January), 2 (health, February)
        mockMvc.perform(post(BASE + "/portal-transparencia-visao-custo-cube").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"entidade\":1,\"exercicio\":2024,\"mesInicial\":1,\"mesFinal\":2}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].valor", contains(1000.0, 2000.0, 1500.0)))
                .andExpect(jsonPath("$[1].centroCusto").value("SECRETARIA DE EDUCACAO"));
        // 2024 by cost centre: health 1000 + 1500, education 2000 + 300 (entity 2)
        mockMvc.perform(post(BASE + "/portal-transparencia-visao-load").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"query\":{\"measures\":[\"VisaoCusto.valor\"],\"dimensions\":[\"VisaoCusto.centroCusto\"],"
                                + "\"filters\":[{\"member\":\"VisaoCusto.exercicio\",\"operator\":\"equals\",\"values\":[\"2024\"]}]}}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data[*]['VisaoCusto.centroCusto']", contains("SECRETARIA DE SAUDE", "SECRETARIA DE EDUCACAO")))
                .andExpect(jsonPath("$.data[*]['VisaoCusto.valor']", contains(2500.0, 2300.0)));
        // The wildcard search matches a single cost centre, the one with code 01.01.
        mockMvc.perform(get(BASE + "/centrocusto").param("search", "descricao==*SAUDE*"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].codigo").value("01.01"));
    }
}
