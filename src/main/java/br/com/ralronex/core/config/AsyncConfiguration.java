/*
 * Supplies the executor for @Async methods: a pool of ten threads with a queue of 500 tasks, given
 * the TaskDecorator bean when one exists.
 */
package br.com.ralronex.core.config;

import java.util.Optional;
import java.util.concurrent.Executor;

import lombok.RequiredArgsConstructor;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.task.TaskDecorator;
import org.springframework.scheduling.annotation.AsyncConfigurerSupport;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Configuration
@EnableAsync
@RequiredArgsConstructor
public class AsyncConfiguration extends AsyncConfigurerSupport {

    private static final int CORE_POOL_SIZE = 10;
    /**
     * Max equals core, so the pool never grows past ten threads; once 10 tasks are running and 500
     * are queued, further submissions are rejected.
     */
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE;
    private static final int QUEUE_CAPACITY = 500;
    private final Optional<TaskDecorator> taskDecorator;

    @Override
    public Executor getAsyncExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(CORE_POOL_SIZE);
        executor.setMaxPoolSize(MAX_POOL_SIZE);
        executor.setQueueCapacity(QUEUE_CAPACITY);
        executor.setThreadNamePrefix("JuggernautExecutor-");
        taskDecorator.ifPresent(executor::setTaskDecorator);
        // Must come after all setters so the underlying pool is built with these settings.
        executor.initialize();
        return executor;
    }
}
