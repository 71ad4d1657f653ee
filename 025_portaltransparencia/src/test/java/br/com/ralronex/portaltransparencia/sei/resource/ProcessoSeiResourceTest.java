package br.com.ralronex.portaltransparencia.sei.resource;

import static org.assertj.core.api.Assertions.assertThat;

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
        body.add("processo", new HttpEntity<>("{\"pessoa\":{\"nome\":\"Maria\",\"contato\":{\"email\":\"maria@exemplo.com\"}},"
                + "\"assunto\":\"Pedido de informacao\",\"formaRecebimento\":\"E\",\"digitacao\":\"Pedido\"}", jsonPart));
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        headers.add("entidade", "1");
        headers.add("exercicio", "2024");

        ResponseEntity<Map> response = restTemplate.postForEntity("/api/processos-sei", new HttpEntity<>(body, headers), Map.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat((String) response.getBody().get("message")).contains("[279] - [Id da unidade do Sei]");
    }
}
