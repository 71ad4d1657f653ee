/*
 * Catches FeignException.BadRequest raised while handling a controller request and returns the
 * remote service's response body with its status code. When the body is absent or blank, the
 * original exception is rethrown unchanged.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain.dto;

import feign.FeignException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class FeignExceptionHandler {
	
	@ExceptionHandler(FeignException.BadRequest.class)
    public ResponseEntity<String> handleFeignException(FeignException.BadRequest exception) {
		Optional<ByteBuffer> responseRaw = exception.responseBody();
		
		if(responseRaw.isEmpty()) 
			throw exception;
		
		// The body is decoded as UTF-8 and reaches the client as plain text.
		String responseText = StandardCharsets.UTF_8.decode(responseRaw.get()).toString();
		
		// A body that holds only whitespace is treated like a missing body.
		if(StringUtils.isBlank(responseText)) 
			throw exception;
		
		return ResponseEntity.status(exception.status())
                             .body(responseText);
	}

}
