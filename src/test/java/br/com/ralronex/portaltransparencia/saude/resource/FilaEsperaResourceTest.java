/*
 * Reads the health waiting lists two ways: the lists that one patient is on, by CNS number, and
 * the patients of list 1 in queue order.
 */
package br.com.ralronex.portaltransparencia.saude.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class FilaEsperaResourceTest extends PortalTest {

    @Test
    void listsTheWaitingListsOfAPatientAndThePatientsOfAListInOrder() throws Exception {
        // The fields keep their f_ prefix in the JSON, and this patient is on two lists,
        // CARDIOLOGIA before ORTOPEDIA.
        mockMvc.perform(get("/api/filas-atendimento-saude/cns/700000000000001"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].f_fila_nome", contains("CARDIOLOGIA", "ORTOPEDIA")));

        // contains(1, 2) fixes the order by f_ordem, and the first patient in line has priority
        // URGENTE.
        mockMvc.perform(get("/api/filas-atendimento-saude/1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].f_ordem", contains(1, 2)))
                .andExpect(jsonPath("$[0].f_prioridade").value("URGENTE"));
    }
}
