/*
 * Checks the travel-expense endpoints of the Oxy mode as lists, a total, single records and
 * attached files. Lists take entity and year from headers and return pages. Single-record calls
 * take their keys as query parameters and return one object, or 404 when the key is not in the
 * data.
 */
package br.com.ralronex.portaltransparencia.contabportal.oxy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;

/**
 * Diarias, adiantamentos, passagens, reembolsos and the files of their accounts, read in the Oxy mode from the
 * contabilidade stand-in (stubs/data/contabilidade.json: diarias, passagens, reembolsos, anexosDiaria).
 */
class DiariaOxyTest extends OxyTest {

    @Test
    void diariasOfTheEntityAreListedAndTotalled() throws Exception {
        // There are two allowances, 900 and 600, in the order listed.
        mockMvc.perform(get("/api/diarias").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].destino").value("BRASILIA"))
                .andExpect(jsonPath("$.content[0].valorDiarias").value(900.0))
                .andExpect(jsonPath("$.content[1].valorDiarias").value(600.0));
        // The total is 900 + 600 = 1500, and the empenho amount equals it.
        mockMvc.perform(get("/api/diarias/total").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.valorDiarias").value(1500.0))
                .andExpect(jsonPath("$.valorEmpenho").value(1500.0));
        // Empenho, noLiquidacao and unidadeOrcamentaria together switch the same path from a page
        // to one object. That is why destino is read at the root rather than inside content.
        mockMvc.perform(get("/api/diarias").param("entidade", "1").param("exercicio", "2024").param("empenho", "4")
                        .param("noLiquidacao", "6").param("unidadeOrcamentaria", "02001"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.destino").value("BRASILIA"));
        // The same keys with empenho 99, which is not in the data, give 404.
        mockMvc.perform(get("/api/diarias").param("entidade", "1").param("exercicio", "2024").param("empenho", "99")
                        .param("noLiquidacao", "6").param("unidadeOrcamentaria", "02001"))
                .andExpect(status().isNotFound());
    }

    @Test
    void adiantamentosAreFoundByTheirEmpenho() throws Exception {
        // Advances are shown by empenho in number/year form. Empenhos 5 and 7 hold 500 and 300,
        // the same amounts that DespesaOxyTest adds up for those empenhos in orgao 02.
        mockMvc.perform(get("/api/adiantamentos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].displayEmpenho").value("5/2024"))
                .andExpect(jsonPath("$.content[0].valorEmpenho").value(500.0))
                .andExpect(jsonPath("$.content[1].displayEmpenho").value("7/2024"))
                .andExpect(jsonPath("$.content[1].valorEmpenho").value(300.0));
        // The detail is looked up by empenho. Empenho 5 has prestacaoContas 3 and its date as an
        // ISO string.
        mockMvc.perform(get("/api/adiantamentos/detail").param("entidade", "1").param("exercicio", "2024").param("empenho", "5"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.prestacaoContas").value(3))
                .andExpect(jsonPath("$.dataPrestacao").value("2024-07-31"));
        // There is no advance for empenho 99, so the answer is 404.
        mockMvc.perform(get("/api/adiantamentos/detail").param("entidade", "1").param("exercicio", "2024").param("empenho", "99"))
                .andExpect(status().isNotFound());
    }

    @Test
    void passagensAreListedAndShown() throws Exception {
        // There are two tickets. The first advance is 1800, and the second trip's destination is
        // checked by name.
        mockMvc.perform(get("/api/passagens").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].valorAdiantamento").value(1800.0))
                .andExpect(jsonPath("$.content[1].destinoViagem").value("ARIQUEMES"));
        // The detail is keyed by idAdiantamento, not by empenho.
        mockMvc.perform(get("/api/passagens/detail").param("idAdiantamento", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.tipoPassagem").value("Aérea"))
                .andExpect(jsonPath("$.nomeEmpresaFornecedora").value("VOE BEM TURISMO LTDA"));
        // An unknown idAdiantamento, 99, gives 404.
        mockMvc.perform(get("/api/passagens/detail").param("idAdiantamento", "99"))
                .andExpect(status().isNotFound());
    }

    @Test
    void prestacaoContasFilesAreThoseOfTheEmpenho() throws Exception {
        // Files are selected by idEmpenho alone. Empenho 7, the second advance above, has two
        // files, and the second has idArquivo 604.
        mockMvc.perform(get("/api/diarias-prestacao-conta/arquivos").param("idEmpenho", "7"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].nomeArquivo").value("prestacao-contas-adiantamento.pdf"))
                .andExpect(jsonPath("$[1].idArquivo").value(604));
    }

    @Test
    void reembolsosAreListedAndShown() throws Exception {
        // There are two reimbursements. The first is 150, and the second has request type
        // Ressarcimento.
        mockMvc.perform(get("/api/reembolsos").header("entidade", 1).header("exercicio", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].valor").value(150.0))
                .andExpect(jsonPath("$.content[1].tipoSolicitacao").value("Ressarcimento"));
        // The detail is fetched by reembolsoId. Id 2 is 350 and names its servant.
        mockMvc.perform(get("/api/reembolsos/detail").param("reembolsoId", "2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.servidor").value("JOAO DA SILVA"))
                .andExpect(jsonPath("$.valor").value(350.0));
        // An unknown reembolsoId, 99, gives 404.
        mockMvc.perform(get("/api/reembolsos/detail").param("reembolsoId", "99"))
                .andExpect(status().isNotFound());
    }
}
