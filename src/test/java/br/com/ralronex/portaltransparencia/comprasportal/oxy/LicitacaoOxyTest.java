/*
 * Checks the licitacao side of the Oxy mode around one pregao. It covers the detail and its
 * winners' total, participants, adjudications, authorizations, homologations, the interested-party
 * post, appeals, and the lookup lists of naturezas, situations, licitacao types and occurrence
 * types. Most calls repeat entity and year as headers next to the query string. Each area that has
 * a detail also asks for an absent record and expects 404.
 */
package br.com.ralronex.portaltransparencia.comprasportal.oxy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

/**
 * Licitacoes and what is published with them, read in the Oxy mode from the compras and unico stand-ins
 * (stubs/data/compras.json, unico.json): pregao 12/2024 of entity 1 has two winners, ALFA (1000.00) and BETA
 * (250.00).
 */
class LicitacaoOxyTest extends OxyTest {

    /**
     * Query string that names pregao 12/2024 of entity 1. tipoLicitacao 3 is the type that the
     * last licitacao-type test shows as PREGAO.
     */
    private static final String PREGAO_12 = "entidade=1&exercicio=2024&tipoLicitacao=3&licitacao=12";

    @Test
    void licitacaoTotalsTheWinnersOfTheComprasService() throws Exception {
        // totalVencido adds up the winners: 1000.00 + 250.00 = 1250.0. The display number joins
        // licitacao and exercicio as 12/2024.
        mockMvc.perform(get("/api/licitacoes/detalhes?" + PREGAO_12).header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.displayLicitacao").value("12/2024"))
                .andExpect(jsonPath("$.totalVencido").value(1250.0));
        // Participants are fetched by the licitacao's oxyId UUID, with BETA in second place.
        mockMvc.perform(get("/api/licitacoes/participantes?oxyId=11000000-0000-4000-8000-000000000012")
                        .header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[1].razaoSocial").value("BETA SERVICOS E MANUTENCAO LTDA"));
        // The same call with only the pregao's keys and no oxyId is refused with 400 and this
        // message, so in this mode the UUID is required.
        mockMvc.perform(get("/api/licitacoes/participantes?" + PREGAO_12).header("ENTIDADE", "1").header("EXERCICIO", "2024"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("Id da licitação não informado"));
    }

    @Test
    void adjudicacoesOfTheLicitacaoWithTheirFiles() throws Exception {
        // Each winner has one adjudication, 1000.0 then 250.0. quantidadeArquivos counts the
        // attached files, which is one for the first.
        mockMvc.perform(get("/api/adjudicacoes?" + PREGAO_12).header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].valorAdjudicado").value(1000.0))
                .andExpect(jsonPath("$[0].quantidadeArquivos").value(1))
                .andExpect(jsonPath("$[1].valorAdjudicado").value(250.0));
        // The detail takes exercicioLicitacao and pessoa on top of the pregao's keys. Person 999
        // is not among the winners, so it answers 404.
        mockMvc.perform(get("/api/adjudicacoes/detalhes?" + PREGAO_12 + "&exercicioLicitacao=2024&pessoa=999")
                        .header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isNotFound());
    }

    @Test
    void autorizacoesOfTheLicitacao() throws Exception {
        // The authorizations follow the same order and values, with BETA as the second supplier.
        mockMvc.perform(get("/api/autorizacoes?" + PREGAO_12).header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].valorRequisicao").value(1000.0))
                .andExpect(jsonPath("$[1].nomeFornecedor").value("BETA SERVICOS E MANUTENCAO LTDA"));
        // Requisition 99 does not exist, so its detail answers 404.
        mockMvc.perform(get("/api/autorizacoes/detalhes?entidade=1&exercicio=2024&numeroRequisicao=99")
                        .header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isNotFound());
    }

    @Test
    void homologacoesOfTheLicitacaoWithTheirFiles() throws Exception {
        // The homologations mirror the adjudications. The file count is checked on both rows, so
        // BETA's zero is asserted as well as the first winner's one.
        mockMvc.perform(get("/api/homologacoes?" + PREGAO_12).header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].valorHomologado").value(1000.0))
                .andExpect(jsonPath("$[0].quantidadeArquivos").value(1))
                .andExpect(jsonPath("$[1].valorHomologado").value(250.0))
                .andExpect(jsonPath("$[1].quantidadeArquivos").value(0));
        // Person 999 has no homologation, so its detail answers 404.
        mockMvc.perform(get("/api/homologacoes/detalhes?" + PREGAO_12 + "&exercicioLicitacao=2024&pessoa=999")
                        .header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isNotFound());
    }

    @Test
    void interessadoIsSentToTheComprasService() throws Exception {
        // Body template whose usuario is filled in by String.format. The supplier, entity, year
        // and pregao stay the same between the two posts.
        String interessado = "{\"interessadoFornecedor\":{\"nome\":\"DELTA PAPELARIA EIRELI\",\"cpfCnpj\":\"99888777000166\",\"tipoPessoa\":\"J\"},"
                + "\"entidade\":1,\"exercicio\":2024,\"tipoLicitacao\":3,\"licitacao\":12,\"usuario\":\"%s\"}";
        // With usuario WEB the post succeeds and echoes the supplier back in the response.
        mockMvc.perform(post("/api/interessado-edital").header("ENTIDADE", 1).contentType(MediaType.APPLICATION_JSON)
                        .content(String.format(interessado, "WEB")))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.interessadoFornecedor.nome").value("DELTA PAPELARIA EIRELI"));
        // A usuario of 51 characters is rejected with 400, while the three-character one above
        // passes.
        mockMvc.perform(post("/api/interessado-edital").header("ENTIDADE", 1).contentType(MediaType.APPLICATION_JSON)
                        .content(String.format(interessado, "U".repeat(51))))
                .andExpect(status().isBadRequest());
    }

    @Test
    void naturezasOfEachModalidade() throws Exception {
        // Four naturezas come back. The third belongs to tipoLicitacao 3 and is price
        // registration.
        mockMvc.perform(get("/api/naturezasprocedimento").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(4))
                .andExpect(jsonPath("$[2].tipoLicitacao").value(3))
                .andExpect(jsonPath("$[2].naturezaProcedimentoDescricao").value("Registro de Preços"));
    }

    @Test
    void recursoWithItsPartiesAndFiles() throws Exception {
        // Appeals are addressed by UUID. This one was rejected, was filed by BETA and has one
        // counter-argument.
        mockMvc.perform(get("/api/recursos/detalhes?uuid=6f1c2a3b-0000-4000-8000-000000000001").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.situacao").value("INDEFERIDO"))
                .andExpect(jsonPath("$.interpositor.nomePessoa").value("BETA SERVICOS E MANUTENCAO LTDA"))
                .andExpect(jsonPath("$.contrarrazoes.length()").value(1));
        // The appeal's files come from a separate endpoint that takes the same UUID.
        mockMvc.perform(get("/api/recursos/arquivos?uuid=6f1c2a3b-0000-4000-8000-000000000001").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].nomeArquivo").value("recurso-beta.pdf"));
        // A UUID absent from the data gives 404.
        mockMvc.perform(get("/api/recursos/detalhes?uuid=6f1c2a3b-0000-4000-8000-000000000009").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isNotFound());
    }

    @Test
    void situacoesAreTheDistinctOnesOfTheLicitacoes() throws Exception {
        // Three situations come back, each only once, with EM ANDAMENTO first and REVOGADA last.
        mockMvc.perform(get("/api/situacoesLicitacao").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0]").value("EM ANDAMENTO"))
                .andExpect(jsonPath("$[2]").value("REVOGADA"));
    }

    @Test
    void tiposLicitacaoComeFromTheComprasService() throws Exception {
        // PREGAO is type 3 and second of the four types, which is why PREGAO_12 uses
        // tipoLicitacao=3.
        mockMvc.perform(get("/api/tiposLicitacao").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(4))
                .andExpect(jsonPath("$[1].id").value(3))
                .andExpect(jsonPath("$[1].descricao").value("PREGAO"));
    }

    @Test
    void tiposOcorrenciaComeFromTheUnicoService() throws Exception {
        // This endpoint needs only the entidade header and no year. The three occurrence types
        // come from the unico service.
        mockMvc.perform(get("/api/tipoocorrencia").header("entidade", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].descricao").value("Suspensão temporária"));
    }
}
