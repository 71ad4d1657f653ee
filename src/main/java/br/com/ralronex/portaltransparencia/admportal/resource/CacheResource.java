/*
 * DELETE /admin/cache empties the cache through CacheService, then calls reloadCache and answers
 * 202 Accepted with no body.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.portaltransparencia.admportal.service.CacheService;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/admin/cache")
@AllArgsConstructor
public class CacheResource {
    private final CacheService cacheService;

    @DeleteMapping
    public ResponseEntity<Void> clearCache() {
        // Clearing comes before reloading, so the reload starts from an empty cache.
        cacheService.clearCache();
        log.info("Cache limpo com sucesso.");

        cacheService.reloadCache();
        log.info("Reload de cache iniciado de forma assíncrona.");

        // 202 rather than 200: the response is sent as soon as reloadCache returns, which the log
        // line treats as asynchronous.
        return ResponseEntity.accepted().build();
    }
}
