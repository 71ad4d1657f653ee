/*
 * Generic contract for responses that carry one result of type T.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain.interfaces;

public interface ServidoresResponse<T> {

    /**
     * The result's type is fixed by each implementation's choice of T.
     */
    T getResult();
}
