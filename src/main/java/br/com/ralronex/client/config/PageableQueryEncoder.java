package br.com.ralronex.client.config;

import feign.codec.Encoder;

import org.springframework.cloud.openfeign.support.PageableSpringEncoder;

/**
 * Sends a Pageable argument of a Feign method as the query parameters page, size and sort
 * (sort=property,direction, once per order), the form the services' Spring Data endpoints read;
 * any other body goes to the delegate encoder.
 */
public class PageableQueryEncoder extends PageableSpringEncoder {

    public PageableQueryEncoder(final Encoder delegate) {
        super(delegate);
    }
}
