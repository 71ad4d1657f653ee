/*
 * Checks the contract side of the Oxy mode: addenda, contracts, procurement plans, responsible
 * people, contract types and sanctioned people, each read through the compras or unico service.
 * Most calls send entidade and exercicio both in the query string and as ENTIDADE and EXERCICIO
 * headers. Besides each list, most areas ask for a record that is absent from the data and expect
 * 404, so a missing record must surface as not found.
 */
package br.com.ralronex.portaltransparencia.comprasportal.oxy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.ralronex.portaltransparencia.OxyTest;

import org.junit.jupiter.api.Test;

/**
 * Contracts, their amendments, responsible people and plans, and the suppliers under sanction, read in the Oxy
 * mode from the compras and unico stand-ins (stubs/data/compras.json, unico.json).
 */
class ContratoOxyTest extends OxyTest {

    @Test
    void aditivosOfTheContractsComeFromTheComprasService() throws Exception {
        // The addenda come as a bare array of two: contract 15 with 250.0 and contract 25 with
        // 20000.0.
        mockMvc.perform(get("/api/aditivos?entidade=1&exercicio=2024").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].numeroContrato").value(15))
                .andExpect(jsonPath("$[0].valorAditivo").value(250.0))
                .andExpect(jsonPath("$[1].numeroContrato").value(25))
                .andExpect(jsonPath("$[1].valorAditivo").value(20000.0));
        // Addendum 99 of contract 15 does not exist, and its detail answers 404.
        mockMvc.perform(get("/api/aditivos/detalhes?entidade=1&exercicio=2024&numero=99&sequencia=1&tipoAto=1&numeroContrato=15&exercicioContrato=2024")
                        .header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isNotFound());
    }

    @Test
    void contratosCarryTheSumOfTheirAditivos() throws Exception {
        // Contracts come as a page of four. The addendum sums in rows 0 and 2 equal the single
        // addenda listed above, 250.0 for contract 15 and 20000.0 for contract 25.
        mockMvc.perform(get("/api/contratos?entidade=1&exercicio=2024").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(4))
                .andExpect(jsonPath("$.content[0].numeroContrato").value(15))
                .andExpect(jsonPath("$.content[0].valorAditivo").value(250.0))
                .andExpect(jsonPath("$.content[2].numeroContrato").value(25))
                .andExpect(jsonPath("$.content[2].valorAditivo").value(20000.0));
        // In this mode a contract is looked up by UUID, and an unknown UUID gives 404.
        mockMvc.perform(get("/api/contratos/c1000000-0000-4000-8000-000000000099").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isNotFound());
    }

    @Test
    void pcaTotalsItsItems() throws Exception {
        // A single plan is returned, with two items whose values add up to the plan's total of
        // 1000.0.
        mockMvc.perform(get("/api/pca?entidade=1&exercicio=2024").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].itens.length()").value(2))
                .andExpect(jsonPath("$.content[0].valorTotal").value(1000.0));
        // Plan 9 is not in the data, so its detail answers 404.
        mockMvc.perform(get("/api/pca/detalhe?entidade=1&exercicio=2024&planoContratacao=9").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isNotFound());
    }

    @Test
    void responsaveisOfTheContractsFilteredByTipoAto() throws Exception {
        // Without tipoAto, both responsible people of entity 1 are returned in this order.
        mockMvc.perform(get("/api/responsaveis?entidade=1&exercicio=2024").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(2))
                .andExpect(jsonPath("$.content[0].ocupante").value("ANA MARIA SILVA"))
                .andExpect(jsonPath("$.content[1].ocupante").value("BRUNO COSTA LIMA"));
        // tipoAto 2 (ata de registro de preco): no contract of entity 1 has one
        mockMvc.perform(get("/api/responsaveis?entidade=1&exercicio=2024&tipoAto=2").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(0));
    }

    @Test
    void tiposContratoFollowTheUfOfTheUnicoEntity() throws Exception {
        // For entity 1 the contract types number 14, with CP in fourth place.
        mockMvc.perform(get("/api/tipos-contratos").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(14))
                .andExpect(jsonPath("$[3].sigla").value("CP"));
        // Entity 99 has no matching compras entity, so the call fails with 500 and this fixed
        // message instead of answering an empty list.
        mockMvc.perform(get("/api/tipos-contratos").header("ENTIDADE", 99).header("EXERCICIO", 2024))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.message").value("Não foi possível converter para entidade do compras."));
    }

    @Test
    void pessoasAdmAreTheOccurrencesOfTheUnicoService() throws Exception {
        // People with occurrences are returned as a page of three. The second is a company whose
        // occurrence is a declaration of unsuitability.
        mockMvc.perform(get("/api/pessoaadm?entidade=1").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(3))
                .andExpect(jsonPath("$.content[1].nome").value("GAMA CONSTRUTORA LTDA"))
                .andExpect(jsonPath("$.content[1].tipoDescricao").value("Declaração de inidoneidade"));
        // Adding nome=silva narrows the three people down to one, person 103.
        mockMvc.perform(get("/api/pessoaadm?entidade=1&nome=silva").header("ENTIDADE", 1).header("EXERCICIO", 2024))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1))
                .andExpect(jsonPath("$.content[0].pessoa").value(103));
    }
}
