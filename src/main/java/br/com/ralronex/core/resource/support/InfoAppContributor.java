/*
 * Adds the service instance id to the actuator info output, read from the eureka instance-id
 * property, or "default" when that property is unset.
 */
package br.com.ralronex.core.resource.support;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.actuate.info.Info;
import org.springframework.boot.actuate.info.InfoContributor;
import org.springframework.stereotype.Component;

@Component
public class InfoAppContributor implements InfoContributor {

    @Value("${eureka.instance.instance-id:default}")
    private String instanceId;

    @Override
    public void contribute(Info.Builder builder) {
        builder.withDetail("instance", instanceId);
    }
}
