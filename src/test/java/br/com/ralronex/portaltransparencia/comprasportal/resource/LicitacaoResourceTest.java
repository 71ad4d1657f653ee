/*
 * Exercises the bid endpoints over MockMvc: a detail view, a paged list with date and covid
 * filters, one participant with their bids, and a name search. Entity and year come from the
 * ENTIDADE and EXERCICIO headers where the query leaves them out. The last test sends neither the
 * headers nor a year.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class LicitacaoResourceTest extends PortalTest {

    @Test
    void detailsPregao12WithTheWinnersTotal() throws Exception {
        // The 1250 won is the sum of the two homologations of 1000 and 250 checked in
        // HomologacaoResourceTest, and it stays below the 1500 maximum. hasRecurso "S" matches the
        // appeal that RecursoResourceTest reads for this bid.
        mockMvc.perform(get("/api/licitacoes/detalhes?entidade=1&exercicio=2024&tipoLicitacao=3&licitacao=12").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.displayLicitacao").value("12/2024"))
                .andExpect(jsonPath("$.descricao").value("PREGAO"))
                .andExpect(jsonPath("$.valorMaximo").value(1500.00))
                .andExpect(jsonPath("$.totalVencido").value(1250.00))
                .andExpect(jsonPath("$.hasRecurso").value("S"));
    }

    /**
     * contains matches the whole list in order, so the page must hold exactly bids 2, 5 and 12, in
     * that order.
     */
    @Test
    void listsTheBidsOfTheYearOpenedFromADate() throws Exception {
        // the 2023 bid 30 also opened after that date
        mockMvc.perform(get("/api/licitacoes?entidade=1&exercicio=2024&dataAberturaMaior=2023-01-01").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[*].numeroLicitacao", contains(2, 5, 12)));
        // "N" asks for no covid filter: the same three bids, none of them under the covid rules
        mockMvc.perform(get("/api/licitacoes?entidade=1&exercicio=2024&isCovid=N").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3));
    }

    /**
     * Only pessoa is in the query, so entity 1 and the year are taken from the headers. The one
     * bid listed, bid 12, is tied to contract 15, the contract that ContratoResourceTest details.
     */
    @Test
    void participant101OfTheEntityAndYearOfTheHeaders() throws Exception {
        // 101 also bids for entity 2: one row per entity/year would make the lookup fail
        mockMvc.perform(get("/api/licitacoes/participante?pessoa=101").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.entidade").value(1))
                .andExpect(jsonPath("$.razaoSocial").value("ALFA COMERCIO DE MATERIAIS LTDA"))
                .andExpect(jsonPath("$.licitacoes.length()").value(1))
                .andExpect(jsonPath("$.licitacoes[0].licitacao").value(12))
                .andExpect(jsonPath("$.licitacoes[0].numeroContrato").value(15));
    }

    @Test
    void searchesTheParticipantsByNameWithoutAYear() throws Exception {
        // The request has no headers and uses a lower-case fragment, yet it matches the upper-case
        // name. contains then requires exactly one participant in the result.
        mockMvc.perform(get("/api/licitacoes/participantes-search?entidade=1&razaoSocial=alfa"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].razaoSocial", contains("ALFA COMERCIO DE MATERIAIS LTDA")));
    }
}
