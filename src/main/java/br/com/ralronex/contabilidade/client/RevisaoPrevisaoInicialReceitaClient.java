/*
 * Declares a one-method HTTP client that fetches revisões of the initial revenue forecast for an
 * entidade, exercicio and date range.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.RevisaoPrevisaoInicialReceitaDTO;

import java.time.LocalDate;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL ends at /api/revisoes-receitas.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeRevisaoPrevisaoInicialReceitaClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api/api/revisoes-receitas")
public interface RevisaoPrevisaoInicialReceitaClient {

    @GetMapping(value = "/periodo")
    List<RevisaoPrevisaoInicialReceitaDTO> findAm(@RequestParam(name = "entidade") Long entidade,
                                                  @RequestParam(name = "exercicio") Long exercicio,
                                                  @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                  @RequestParam(name = "dataFinal") LocalDate dataFinal
    );
}
