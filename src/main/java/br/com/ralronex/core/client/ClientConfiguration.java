package br.com.ralronex.core.client;

import br.com.ralronex.client.EnableRalronexFeignClients;

import org.springframework.context.annotation.Configuration;

/**
 * The core's setup of the clients of other services: what every Feign client of the platform
 * shares (see EnableRalronexFeignClients), in place even before any client family is enabled.
 */
@Configuration
@EnableRalronexFeignClients
public class ClientConfiguration {
}
