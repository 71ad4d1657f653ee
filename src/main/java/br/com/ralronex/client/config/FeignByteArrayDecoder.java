package br.com.ralronex.client.config;

import feign.FeignException;
import feign.Response;
import feign.Util;
import feign.codec.Decoder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Reads a byte[] return type (files, reports) as the raw response body; a response without body
 * gives null. Every other type goes to the delegate decoder.
 */
public class FeignByteArrayDecoder implements Decoder {

    private final Decoder delegate;

    public FeignByteArrayDecoder(final Decoder delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object decode(final Response response, final Type type) throws IOException, FeignException {
        if (byte[].class.equals(type)) {
            if (response.body() == null) {
                return null;
            }
            try (InputStream body = response.body().asInputStream()) {
                return Util.toByteArray(body);
            }
        }
        return delegate.decode(response, type);
    }
}
