/*
 * Runs the given Runnable inside a new transaction (REQUIRES_NEW), suspending the caller's, when
 * invoked through the Spring proxy.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@Slf4j
@NoArgsConstructor
public class RunInAnotherTransactionComponent {

    @Transactional(
            propagation = Propagation.REQUIRES_NEW
    )
    public void run(Runnable runnable){
        runnable.run();
    }

}
