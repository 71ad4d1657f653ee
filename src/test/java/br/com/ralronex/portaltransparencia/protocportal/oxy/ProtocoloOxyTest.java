/*
 * Checks the e-SIC endpoints in Oxy mode: monthly and yearly statistics, finding a requester by
 * CPF, and opening and reading a process. The process test chains its calls. The POST response
 * supplies the year, number and password that the later GETs need, so the reads must follow the
 * creation.
 */
package br.com.ralronex.portaltransparencia.protocportal.oxy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

/**
 * The e-SIC statistics, requesters and processes, read in the Oxy mode from the protocolo stand-in
 * (stubs/data/protocolo.json): entity 1 received five e-SIC requests in 2024, two answered, one refused and one
 * cancelled; a request opened through the portal is numbered there.
 */
class ProtocoloOxyTest extends OxyTest {

    @Test
    void estatisticasAreCountedFromTheEsicProcesses() throws Exception {
        // Three monthly rows are expected, read by position. The first is February with two
        // requests.
        mockMvc.perform(get("/api/estatisticas?entidade=1&exercicio=2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].mes").value(2))
                .andExpect(jsonPath("$[0].pedidos").value(2))
                .andExpect(jsonPath("$[1].cancelados").value(1));
        // The annual report is read by position: 5 requests in all, followed by 2, 1 and 1.
        mockMvc.perform(get("/api/estatisticas/relatorio-anual?entidade=1&exercicio=2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].quantidade").value(5))
                .andExpect(jsonPath("$[1].quantidade").value(2))
                .andExpect(jsonPath("$[2].quantidade").value(1))
                .andExpect(jsonPath("$[3].quantidade").value(1));
    }

    @Test
    void pessoaFoundByTheDigitsOfItsCpf() throws Exception {
        // The CPF is sent with its mask, yet it finds the person stored as 11122233344, so only
        // the digits are compared.
        mockMvc.perform(get("/api/pessoa?cnpjCpf=111.222.333-44").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(1001))
                .andExpect(jsonPath("$.nome").value("ANA PEREIRA"));
        // An unknown CPF still answers 200, with a body that has no id, rather than 404.
        mockMvc.perform(get("/api/pessoa?cnpjCpf=000.000.000-00").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").doesNotExist());
    }

    @Test
    void processoOpenedOnTheProtocoloServiceIsShownOnlyWithItsPassword() throws Exception {
        // assuntoOxy picks the subject on the protocol service and assunto carries the free text.
        // The saved subject comes back prefixed with ACESSO À INFORMAÇÃO.
        String body = "{\"pessoa\":{\"nome\":\"ANA PEREIRA\",\"cnpjCpf\":\"11122233344\"},\"assunto\":\"Gastos com diarias\","
                + "\"assuntoOxy\":1,\"formaRecebimento\":\"E\",\"digitacao\":\"Solicito a relacao de diarias pagas.\"}";
        String saved = mockMvc.perform(post("/api/processos").header("ENTIDADE", 1).header("EXERCICIO", 2024)
                        .contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.requerente").value("ANA PEREIRA"))
                .andExpect(jsonPath("$.assunto").value("ACESSO À INFORMAÇÃO - Gastos com diarias"))
                .andExpect(jsonPath("$.situacao").value("EM ANDAMENTO"))
                .andReturn().getResponse().getContentAsString();
        // The year and number are read from the saved process, because the service assigns the
        // number and it can't be known in advance.
        String query = String.format("/api/processos?exercicio=%s&numero=%s&tipo=5", JsonPath.read(saved, "$.exercicio"),
                JsonPath.read(saved, "$.processo"));
        // The password returned at creation unlocks the full text. The process is recorded under
        // the user e-SIC.
        mockMvc.perform(get(query + "&senha=" + JsonPath.read(saved, "$.senha")).header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.digitacao").value("Solicito a relacao de diarias pagas."))
                .andExpect(jsonPath("$.usuario").value("e-SIC"));
        // A wrong password answers 400 with a message, not 403 or an empty body.
        mockMvc.perform(get(query + "&senha=x").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("Senha inválida!"));
    }
}
