/*
 * Checks that a contact message is rejected when the email field holds more than one address, and
 * that an accepted message is mailed to the sender and to the ouvidoria. A rejection answers 400
 * with the body false, and a success answers 200 with true. The sent messages are then fetched
 * from StubServices and inspected.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;
import br.com.ralronex.portaltransparencia.StubServices;

import java.util.List;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class MensagemResourceTest extends PortalTest {

    @Test
    void mailsTheSenderAndTheOuvidoriaButRejectsMoreRecipients() throws Exception {
        // Two comma-separated addresses in email give 400 with the literal body false.
        mockMvc.perform(post("/api/mensagens").param("entidade", "1")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"nome\":\"Jose\",\"email\":\"jose@exemplo.com,outro@exemplo.com\",\"assunto\":\"Duvida\",\"mensagem\":\"Ola\"}"))
                .andExpect(status().isBadRequest())
                .andExpect(content().string("false"));

        // a single address is mailed to it and to the ouvidoria (parameter 54), through the SMTP server of the dev data
        StubServices.mail();
        mockMvc.perform(post("/api/mensagens").param("entidade", "1")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"nome\":\"Jose\",\"email\":\"jose@exemplo.com\",\"assunto\":\"Duvida\",\"mensagem\":\"Ola\"}"))
                .andExpect(status().isOk())
                .andExpect(content().string("true"));

        // The expected subject is the bracketed portal label followed by the assunto that was
        // sent.
        List<MimeMessage> sent = StubServices.mailTo("jose@exemplo.com", "[Portal Transparência] Duvida");
        assertThat(sent).hasSize(2);
        // Both addresses sit in the recipient list of the first message, with the sender first.
        assertThat(InternetAddress.toString(sent.get(0).getAllRecipients())).isEqualTo("jose@exemplo.com, ouvidoria@exemplo.gov.br");
        // getContent returns Object, so the cast relies on a plain text body; a multipart body
        // would throw ClassCastException. The HTML names the entity in bold and puts the sender's
        // address in a table cell.
        assertThat((String) sent.get(0).getContent())
                .contains("Portal da Transparência de <strong>PREFEITURA MUNICIPAL DE PORTO VELHO</strong>")
                .contains("<td>jose@exemplo.com</td>");
    }
}
