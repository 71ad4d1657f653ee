/*
 * Declarative Feign client for the vehicle endpoints: each call is a GET on the patrimonio-host
 * base, with the params object expanded into query parameters. It shares the service name
 * patrimonio with MovimentacaoGaragemClient, and the distinct contextId keeps the two client beans
 * apart. Only findAllByEntidade pages; the rest return whole lists or one object.
 */
package br.com.ralronex.patrimonio.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.FindExercicioOxyParams;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioAlienacaoOxy;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioArquivoOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.UltimaAtualizacaoOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.VeiculoGastoManutencaoOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.VeiculoGastoOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.VeiculoListOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.VeiculoOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.VeiculoOxyParams;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Vehicles of the fleet and their expenses, read from the assets service under /patrimonio-api.
 */
@FeignClient(name = "patrimonio", contextId = "veiculoClient", url = "${patrimonio-host:http://localhost:8761}/patrimonio-api")
public interface VeiculoClient {

    /**
     * search is an RSQL filter.
     */
    @GetMapping("api/veiculos-portal")
    EloPage<VeiculoListOxyDTO> findAllByEntidade(@RequestParam(value = "search", required = false) String search,
            Pageable pageable);

    /**
     * Expenses of the vehicle per month; tipoGasto is the expense type the portal parameter names.
     */
    @GetMapping("api/veiculos-portal/gastos")
    List<VeiculoGastoOxyDTO> getGastosVeiculo(@SpringQueryMap VeiculoOxyParams params,
            @RequestParam(value = "tipoGasto", required = false) String tipoGasto);

    /**
     * Takes no parameters, so it returns the same list of operations whatever entity or vehicle
     * the caller has in mind.
     */
    @GetMapping("api/veiculos-portal/alienacoes")
    List<PatrimonioAlienacaoOxy> findAlienacoes();

    /**
     * Unlike MovimentacaoGaragemClient.findMovimentoGaragem, the result is not wrapped in an
     * Optional.
     */
    @GetMapping("api/veiculos-portal/veiculo")
    VeiculoOxyDTO findVeiculo(@SpringQueryMap VeiculoOxyParams params);

    /**
     * Files attached to the vehicle the params select, each described by a
     * PatrimonioArquivoOxyDTO.
     */
    @GetMapping("api/veiculos-portal/arquivos")
    List<PatrimonioArquivoOxyDTO> findVeiculoArquivos(@SpringQueryMap VeiculoOxyParams params);

    /**
     * The five gastos lookups below differ only in the path segment (manutencao, pneu, bateria,
     * abastecimento, peca); they take the same params and return the same row type, matching the
     * five category amounts of VeiculoGastoOxyDTO.
     */
    @GetMapping("api/veiculos-portal/gastos/manutencao")
    List<VeiculoGastoManutencaoOxyDTO> findGastosManutencaoByVeiculo(@SpringQueryMap VeiculoOxyParams params);

    @GetMapping("api/veiculos-portal/gastos/pneu")
    List<VeiculoGastoManutencaoOxyDTO> findGastosPneuByVeiculo(@SpringQueryMap VeiculoOxyParams params);

    @GetMapping("api/veiculos-portal/gastos/bateria")
    List<VeiculoGastoManutencaoOxyDTO> findGastosBateriaByVeiculo(@SpringQueryMap VeiculoOxyParams params);

    @GetMapping("api/veiculos-portal/gastos/abastecimento")
    List<VeiculoGastoManutencaoOxyDTO> findGastosAbastecimentoByVeiculo(@SpringQueryMap VeiculoOxyParams params);

    @GetMapping("api/veiculos-portal/gastos/peca")
    List<VeiculoGastoManutencaoOxyDTO> findGastosPecaByVeiculo(@SpringQueryMap VeiculoOxyParams params);

    /**
     * Takes FindExercicioOxyParams, not VeiculoOxyParams, so only entity, year and exportType
     * reach the query.
     */
    @GetMapping("api/veiculos-portal/ultima-atualizacao")
    List<UltimaAtualizacaoOxyDTO> findUltimaAtualizacao(@SpringQueryMap FindExercicioOxyParams params);
}
