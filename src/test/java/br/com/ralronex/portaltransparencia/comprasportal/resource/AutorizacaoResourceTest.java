/*
 * Checks the supply authorizations of pregao 12/2024 at entity 1 and the file attached to one of
 * them. Requisition number 1 comes from the list and is then used as the key of the file lookup.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.PortalTest;

import org.junit.jupiter.api.Test;

class AutorizacaoResourceTest extends PortalTest {

    @Test
    void listsTheSupplyAuthorizationsOfPregao12() throws Exception {
        // hasSize pins exactly two authorizations. Requisition 1 is worth 1000.00, and the second,
        // for BETA, is worth 250.00.
        mockMvc.perform(get("/api/autorizacoes?entidade=1&exercicio=2024&tipoLicitacao=3&licitacao=12").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[0].numeroRequisicao").value(1))
                .andExpect(jsonPath("$[0].valorRequisicao").value(1000.00))
                .andExpect(jsonPath("$[1].nomeFornecedor").value("BETA SERVICOS E MANUTENCAO LTDA"))
                .andExpect(jsonPath("$[1].valorRequisicao").value(250.00));
    }

    @Test
    void listsTheFileOfTheAuthorizationWithItsSize() throws Exception {
        // The file lookup takes the requisition number instead of the pregao's keys. The file's
        // name and size, 35, sit under arquivoCompras in the first entry.
        mockMvc.perform(get("/api/autorizacoes/arquivos?entidade=1&exercicio=2024&numeroRequisicao=1").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].arquivoCompras.nomeArquivo").value("autorizacao-fornecimento-1-2024.pdf"))
                .andExpect(jsonPath("$[0].arquivoCompras.tamanhoArquivo").value(35));
    }
}
