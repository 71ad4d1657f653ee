/*
 * Drives the agreement, subsidy, transfer and no-funds agreement endpoints through MockMvc in the
 * Oxy mode that OxyTest sets up. Listing calls pass entity and year as lowercase headers, while
 * detail calls pass them as query parameters. Every lookup by an id the data lacks must answer
 * 404.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;

/**
 * Convenios, subvencoes, transfers between entities and agreements without funds in the Oxy mode: the atos and
 * contabilidade stand-ins (stubs/data/atos.json, contabilidade.json) and, for the partners of the agreements, the
 * shared registry's tables (UNICO.PESSOA).
 */
class ConvenioOxyTest extends OxyTest {

    @Test
    void conveniosComeFromTheAtosService() throws Exception {
        // There are four agreements in all. The page's first two carry 120000 and 80000 in that
        // order, so the order the service returns is part of what is checked.
        mockMvc.perform(get("/api/convenios").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(4))
                .andExpect(jsonPath("$.content[0].nome").value("ASSOCIACAO DE PAIS E AMIGOS DOS EXCEPCIONAIS"))
                .andExpect(jsonPath("$.content[0].valorConvenio").value(120000.0))
                .andExpect(jsonPath("$.content[1].valorConvenio").value(80000.0));
        // Amendments are fetched by agreement id with no year. The first amendment of agreement 1
        // is of type PRAZO.
        mockMvc.perform(get("/api/convenios/aditivos").param("entidade", "1").param("id", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].dstipoAditivoConvenio").value("PRAZO"));
        // The same path with id, nrConvenio and nrAnoConvenio asks for a single agreement. Id 99
        // is not in the data, so the answer is 404 rather than an empty page.
        mockMvc.perform(get("/api/convenios").param("entidade", "1").param("id", "99").param("nrConvenio", "9")
                        .param("nrAnoConvenio", "2024"))
                .andExpect(status().isNotFound());
    }

    @Test
    void subvencoesComeFromTheAtosService() throws Exception {
        // The first subsidy has released 9000 of the 36000 forecast, a quarter. The second has
        // released all of its 24000, so forecast and released amounts must be kept as separate
        // fields.
        mockMvc.perform(get("/api/subvencoes").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].nomeBeneficiario").value("LAR DOS IDOSOS SAO VICENTE"))
                .andExpect(jsonPath("$.content[0].valorPrevisto").value(36000.0))
                .andExpect(jsonPath("$.content[0].valorLiberado").value(9000.0))
                .andExpect(jsonPath("$.content[1].nomeBeneficiario").value("ASSOCIACAO DE PAIS E AMIGOS DOS EXCEPCIONAIS"))
                .andExpect(jsonPath("$.content[1].valorPrevisto").value(24000.0))
                .andExpect(jsonPath("$.content[1].valorLiberado").value(24000.0));
        // The subsidy types are a list of seven that needs no entity or year. The one at index 1
        // is the social subsidy.
        mockMvc.perform(get("/api/subvencoes/tipoSubvencao"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(7))
                .andExpect(jsonPath("$[1].descricao").value("Subvenção Social"));
    }

    @Test
    void tiposSituacaoConvenioAreTheOperationTypes() throws Exception {
        // These are likewise seven situation types, asked for without entity or year.
        mockMvc.perform(get("/api/tipos-situacao-convenio"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(7))
                .andExpect(jsonPath("$[1].descricaoTipoSituacao").value("Em execução"));
    }

    @Test
    void repassesShowTheReceivedAmountApartFromTheReturnedOne() throws Exception {
        // With tipo=E, the first transfer received 3000 and returned nothing. The received and
        // returned amounts come back as separate fields.
        mockMvc.perform(get("/api/repasses").header("entidade", 1).header("exercicio", 2024).param("tipo", "E"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].valorRecebido").value(3000.0))
                .andExpect(jsonPath("$[0].valorDevolvido").value(0.0));
    }

    @Test
    void repassesAreTheFinancialTransfersOfTheMonths() throws Exception {
        // There are two months of transfers for tipo E. The first holds the 3000 also seen above,
        // and the second is month 2.
        mockMvc.perform(get("/api/repasses/mes").param("entidade", "1").param("exercicio", "2024").param("tipo", "E"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].valorRecebido").value(3000.0))
                .andExpect(jsonPath("$[1].mes").value(2));
        // The Oxy demonstrativo has no monthly forecast: the percentages are zero.
        mockMvc.perform(get("/api/repasses/recebidos").param("entidade", "2").param("exercicio", "2024").param("tipo", "R"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[0].valorLancado").value(3000.0))
                .andExpect(jsonPath("$.content[0].valorRecebidoSobrePrevisto").value(0));
        // the last change of the financial transfers, from the accounting service's revisions
        mockMvc.perform(get("/api/repasses/ultimas-atualizacoes").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].ultimoAcesso").value("2024-09-26T15:00:00"));
    }

    @Test
    void acordosSemRecursoNameTheirPartnersFromTheSharedRegistry() throws Exception {
        // There are two agreements without funds. In the follow-up with size=1 and sort=id, the
        // first page holds agreement 1, whose partner name lacks "associacao", so filtering only
        // that page would find none. Filtering first yields one match, id 2, and the lower-case
        // term still matches the upper-case name.
        mockMvc.perform(get("/api/acordos-sem-recurso").param("entidade", "1").param("exercicio", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[?(@.id == 2)].nomeFornecedor").value("ASSOCIACAO COMERCIAL DE PORTO VELHO"));
        // the partner's name filters every agreement, not only those of the first page
        mockMvc.perform(get("/api/acordos-sem-recurso").param("entidade", "1").param("exercicio", "2024")
                        .param("nomeFornecedor", "associacao").param("size", "1").param("sort", "id"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].id").value(2));
        // The single agreement fetched by path id 1 also resolves its partner's name from the
        // registry.
        mockMvc.perform(get("/api/acordos-sem-recurso/1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.nomeFornecedor").value("UNIVERSIDADE FEDERAL DE RONDONIA"));
    }
}
