/*
 * Keeps the web-service caches for employees, interns and swaps fresh across tenants. clearCache
 * empties the three named caches, and the asynchronous reloadCache runs over every tenant that the
 * TenantClient reports. For each active tenant, it sets the tenant context and runs the per-tenant
 * load in a separate transaction. That load asks ServidorService for servidores, estagiários and
 * permutas once for each entidade/exercício pair whose webservice parameter is "1". The tenant
 * context must be set before the load and reset after it, because the services read the current
 * tenant from it.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.multitenant.client.TenantClient;
import br.com.ralronex.multitenant.domain.Tenant;
import br.com.ralronex.multitenant.filter.TenantContextHolder;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.aiseportal.service.ServidorService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.web.rest.params.PermutaParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.data.domain.Pageable;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class CacheService {
    /**
     * Optional because a TenantClient bean may be absent; clearCache still works then, but
     * reloadCache fails when it resolves the client.
     */
    private final Optional<TenantClient> tenantClient;
    private final ServidorService servidorService;
    private final PortalParametroService portalParametroService;
    private final RunInAnotherTransactionComponent runInAnotherTransactionComponent;

    /**
     * The body is empty on purpose: the annotation evicts every entry of the three caches. This
     * happens only when the method is called through the Spring proxy, not through a `this.` call.
     */
    @CacheEvict(value = {"servidores_webservice", "estagiarios_webservice", "permutas_webservice"}, allEntries = true)
    public void clearCache() {
    }

    @Async
    public void reloadCache() {
        log.info("Iniciando reload de cache assíncrono");
        // Throws IllegalStateException here, before any tenant is touched, when no TenantClient is
        // present; because of @Async, the caller never sees it.
        var tenants = getTenantClient().getAllTenants();
        tenants.forEach(tenant -> {
            // Only tenants flagged active are loaded.
            if (!tenant.getAtivo()) {
                log.debug("Ignorando tenant inativo: {}", tenant.getId());
                return;
            }

            TenantContextHolder.setTenant(tenant);
            try {
                // Each tenant gets its own transaction, so a failure rolls back only that tenant's
                // work.
                runInAnotherTransactionComponent.run(() -> this.reloadCache(tenant));
                log.debug("Finalizou carregamento dos cache para o tenant {}", tenant.getId());
            } catch (Exception e) {
                log.error("Erro ao carregar cache para o tenant {}", tenant.getId(), e);
            } finally {
                // Runs even on failure, so the next tenant in the loop never starts with the
                // previous tenant's context still set.
                TenantContextHolder.resetTenant();
            }
        });
        log.info("Reload de cache assíncrono concluído");
    }

    private TenantClient getTenantClient() {
        return tenantClient.orElseThrow(() -> new IllegalStateException("Não é possível reiniciar os caches sem uma instância do TenantClient"));
    }

    /**
     * Relies on the tenant context set by the caller: the parameter lookup and the loads all run
     * against the current tenant.
     */
    private void reloadCache(Tenant tenant) {
        var entidades = this.getAllEntidadesExerciciosParametroWebserviceAtivo();
        // A tenant with no pair whose webservice parameter is "1" is skipped without calling
        // ServidorService.
        if (entidades.isEmpty()) {
            log.debug("Ignorando tenant que não utiliza webservice: {}", tenant.getId());
            return;
        }

        entidades
                .forEach(parametro -> {
                    log.debug("Iniciando carregamento dos cache para o tenant {}, entidade {}, exercicio {}",
                            tenant.getId(), parametro.getEntidade(), parametro.getExercicio());
                    // The returned page is discarded, and a page size of one keeps it minimal; the
                    // call is made only for what loading does inside ServidorService. The entidade
                    // and exercício come from the parameter's key.
                    servidorService.loadServidores(ServidorParams
                            .builder()
                            .entidade(parametro.getEntidade())
                            .exercicio(parametro.getExercicio())
                            .build(), Pageable.ofSize(1));
                    log.debug("Carregou servidores do tenant {}, entidade {}, exercicio {}",
                            tenant.getId(), parametro.getEntidade(), parametro.getExercicio());

                    servidorService.loadEstagiarios(ServidorParams
                            .builder()
                            .entidade(parametro.getEntidade())
                            .exercicio(parametro.getExercicio())
                            .build(), Pageable.ofSize(1));
                    log.debug("Carregou estagiários do tenant {}, entidade {}, exercicio {}",
                            tenant.getId(), parametro.getEntidade(), parametro.getExercicio());

                    servidorService.loadPermutas(PermutaParams
                            .builder()
                            .entidade(parametro.getEntidade())
                            .exercicio(parametro.getExercicio())
                            .build(), Pageable.ofSize(1));
                    log.debug("Carregou permutas do tenant {}, entidade {}, exercicio {}",
                            tenant.getId(), parametro.getEntidade(), parametro.getExercicio());
                });
    }

    /**
     * Each PortalParametroPK carries the entidade and exercício of a parameter row whose value is
     * exactly "1". Two pairs with the same key would trigger the same three loads twice.
     */
    private List<PortalParametroPK> getAllEntidadesExerciciosParametroWebserviceAtivo() {
        return portalParametroService.findAllByParametroAndValor(Parametros.PARAM_WEBSERVICE_MARINGA, "1")
                .stream()
                .map(PortalParametroContabil::getId)
                .toList();
    }
}
