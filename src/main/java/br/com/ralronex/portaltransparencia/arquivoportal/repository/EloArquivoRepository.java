/*
 * Spring Data repository for Arquivo entities keyed by Long. Its JPQL queries read only the id and
 * name, only the stored content length, or only the name of one file.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoInterface;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Interface de acesso a dados do arquivo do eloarquivo.
 */
@Repository
public interface EloArquivoRepository extends CrudRepository<Arquivo, Long> {

    /**
     * Recuperar o arquivo por id
     *
     * @param id arquivo
     */
    @Query("select a.id as id, a.nome as nome from Arquivo a where a.id = :id")
    ArquivoInterface findByIdProjection(@Param("id") Long id);

    /**
     * The length is computed by the database on ArquivoContent.binary, so the content is never
     * loaded here. When no row matches the id, the result is null.
     */
    @Query("select length(a.binary) from ArquivoContent a where a.id = :id")
    Long getTamanhoArquivo(@Param("id") Long id);

    /**
     * When no row matches, the result is null; FindArquivoSustentacaoService.getArquivoNome turns
     * that null into an exception.
     */
    @Query("select nome from Arquivo a where a.id = :id")
    String getNameArquivo(@Param("id") Long id);
}
