/*
 * Spring Data repository for Registro, keyed by a composite id, with a lookup of the latest entry
 * for a module and name.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Registro;
import br.com.ralronex.portaltransparencia.contabportal.domain.RegistroPK;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface RegistroRepository extends CrudRepository<Registro, RegistroPK> {

    /**
     * A correlated subquery picks the highest validade for the same modulo and nome. Since all
     * three are parts of the key, at most one row matches, and the result is null when none
     * exists.
     */
    @Query("SELECT r " +
           " FROM Registro r " +
           " WHERE r.id.modulo = :modulo " +
           " AND r.id.nome = :nome " +
           " AND r.id.validade = ( SELECT MAX(re.id.validade) FROM Registro re " +
           " WHERE r.id.modulo = re.id.modulo AND r.id.nome = re.id.nome )")
    Registro loadLastRegistro(@Param("modulo") String modulo, @Param("nome") String nome);
}
