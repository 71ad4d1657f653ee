/*
 * Contract that answers whether a given ip and local pair is valid.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

public interface RegistroService  {
    Boolean isValid(String ip, String local);
}
