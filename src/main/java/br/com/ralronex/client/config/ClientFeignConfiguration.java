/*
 * Sets up Feign clients through Spring beans: long timeouts with redirects not followed,
 * header-level logging, ISO date parameters, and JSON encoding and decoding with a copy of the
 * application's ObjectMapper. The constructor patches HttpURLConnection before any bean method
 * runs. The encoder and decoder each wrap their own converter from getObjectFactory, and @Primary
 * puts them ahead of other Encoder and Decoder beans.
 */
package br.com.ralronex.client.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Logger;
import feign.Request;
import feign.codec.Decoder;
import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.FeignFormatterRegistrar;
import org.springframework.cloud.openfeign.support.PageJacksonModule;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SortJacksonModule;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.format.FormatterRegistry;
import org.springframework.format.datetime.standard.DateTimeFormatterRegistrar;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

@Configuration
public class ClientFeignConfiguration {

	/**
	 * In milliseconds, so 100000 is 100 seconds to connect and READTIMEOUT's 200000 is 200 seconds
	 * to read.
	 */
	private final static int CONNECTIONTIMEOUT = 100000;
	private final static int READTIMEOUT = 200000;

	@Autowired
	protected ObjectMapper objectMapper;

	/**
	 * A failing patch throws out of the constructor, so this configuration is never created.
	 */
	public ClientFeignConfiguration() throws Exception {
		HttpUrlConnectionSupportPatch patch = new HttpUrlConnectionSupportPatch();
		patch.apply(HttpURLConnection.class);
	}

	@Bean
	public Logger.Level feignLoggerLevel() {
		// HEADERS logs request and response lines with their headers, but not bodies.
		return Logger.Level.HEADERS;
	}

	@Bean
	public Request.Options options() {
		// The last argument is followRedirects, so a 3xx response comes back to the caller as is.
		return new Request.Options(
		        CONNECTIONTIMEOUT, TimeUnit.MILLISECONDS,
                READTIMEOUT, TimeUnit.MILLISECONDS,
                false);
	}

	@Bean
	public FeignFormatterRegistrar localDateFeignFormatterRegistrar() {
		return new FeignFormatterRegistrar() {
			@Override
			public void registerFormatters(FormatterRegistry formatterRegistry) {
				DateTimeFormatterRegistrar registrar = new DateTimeFormatterRegistrar();
				// With ISO on, a LocalDate query parameter is written as yyyy-MM-dd.
				registrar.setUseIsoFormat(true);
				registrar.registerFormatters(formatterRegistry);
			}
		};
	}

	/**
	 * objectMapper is read here, not in the constructor, where field injection has not happened
	 * yet. Only JSON converters exist. The copy also reads Page and Sort, which some clients return.
	 */
	protected ObjectFactory<HttpMessageConverters> getObjectFactory() {
		final HttpMessageConverter jacksonConverter = new MappingJackson2HttpMessageConverter(
				objectMapper.copy().registerModule(new PageJacksonModule()).registerModule(new SortJacksonModule()));
		return () -> new HttpMessageConverters(jacksonConverter);
	}

	@Bean
	@Primary
	public Encoder feignEncoder() {
		// The outermost encoder sees the request first; SpringFormEncoder handles form and
		// multipart bodies and passes other bodies to SpringEncoder.
		return new PageableQueryEncoder(new SpringFormEncoder(new SpringEncoder(getObjectFactory())));
	}

	@Bean
	@Primary
	public Decoder feignDecoder() {
		// ResponseEntityDecoder handles ResponseEntity return types by decoding the body through
		// the inner decoders.
		return new ResponseEntityDecoder(new FeignByteArrayDecoder(new SpringDecoder(getObjectFactory())));
	}

}
