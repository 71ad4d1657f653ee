/*
 * Abstracts storage of registration records: loading the latest one for a module and name, and
 * saving one.
 */
package br.com.ralronex.core.common.repository;

import br.com.ralronex.core.common.dto.RegistroDTO;

public interface RegistroRepository<T> {
    RegistroDTO loadLastRegistro(String modulo, String nome);

    T save(RegistroDTO registro);
}
