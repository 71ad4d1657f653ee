/*
 * Copies the active Spring profiles into the static ActiveProfilesHolder when the
 * environment-prepared event fires, so code outside the application context can query them.
 */
package br.com.ralronex.portaltransparencia.utils.activeprofiles;

import org.springframework.boot.context.event.ApplicationEnvironmentPreparedEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.core.Ordered;

public class ActiveProfilesEnvironmentListener
        implements
            ApplicationListener<ApplicationEnvironmentPreparedEvent>,
            Ordered {

    @Override
    public void onApplicationEvent(ApplicationEnvironmentPreparedEvent event) {
        ActiveProfilesHolder.setActiveProfiles(event.getEnvironment().getActiveProfiles());
    }

    @Override
    public int getOrder() {
        // Lowest precedence orders this listener after the other ordered listeners of the same
        // event.
        return Ordered.LOWEST_PRECEDENCE;
    }

}
