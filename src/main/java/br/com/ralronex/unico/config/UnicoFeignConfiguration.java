/*
 * Supplies the Spring beans that configure Feign clients: header-level logging, connect and read
 * timeouts, and an encoder that handles form bodies before falling back to Spring's message
 * converters. Each time Spring builds this configuration, it also calls
 * HttpUrlConnectionSupportPatch.apply().
 */
package br.com.ralronex.unico.config;

import br.com.ralronex.unico.client.HttpUrlConnectionSupportPatch;

import feign.Logger;
import feign.Request;
import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class UnicoFeignConfiguration {

	/**
	 * Feign's Options constructor takes milliseconds, so these give 100 seconds to connect and 200
	 * seconds to read.
	 */
	private static final int CONNECTION_TIMEOUT = 100 * 1000;
	private static final int READ_TIMEOUT = 200 * 1000;
	
	@Autowired
	private ObjectFactory<HttpMessageConverters> messageConverters;
	
	public UnicoFeignConfiguration() {
		//Solução para utilização do método PATCH
		new HttpUrlConnectionSupportPatch().apply();
	}
	
	@Bean
	public Logger.Level feignLoggerLevel() {		
	    // HEADERS logs the request and response lines with their headers, but not the bodies.
	    return Logger.Level.HEADERS;
	}
	
	@Bean
	  public feign.Request.Options options() {
	     return new feign.Request.Options(CONNECTION_TIMEOUT, 
	    		 						  READ_TIMEOUT);
	  }

	@Bean
	public Encoder feignFormEncoder() {
	    // SpringFormEncoder handles form and multipart bodies itself and hands any other body to
	    // SpringEncoder, which picks a converter from the lazily fetched converters.
	    return new SpringFormEncoder(new SpringEncoder(messageConverters));
	}
}
