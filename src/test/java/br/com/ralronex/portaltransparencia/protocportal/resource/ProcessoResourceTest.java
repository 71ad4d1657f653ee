/*
 * Exercises the protocol requests API in three ways. It lists an entity's requests for a year. It
 * renders both PDF reports while entity 2's protocol code parameter points at entity 1, changing
 * that parameter through the admin API and restoring it afterwards. It runs a full cycle in which
 * a citizen's e-SIC request is posted, the receipt and notice mails are read back through
 * StubServices, and the request is then fetched by number and password. The listing and the
 * reports use MockMvc, and the request cycle uses restTemplate.
 */
package br.com.ralronex.portaltransparencia.protocportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;
import br.com.ralronex.portaltransparencia.StubServices;

import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

class ProcessoResourceTest extends PortalTest {

    /**
     * The filters compare tipo with the strings '1' and '5' and expect processo values as strings,
     * so both fields must be serialized as text. contains demands exactly one type-1 request,
     * while containsInAnyOrder accepts the five e-SIC requests in any order. totalElements 6 is
     * the sum, 1 + 5.
     */
    @Test
    void listsTheRequestsOfTheEntityInTheYear() throws Exception {
        // entity 1 / 2024: the permit request 1 (type 1) and the e-SIC requests 1 to 5 (type 5)
        mockMvc.perform(get("/api/processos/consulta-processos").param("exercicio", "2024").header("ENTIDADE", 1))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(6))
                .andExpect(jsonPath("$.content[?(@.tipo == '1')].processo", contains("1")))
                .andExpect(jsonPath("$.content[?(@.tipo == '5')].processo", containsInAnyOrder("1", "2", "3", "4", "5")));
    }

    @Test
    void theReportsNameTheEntityAskedForWhenItsProtocolCodeDiffers() throws Exception {
        // entity 2 reads the requests of the protocol's entity 1 (parameter 78)
        protocolo(2, "1");
        // The finally block puts code "2" back even when an assertion fails. Without it, the
        // changed parameter would stay in effect for any later test that runs against the same
        // application.
        try {
            for (String report : List.of("/api/processos/report", "/api/processos/report/sigilosos")) {
                // Both report URLs get the same parameters: entidade 2, year 2024, pdf export and
                // sigiloso=true. The body is read as bytes because it is a binary PDF.
                byte[] pdf = mockMvc.perform(get(report).param("entidade", "2").param("exercicio", "2024")
                                .param("exportType", "pdf").param("sigiloso", "true"))
                        .andExpect(status().isOk())
                        .andReturn().getResponse().getContentAsByteArray();
                try (PDDocument document = PDDocument.load(pdf)) {
                    // PDFBox extracts the text of every page, and the entity name is checked as a
                    // substring of that whole text.
                    assertThat(new PDFTextStripper().getText(document)).contains("CAMARA MUNICIPAL DE PORTO VELHO");
                }
            }
        } finally {
            protocolo(2, "2");
        }
    }

    /**
     * Sets parameter 78 of an entity through the admin endpoint with basic credentials, using the
     * composite id (entidade, exercicio 0, id 78), and expects 201 Created. The JSON is built by
     * concatenation, so codigo is inserted as-is between quotes.
     */
    private void protocolo(int entidade, String codigo) throws Exception {
        mockMvc.perform(post("/admin/parametros").with(httpBasic("admin", "admin")).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":{\"entidade\":" + entidade + ",\"exercicio\":0,\"id\":78},\"valor\":\"" + codigo + "\"}"))
                .andExpect(status().isCreated());
    }

    @Test
    void storesACitizensRequestMailsItAndFindsItByNumberAndPassword() throws Exception {
        // Called before the request is saved, ahead of the StubServices.mailTo lookups that read
        // the sent messages by recipient and subject.
        StubServices.mail();
        HttpHeaders headers = new HttpHeaders();
        // Only the entity is sent as a header. The year is taken afterwards from the saved
        // request's exercicio instead of a fixed value.
        headers.set("ENTIDADE", "1");
        // The url field is the base that the receipt link starts with, as the href assertion below
        // shows; pessoa, contato and endereco are nested maps.
        Map<String, Object> request = Map.of("url", "https://portal.exemplo.gov.br",
                "pessoa", Map.of("nome", "CIDADAO DO TESTE", "cnpjCpf", "52998224725",
                        "contato", Map.of("email", "cidadao@exemplo.com")),
                "endereco", Map.of("endereco", "RUA A", "numero", "10", "cep", "76800000",
                        "cidadeAux", "EXEMPLO", "bairroAux", "CENTRO"),
                "assunto", "Gastos com iluminação pública", "formaRecebimento", "E-mail",
                "digitacao", "Solicito os gastos com iluminação pública.", "sexo", "M");

        // Map.class gives a raw map body, so the fields are read by key and cast where a String is
        // needed.
        ResponseEntity<Map> saved = restTemplate.exchange("/api/processos", HttpMethod.POST,
                new HttpEntity<>(request, headers), Map.class);

        assertThat(saved.getStatusCode()).isEqualTo(HttpStatus.OK);
        Map<String, Object> processo = saved.getBody();
        assertThat(processo.get("situacao")).isEqualTo("EM ANDAMENTO");
        assertThat(processo.get("requerente")).isEqualTo("CIDADAO DO TESTE");

        // the receipt goes to the requester, the notice to the contact address (parameter 54)
        String subject = "e-SIC - Pedido de acesso à informação";
        // hasSize(1) also fails if the receipt was sent twice to the requester.
        List<MimeMessage> recibo = StubServices.mailTo("cidadao@exemplo.com", subject);
        assertThat(recibo).hasSize(1);
        // The cast to String holds only for a single-part text body. Inside the link, the &
        // separators appear escaped as &amp;, and exercicio and processo come from the saved
        // response.
        assertThat((String) recibo.get(0).getContent())
                .contains("<td>" + processo.get("senha") + "</td>")
                .contains("href=\"https://portal.exemplo.gov.br/portaltransparencia/esic?entidade=1&amp;exercicio="
                        + processo.get("exercicio") + "&amp;processo=" + processo.get("processo") + "\"");
        List<MimeMessage> aviso = StubServices.mailTo("ouvidoria@exemplo.gov.br", subject);
        assertThat(aviso).hasSize(1);
        // The notice to the contact address carries the requester's name in a table cell.
        assertThat((String) aviso.get(0).getContent()).contains("Um novo pedido de acesso à informação")
                .contains("<td>CIDADAO DO TESTE</td>");

        // The template variables exercicio, numero and senha are filled in order from the saved
        // response; tipo=5 is the e-SIC type that the listing test counts five of.
        ResponseEntity<Map> found = restTemplate.exchange(
                "/api/processos?exercicio={exercicio}&numero={numero}&tipo=5&senha={senha}", HttpMethod.GET,
                new HttpEntity<>(headers), Map.class,
                processo.get("exercicio"), processo.get("processo"), processo.get("senha"));

        // The read-back must keep the accented subject and text as they were posted.
        assertThat(found.getBody()).containsEntry("assunto", "Gastos com iluminação pública")
                .containsEntry("requerente", "CIDADAO DO TESTE")
                .containsEntry("digitacao", "Solicito os gastos com iluminação pública.");
    }
}
