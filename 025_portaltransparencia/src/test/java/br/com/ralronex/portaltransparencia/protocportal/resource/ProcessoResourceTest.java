package br.com.ralronex.portaltransparencia.protocportal.resource;

import static org.assertj.core.api.Assertions.assertThat;

import br.com.ralronex.portaltransparencia.PortalTest;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ProcessoResourceTest extends PortalTest {

    @Test
    void storesACitizensRequestAndFindsItByNumberAndPassword() {
        HttpHeaders headers = new HttpHeaders();
        headers.set("ENTIDADE", "1");
        Map<String, Object> request = Map.of(
                "pessoa", Map.of("nome", "CIDADAO DO TESTE", "cnpjCpf", "52998224725"),
                "endereco", Map.of("endereco", "RUA A", "numero", "10", "cep", "76800000",
                        "cidadeAux", "EXEMPLO", "bairroAux", "CENTRO"),
                "assunto", "Gastos com iluminação pública", "formaRecebimento", "E-mail",
                "digitacao", "Solicito os gastos com iluminação pública.", "sexo", "M");

        ResponseEntity<Map> saved = restTemplate.exchange("/api/processos", HttpMethod.POST,
                new HttpEntity<>(request, headers), Map.class);

        assertThat(saved.getStatusCode()).isEqualTo(HttpStatus.OK);
        Map<String, Object> processo = saved.getBody();
        assertThat(processo.get("situacao")).isEqualTo("EM ANDAMENTO");
        assertThat(processo.get("requerente")).isEqualTo("CIDADAO DO TESTE");

        ResponseEntity<Map> found = restTemplate.exchange(
                "/api/processos?exercicio={exercicio}&numero={numero}&tipo=5&senha={senha}", HttpMethod.GET,
                new HttpEntity<>(headers), Map.class,
                processo.get("exercicio"), processo.get("processo"), processo.get("senha"));

        assertThat(found.getBody()).containsEntry("assunto", "Gastos com iluminação pública")
                .containsEntry("requerente", "CIDADAO DO TESTE")
                .containsEntry("digitacao", "Solicito os gastos com iluminação pública.");
    }
}
