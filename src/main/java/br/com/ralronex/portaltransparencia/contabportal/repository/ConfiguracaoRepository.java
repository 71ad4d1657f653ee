/*
 * Loads Configuracao entities by Long id and adds a JPQL projection read of a single
 * configuration.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Configuracao;
import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ConfiguracaoRepository extends CrudRepository<Configuracao, Long> {

    /**
     * Each selected field is aliased to its own name so Spring Data can map it onto the matching
     * getter of the ConfiguracaoInterface projection; a new getter needs its alias added here, and
     * the result is null when no row has the id.
     */
    @Query("select c.id as id, c.numeroDias as numeroDias, c.anoInicial as anoInicial, c.anoFinal as anoFinal, "
            + "c.naoMostrarEntidade as naoMostrarEntidade, "
            + "c.cor as cor, c.urlImagem as urlImagem, "
            + "c.responsavelLAI as responsavelLAI, c.selo as selo, c.seloDataAvaliacao as seloDataAvaliacao, "
            + "c.seloProcessoTCE as seloProcessoTCE, c.seloNotaObtida as seloNotaObtida, "
            + "c.especificarUrl as especificarUrl, c.urlPortal as urlPortal, "
            + "c.especificarUrlRadar as especificarUrlRadar, c.urlRadar as urlRadar "
            + "from Configuracao c where c.id = :id ")
    ConfiguracaoInterface findByIdProjection(@Param("id") Long id);
}
