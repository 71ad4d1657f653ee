/*
 * Looks a person up through GET /api/pessoa by a CPF written with dots and a dash, sending entity
 * and year as the ENTIDADE and EXERCICIO headers, and checks the id, the name and the nested
 * contact e-mail.
 */
package br.com.ralronex.portaltransparencia.protocportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class PessoaResourceTest extends PortalTest {

    @Test
    void findsAPersonByAFormattedCpf() throws Exception {
        // The test passes only if the punctuated form 111.222.333-44 finds the record.
        mockMvc.perform(get("/api/pessoa?cnpjCpf=111.222.333-44").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(1001))
                .andExpect(jsonPath("$.nome").value("ANA PEREIRA"))
                .andExpect(jsonPath("$.contato.email").value("ana.pereira@example.org"));
    }
}
