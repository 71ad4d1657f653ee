/*
 * Checks three gazette endpoints. They cover the paged list of published editions filtered by an
 * RSQL search, the first year with editions returned as plain text, and the audio of one edition
 * relayed with its audio media type.
 */
package br.com.ralronex.portaltransparencia.legislacaoportal.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The official gazette, read from the gazette stand-in (stubs/data/diario-oficial.json).
 */
class DiarioOficialResourceTest extends PortalTest {

    /**
     * Common prefix of every gazette endpoint called here.
     */
    private static final String BASE = "/api/legislacao/diarios-oficiais";

    /**
     * A page size of 2 with three matches shows that totalElements counts every match while
     * content holds only one page.
     */
    @Test
    void publishedEditionsStartYearAndAudioComeFromTheGazetteService() throws Exception {
        // entity 1 has three editions, newest first
        mockMvc.perform(get(BASE + "/publicados").param("search", "entidade==1").param("size", "2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[0].titulo").value("Edição extra 2/2024"))
                .andExpect(jsonPath("$.content[1].titulo").value("Edição 1/2024"));
        // The start year comes back as a bare body, not JSON, hence content().string.
        mockMvc.perform(get(BASE + "/get-start-year"))
                .andExpect(status().isOk())
                .andExpect(content().string("2023"));
        // the audio's address comes first, then the audio itself is downloaded and relayed
        mockMvc.perform(get(BASE + "/text-to-speech/0b6f3c1e-1a2b-4c3d-8e9f-000000000002"))
                .andExpect(status().isOk())
                .andExpect(content().contentType("audio/ogg"))
                .andExpect(content().bytes("OggS Edição 1/2024 - Lei orçamentária anual".getBytes(StandardCharsets.UTF_8)));
    }
}
