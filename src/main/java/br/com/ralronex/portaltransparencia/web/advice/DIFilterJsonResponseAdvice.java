/*
 * Applies the inherited FilterJsonResponseAdvice behaviour to controllers as advice, adding no
 * members of its own.
 */
package br.com.ralronex.portaltransparencia.web.advice;

import br.com.ralronex.core.web.advice.FilterJsonResponseAdvice;

import org.springframework.web.bind.annotation.ControllerAdvice;

@ControllerAdvice
public class DIFilterJsonResponseAdvice extends FilterJsonResponseAdvice {
}
