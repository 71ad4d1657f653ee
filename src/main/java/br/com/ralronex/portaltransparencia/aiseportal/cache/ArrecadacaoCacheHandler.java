/*
 * Caches revenue lists per query parameters in a Guava LoadingCache backed by the supplied load
 * function. A miss loads on the calling thread. Once an entry is two hours old, the next read gets
 * the stored list while a reload runs on a separately started thread. Entries are never evicted,
 * only refreshed in place.
 */
package br.com.ralronex.portaltransparencia.aiseportal.cache;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.ArrecadacaoParams;

import com.google.common.base.Ticker;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.springframework.core.task.SimpleAsyncTaskExecutor;

public class ArrecadacaoCacheHandler {

    private static final int TEMPO_CACHE_DEFAULT = 2;
    public static final TimeUnit TIME_UNIT_DEFAULT = TimeUnit.HOURS;

    /**
     * Entries are looked up by ArrecadacaoParams equality, so its equals/hashCode decide which
     * requests share a cached list.
     */
    private final LoadingCache<ArrecadacaoParams, List<ArrecadacaoDTO>> cache;
    private final SimpleAsyncTaskExecutor executor = new SimpleAsyncTaskExecutor();

    public ArrecadacaoCacheHandler(Function<ArrecadacaoParams, List<ArrecadacaoDTO>> loadFunction) {
        this(loadFunction, Ticker.systemTicker());
    }

    /**
     * Takes the ticker the cache uses to measure the two-hour refresh age; the public constructor
     * passes the system ticker.
     */
    ArrecadacaoCacheHandler(Function<ArrecadacaoParams, List<ArrecadacaoDTO>> loadFunction, Ticker ticker) {
        cache = createCache(loadFunction, ticker);
    }

    private LoadingCache<ArrecadacaoParams, List<ArrecadacaoDTO>> createCache(
            Function<ArrecadacaoParams, List<ArrecadacaoDTO>> loadFunction, Ticker ticker) {
        CacheLoader<ArrecadacaoParams, List<ArrecadacaoDTO>> cacheLoader = new CacheLoader<ArrecadacaoParams, List<ArrecadacaoDTO>>() {
            @Override
            public List<ArrecadacaoDTO> load(ArrecadacaoParams params) {
                return loadFunction.apply(params);
            }

            @Override
            public ListenableFuture<List<ArrecadacaoDTO>> reload(final ArrecadacaoParams params,
                    List<ArrecadacaoDTO> oldValue) {
                // The future is returned before loadFunction finishes. If it fails, Guava keeps
                // the previous list.
                ListenableFutureTask<List<ArrecadacaoDTO>> task = ListenableFutureTask
                        .create(() -> loadFunction.apply(params));
                executor.execute(task);
                return task;
            }
        };

        // With 2 hours, an entry loaded at 10h is stale from 12h; the first read after that
        // schedules a refresh and still returns the stale list.
        return CacheBuilder.newBuilder().refreshAfterWrite(TEMPO_CACHE_DEFAULT, TimeUnit.HOURS)
                .ticker(ticker).build(cacheLoader);

    }

    public LoadingCache<ArrecadacaoParams, List<ArrecadacaoDTO>> getCache() {
        return cache;
    }
}
