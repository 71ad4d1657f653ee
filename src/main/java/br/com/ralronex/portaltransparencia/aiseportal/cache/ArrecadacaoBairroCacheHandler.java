/*
 * Keeps neighbourhood revenue lists per query parameters in a Guava LoadingCache filled by the
 * supplied load function. The first request for a key loads on the caller's thread. After two
 * hours, the next read returns the old list and starts a reload on a new thread. No expiry or size
 * limit is set, so entries are only ever replaced by refreshes.
 */
package br.com.ralronex.portaltransparencia.aiseportal.cache;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoBairroDTO;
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

public class ArrecadacaoBairroCacheHandler {

    public static final int TEMPO_CACHE_DEFAULT = 2;
    public static final TimeUnit TIME_UNIT_DEFAULT = TimeUnit.HOURS;

    /**
     * Keys are matched with ArrecadacaoParams equals/hashCode, so two requests share one entry
     * only when their params are equal.
     */
    private final LoadingCache<ArrecadacaoParams, List<ArrecadacaoBairroDTO>> cache;
    private final SimpleAsyncTaskExecutor executor = new SimpleAsyncTaskExecutor();

    public ArrecadacaoBairroCacheHandler(Function<ArrecadacaoParams, List<ArrecadacaoBairroDTO>> loadFunction) {
        this(loadFunction, Ticker.systemTicker());
    }

    /**
     * Package-private so callers in the same package can supply the clock that refreshAfterWrite
     * measures against, instead of the system ticker.
     */
    ArrecadacaoBairroCacheHandler(Function<ArrecadacaoParams, List<ArrecadacaoBairroDTO>> loadFunction, Ticker ticker) {
        cache = createCache(loadFunction, ticker);
    }

    private LoadingCache<ArrecadacaoParams, List<ArrecadacaoBairroDTO>> createCache(
            Function<ArrecadacaoParams, List<ArrecadacaoBairroDTO>> loadFunction, Ticker ticker) {
        CacheLoader<ArrecadacaoParams, List<ArrecadacaoBairroDTO>> cacheLoader = new CacheLoader<ArrecadacaoParams, List<ArrecadacaoBairroDTO>>() {
            @Override
            public List<ArrecadacaoBairroDTO> load(ArrecadacaoParams params) {
                return loadFunction.apply(params);
            }

            @Override
            public ListenableFuture<List<ArrecadacaoBairroDTO>> reload(final ArrecadacaoParams params,
                    List<ArrecadacaoBairroDTO> oldValue) {
                // SimpleAsyncTaskExecutor starts a thread for each task, so each refresh runs
                // apart from the reader, who keeps getting oldValue until the task finishes.
                ListenableFutureTask<List<ArrecadacaoBairroDTO>> task = ListenableFutureTask
                        .create(() -> loadFunction.apply(params));
                executor.execute(task);
                return task;
            }
        };

        // Example: written at 0h, a read at 1h59 is served from cache, and a read at 2h01 returns
        // the old list and triggers reload.
        return CacheBuilder.newBuilder().refreshAfterWrite(TEMPO_CACHE_DEFAULT, TimeUnit.HOURS)
                .ticker(ticker).build(cacheLoader);

    }

    public LoadingCache<ArrecadacaoParams, List<ArrecadacaoBairroDTO>> getCache() {
        return cache;
    }
}
