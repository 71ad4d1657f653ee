/*
 * Runs the alienação-with-bem classpath script with no parameters and maps each row to
 * PatrimonioAlienacao, returning all rows unpaged.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.repository.PatrimonioAlienacaoCustomRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PatrimonioAlienacaoRepositoryImpl implements PatrimonioAlienacaoCustomRepository {

    private static final String PATRIMONIO_ALIENACAO_COM_BEM = "db/sql/contab/patrimonio_alienacao_com_bem.sql";

    private final DatasourceWrapper datasourceWrapper;

    public PatrimonioAlienacaoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<PatrimonioAlienacao> findAllComBens() {
        String sql = FileUtils.readResourceAsString(PATRIMONIO_ALIENACAO_COM_BEM);

        // No named parameters are supplied, so the script cannot reference any. The script is
        // re-read from the classpath on each call.
        return datasourceWrapper.getJdbcTemplate().query(sql,
                new RalronexBeanPropertyRowMapper<>(PatrimonioAlienacao.class));
    }
}
