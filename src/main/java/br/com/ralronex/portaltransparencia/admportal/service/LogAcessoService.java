/*
 * Records portal access logs and reports on them. insertIfNotExists runs asynchronously and
 * without a transaction. It writes a log only when the global log-access parameter is "S" and no
 * identical record exists, and it fills in a fresh id, the request URI and the route's description
 * before saving. getRelatorioAcessos delegates a date-range report to the repository.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.admportal.domain.LogAcesso;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.domain.Rota;
import br.com.ralronex.portaltransparencia.admportal.repository.LogAcessoRepository;
import br.com.ralronex.portaltransparencia.admportal.repository.RotaRepository;

import java.time.LocalDate;
import java.util.Optional;
import java.util.UUID;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@AllArgsConstructor
public class LogAcessoService extends CrudService<LogAcesso, UUID> {

    private final RotaRepository rotaRepository;
    private final PortalParametroService parametroService;

    /**
     * synchronized on this service instance, so two concurrent calls cannot both pass the exists
     * check and insert the same log. This covers only this instance.
     */
    @Async
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public synchronized void insertIfNotExists(LogAcesso logAcesso, String requestURI) {
        // The comparison is case-insensitive, and a null parameter value counts as disabled, since
        // equalsIgnoreCase returns false for null.
        boolean geraLogAcesso = "S".equalsIgnoreCase(parametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_HABILITAR_LOG_ACESSO));
        if (geraLogAcesso) {
            // Matches on all non-null properties of the incoming log. The check runs before the id
            // and request URI are set below, so those take part only if the caller already filled
            // them.
            var example = Example.of(logAcesso, ExampleMatcher.matchingAll());
            if (!getCrudRepository().exists(example)) {
                logAcesso.setId(UUID.randomUUID());
                logAcesso.setRequestURI(requestURI);
                // A route found case-insensitively supplies the description; with no match, the
                // description is left as the caller set it.
                Optional.ofNullable(rotaRepository.findFirstByRotaIgnoreCase(logAcesso.getRota()))
                        .map(Rota::getDescricao)
                        .ifPresent(logAcesso::setDescricao);
                getCrudRepository().save(logAcesso);
            }
        }
    }

    public Page<LogAcesso> getRelatorioAcessos(LocalDate dataInicial, LocalDate dataFinal, Pageable pageable) {
        return getCrudRepository(LogAcessoRepository.class).getRelatorioAcessos(dataInicial, dataFinal, pageable);
    }

}
