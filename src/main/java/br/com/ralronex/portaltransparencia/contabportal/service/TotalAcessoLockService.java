/*
 * Lock hook that TotalAcessoService calls before reading or creating today's counter row.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

public interface TotalAcessoLockService {
    void lockTable();
}
