package br.com.ralronex.multitenant;

import br.com.ralronex.client.config.ClientFeignConfiguration;
import br.com.ralronex.multitenant.client.TenantClient;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;

/**
 * Turns multi-tenancy on: each request's tenant is held in TenantContextHolder (TenantFilter) and
 * the tenants are read from the console (TenantClient).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Documented
@EnableFeignClients(clients = TenantClient.class, defaultConfiguration = ClientFeignConfiguration.class)
@Import(MultiTenantConfiguration.class)
public @interface EnableMultiTenant {
}
