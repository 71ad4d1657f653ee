/*
 * Covers the SEI process endpoints. A multipart POST of a request for entity 1 is refused with a
 * 500 whose message names the missing SEI unit parameter. A GET by entity and process number
 * returns the process with its history, or 404 when the same number is asked for under another
 * entity.
 */
package br.com.ralronex.portaltransparencia.sei.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class ProcessoSeiResourceTest extends PortalTest {

    /**
     * Entity 1 has none of the SEI parameters (unit, procedure type, series, template): the request is
     * refused before anything is sent to SEI.
     */
    @Test
    void refusesARequestWhileTheSeiUnitIsNotConfigured() {
        HttpHeaders jsonPart = new HttpHeaders();
        jsonPart.setContentType(MediaType.APPLICATION_JSON);
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        // The request JSON travels as a part with its own application/json content type, so the
        // part can be bound as an object. No file parts are added.
        body.add("processo", new HttpEntity<>("{\"pessoa\":{\"nome\":\"Maria\",\"contato\":{\"email\":\"maria@exemplo.com\"}},"
                + "\"assunto\":\"Pedido de informacao\",\"formaRecebimento\":\"E\",\"digitacao\":\"Pedido\"}", jsonPart));
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // Entity and year go in lowercase headers here. HTTP header names are case-insensitive, so
        // these reach the same headers as ENTIDADE elsewhere.
        headers.add("entidade", "1");
        headers.add("exercicio", "2024");

        ResponseEntity<Map> response = restTemplate.postForEntity("/api/processos-sei", new HttpEntity<>(body, headers), Map.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        // contains lets the message hold other text, such as other missing parameters, as long as
        // it names parameter 279 in this bracketed form.
        assertThat((String) response.getBody().get("message")).contains("[279] - [Id da unidade do Sei]");
    }

    /**
     * A process is found through the process gateway with its whole history; a number of another entity is not.
     */
    @Test
    void findsAProcessWithItsHistory() throws Exception {
        // With length 3, andamentos[2] is the last entry, so the test fixes both the size of the
        // history and which step comes last.
        mockMvc.perform(get("/api/processos-sei").param("idEntidade", "1").param("numeroProcesso", "100.000001/2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.especificacao").value("Pedido de acesso à informação - contratos de limpeza"))
                .andExpect(jsonPath("$.nivelAcesso").value("PUBLICO"))
                .andExpect(jsonPath("$.andamentos.length()").value(3))
                .andExpect(jsonPath("$.andamentos[2].descricao").value("Resposta enviada ao solicitante"));
        // The same number under entity 2 gives 404, so the entity is part of the lookup key.
        mockMvc.perform(get("/api/processos-sei").param("idEntidade", "2").param("numeroProcesso", "100.000001/2024"))
                .andExpect(status().isNotFound());
    }
}
