/*
 * Turns on the Eureka client only when neither test profile is active.
 */
package br.com.ralronex.portaltransparencia.config;

import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

@Configuration
public class EurekaConfiguration {

    /**
     * Either test or integrationtest being active on its own is enough to leave the client off.
     */
    @EnableEurekaClient
    @Profile("!test && !integrationtest")
    public static class EurekaEnableConfiguration {

    }

}
