/*
 * Supplies the dashboard figures: monthly revenue against commitments, updated revenue and expense
 * totals, personnel, education and health spending, and monthly revenue. Each call is delegated to
 * DashboardRepository with the caller's FindReceitaParams. Only the first three methods are
 * cached. The spending lists and findReceitasDashBoardPorMes query on every call, so they reflect
 * data changes at once.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.GastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.DashboardRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.DashboardService;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;

public class DashboardSustentacaoService implements DashboardService {

    private final DashboardRepository repository;

    @Autowired
    public DashboardSustentacaoService(DashboardRepository repository) {
        this.repository = repository;
    }

    /**
     * Each cached method has its own cache keyed by the tenant (on cloud) and params.
     * FindReceitaParams therefore needs consistent equals/hashCode, and data changes show only
     * after eviction.
     */
    @Override
    @Cacheable(value = "dashboard-receitas-empenhados", keyGenerator = "tenantCacheKeyGenerator")
    public List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params) {
        return repository.findReceitasEmpenhadosPorMes(params);
    }

    @Override
    @Cacheable(value = "dashboard-valor-receita", keyGenerator = "tenantCacheKeyGenerator")
    public BigDecimal getReceitaValorAtualizado(FindReceitaParams params) {
        return repository.getReceitaValorAtualizado(params);
    }

    @Override
    @Cacheable(value = "dashboard-valor-despesa", keyGenerator = "tenantCacheKeyGenerator")
    public BigDecimal getDespesaValorAtualizado(FindReceitaParams params) {
        return repository.getDespesaValorAtualizado(params);
    }

    /**
     * The three spending lists share GastoDTO and the same params, but each runs its own
     * repository query and none is cached.
     */
    @Override
    public List<GastoDTO> findGastosPessoal(FindReceitaParams params) {
        return repository.findGastosPessoal(params);
    }

    @Override
    public List<GastoDTO> findGastosEducacao(FindReceitaParams params) {
        return repository.findGastosEducacao(params);
    }

    @Override
    public List<GastoDTO> findGastosSaude(FindReceitaParams params) {
        return repository.findGastosSaude(params);
    }

    /**
     * This is a different repository query from findReceitasEmpenhadosPorMes, and unlike that one
     * it is not cached.
     */
    @Override
    public List<ReceitaDTO> findReceitasDashBoardPorMes(FindReceitaParams params) {
        return repository.findReceitasDashBoardPorMes(params);
    }
}
