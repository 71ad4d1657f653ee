/*
 * Contract requiring implementors to expose a Long identifier and a name.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.domain;

public interface ArquivoInterface {
    public Long getId();
    public String getNome();
}
