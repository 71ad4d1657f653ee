/*
 * Caches a debtor's active-debt lookup per search parameters in a Guava LoadingCache that calls
 * the given load function. The refresh interval defaults to two hours or comes from the caller.
 * Misses load on the requesting thread. Stale entries keep being served while a reload runs on a
 * new thread.
 */
package br.com.ralronex.portaltransparencia.aiseportal.cache;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaContribuinteDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindDividaAtivaParams;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.springframework.core.task.SimpleAsyncTaskExecutor;

public class DividaContribuinteCacheHandler {

    private static final int TEMPO_CACHE_DEFAULT = 2;

    /**
     * Values are Optional so that a missing debtor can be cached as empty, since Guava forbids
     * null loader results.
     */
    private final LoadingCache<FindDividaAtivaParams, Optional<DividaAtivaContribuinteDTO>> cache;
    private final SimpleAsyncTaskExecutor executor = new SimpleAsyncTaskExecutor();

    public DividaContribuinteCacheHandler(
            Function<FindDividaAtivaParams, Optional<DividaAtivaContribuinteDTO>> loadFunction) {
        cache = createCache(loadFunction, TEMPO_CACHE_DEFAULT, TimeUnit.HOURS);
    }

    /**
     * tempo must be non-null and greater than zero; refreshAfterWrite throws for zero or negative
     * durations. For example, tempo 30 with MINUTES refreshes on the first read after 30 minutes.
     */
    public DividaContribuinteCacheHandler(
            Function<FindDividaAtivaParams, Optional<DividaAtivaContribuinteDTO>> loadFunction, Integer tempo,
            TimeUnit timeUnit) {
        cache = createCache(loadFunction, tempo, timeUnit);
    }

    private LoadingCache<FindDividaAtivaParams, Optional<DividaAtivaContribuinteDTO>> createCache(
            Function<FindDividaAtivaParams, Optional<DividaAtivaContribuinteDTO>> loadFunction, Integer tempo,
            TimeUnit timeUnit) {
        CacheLoader<FindDividaAtivaParams, Optional<DividaAtivaContribuinteDTO>> cacheLoader = new CacheLoader<FindDividaAtivaParams, Optional<DividaAtivaContribuinteDTO>>() {
            @Override
            public Optional<DividaAtivaContribuinteDTO> load(FindDividaAtivaParams params) {
                return loadFunction.apply(params);
            }

            @Override
            public ListenableFuture<Optional<DividaAtivaContribuinteDTO>> reload(final FindDividaAtivaParams params,
                    Optional<DividaAtivaContribuinteDTO> oldValue) {
                // Each refresh runs on its own thread, and readers get oldValue until it
                // completes. A failed reload leaves oldValue in place.
                ListenableFutureTask<Optional<DividaAtivaContribuinteDTO>> task = ListenableFutureTask
                        .create(() -> loadFunction.apply(params));
                executor.execute(task);
                return task;
            }
        };
        // No ticker is set here, so refresh age is measured with the system clock. Entries have no
        // expiry or size limit.
        return CacheBuilder.newBuilder()
                .refreshAfterWrite(tempo, timeUnit).build(cacheLoader);
    }

    public LoadingCache<FindDividaAtivaParams, Optional<DividaAtivaContribuinteDTO>> getCache() {
        return cache;
    }
}
