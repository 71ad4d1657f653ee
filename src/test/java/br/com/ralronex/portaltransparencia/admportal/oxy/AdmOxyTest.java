/*
 * Exercises the admin and public endpoints in the Oxy mode through OxyTest's shared MockMvc and
 * its own database; admin calls use basic credentials admin/admin. Each test reads data served by
 * the external services and checks paging, not-found answers and validation messages. The upload
 * test chains three requests. It posts a file, takes both the portal's record id and the stored
 * file id from the JSON reply, then reads the record and downloads the file by those ids.
 */
package br.com.ralronex.portaltransparencia.admportal.oxy;

import static org.hamcrest.Matchers.contains;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

/**
 * The portal's administration in the Oxy mode: suppliers come from the unico service (its stand-in, found by
 * discovery as "unico-api") and its tables, parliamentary amendments from the orcamento stand-in, the address of
 * the public process page from the protocolo stand-in.
 */
class AdmOxyTest extends OxyTest {

    @Test
    void acordosSemRecursoNameTheirSuppliersFromTheUnicoTables() throws Exception {
        // Two agreements exist for entity 1 in 2024. Their supplier names, in this order, come
        // from the unico tables.
        mockMvc.perform(get("/admin/acordos-sem-recurso/entidade").param("entidade", "1").param("exercicio", "2024")
                        .with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].nomeFornecedor").value("UNIVERSIDADE FEDERAL DE RONDONIA"))
                .andExpect(jsonPath("$.content[1].nomeFornecedor").value("ASSOCIACAO COMERCIAL DE PORTO VELHO"));
    }

    @Test
    void emendasParlamentaresComeFromTheOrcamentoService() throws Exception {
        // This public endpoint needs no credentials; the numbers and amounts checked come from the
        // orcamento service's reply.
        mockMvc.perform(get("/api/emendas-parlamentares").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].numero").value(15))
                .andExpect(jsonPath("$.content[0].valorRealizado").value(12000.0))
                .andExpect(jsonPath("$.content[1].valorPrevisto").value(50000.0));
        // An amendment id the service does not know answers 404.
        mockMvc.perform(get("/api/emendas-parlamentares/999"))
                .andExpect(status().isNotFound());
    }

    @Test
    void fornecedoresAreThePersonsOfTheUnicoService() throws Exception {
        // The name filter leaves one of the seven persons, id 2.
        mockMvc.perform(get("/admin/fornecedores").param("nome", "associacao").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].id").value(2))
                .andExpect(jsonPath("$.content[0].cnpj").value("05887306000118"));
        // the second page of two of the seven persons
        mockMvc.perform(get("/admin/fornecedores").param("page", "1").param("size", "2").with(httpBasic("admin", "admin")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(7))
                .andExpect(jsonPath("$.content[*].id", contains(101, 102)));
        // An unknown person id answers 400, not 404, with the message checked below.
        mockMvc.perform(get("/admin/fornecedores/999").with(httpBasic("admin", "admin")))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("Pessoa não encontrada!"));
    }

    @Test
    void anUploadGoesToTheUnicoStorageAndItsRecordIsKept() throws Exception {
        // The multipart part must be named file, and nome is a separate form parameter; the 201
        // reply body holds the new record.
        String body = mockMvc.perform(multipart("/admin/arquivos").file(new MockMultipartFile("file", "balancete.txt", "text/plain",
                                "balancete de 2024".getBytes(StandardCharsets.UTF_8)))
                        .param("nome", "balancete.txt").with(httpBasic("admin", "admin")))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        // Both ids are read as Number so the check does not depend on whether JsonPath returns an
        // Integer or a Long.
        Number id = JsonPath.read(body, "$.id");
        // The nested eloArquivo.id is the stored file's id, not the record's, and the download
        // below uses it.
        Number arquivo = JsonPath.read(body, "$.eloArquivo.id");

        mockMvc.perform(get("/admin/arquivos/{id}", id).with(httpBasic("admin", "admin")))
                .andExpect(jsonPath("$.eloArquivo.nome").value("balancete.txt"))
                .andExpect(jsonPath("$.eloArquivo.mimeType").value("text/plain"))
                .andExpect(jsonPath("$.eloArquivo.fullPath").value("arquivos/" + arquivo + "/balancete.txt"));
        // Downloading by the file id returns the uploaded text unchanged.
        mockMvc.perform(get("/api/files/arquivo/{id}", arquivo))
                .andExpect(status().isOk())
                .andExpect(content().string("balancete de 2024"));
        // a file that the unico holds without a path is read from the portal's file store
        mockMvc.perform(get("/api/files/arquivo/903"))
                .andExpect(status().isOk())
                .andExpect(header().string("Content-Disposition", "inline; filename=\"rgf-1-quadrimestre-2024.pdf\""));
    }

    @Test
    void configuracaoCarriesTheProcessPageOfTheProtocoloService() throws Exception {
        // With the Oxy flag on, the public settings report isIntegradoOxy as true and carry the
        // process page URL from the protocolo service.
        mockMvc.perform(get("/api/configuracoes-gerais"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.isIntegradoOxy").value(true))
                .andExpect(jsonPath("$.urlProcessoExterno").value("http://localhost:8761/protocolo-api/publico/processos-externos"));
        // especificarUrl is true but the body gives no portal URL, so the save fails validation
        // with 400 and the message checked.
        mockMvc.perform(put("/admin/configuracoes-gerais").with(httpBasic("admin", "admin")).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":1,\"anoInicial\":2020,\"anoFinal\":2024,\"especificarUrl\":true,\"especificarUrlRadar\":false}"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("Url do portal deve ser informada"));
    }
}
