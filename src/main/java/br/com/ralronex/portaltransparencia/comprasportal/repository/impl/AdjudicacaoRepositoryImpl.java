/*
 * Reads adjudicacao data from the database. The single and list queries load SQL from classpath
 * files, substitute the file-storage schema name, and run on the DatasourceWrapper's JdbcTemplate
 * with RalronexBeanPropertyRowMapper. File listings instead come from
 * AdjudicacaoArquivoRepository. EloArquivoRepository then fills in each linked file's size, so
 * sizes are present only after both steps have run in that order.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.AdjudicacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AdjudicacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AdjudicacaoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AdjudicacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAdjudicacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AdjudicacaoRepositoryImpl implements AdjudicacaoRepository {

    private static final String ADJUDICACAO = "db/sql/compras/adjudicacao.sql";
    private static final String ADJUDICACOES = "db/sql/compras/adjudicacoes.sql";

    private final DatasourceWrapper datasourceWrapper;
    private final AdjudicacaoArquivoRepository adjudicacaoArquivoRepository;
    private final EloArquivoRepository eloArquivoRepository;

    @Autowired
    public AdjudicacaoRepositoryImpl(
            final DatasourceWrapper datasourceWrapper,
            final AdjudicacaoArquivoRepository adjudicacaoArquivoRepository,
            final EloArquivoRepository eloArquivoRepository
    ) {
        this.datasourceWrapper = datasourceWrapper;
        this.adjudicacaoArquivoRepository = adjudicacaoArquivoRepository;
        this.eloArquivoRepository = eloArquivoRepository;
    }

    @Override
    public AdjudicacaoLicitacaoDTO findAdjudicacao(
            final FindAdjudicacaoParams params,
            final String nomeSchemaEloArquivo) {

        // Every occurrence of the literal token schema_eloarquivo in the SQL file is replaced with
        // the caller's schema name before execution. The file must therefore use exactly that
        // token wherever the schema is referenced. The name is inserted as text, not bound as a
        // parameter.
        final String sql = FileUtils.readResourceAsString(ADJUDICACAO)
                .replace("schema_eloarquivo", nomeSchemaEloArquivo);

        return this.datasourceWrapper.getJdbcTemplate().queryForObject(
                sql,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(AdjudicacaoLicitacaoDTO.class)
        );
    }

    @Override
    public List<AdjudicacaoLicitacaoDTO> findAdjudicacoes(final FindLicitacaoParams params, final String nomeSchemaEloArquivo) {
        // Applies the same schema substitution as the single lookup, here to the list query, whose
        // rows are mapped into AdjudicacaoLicitacaoDTO.
        final String sql = FileUtils.readResourceAsString(ADJUDICACOES)
                .replace("schema_eloarquivo", nomeSchemaEloArquivo);

        return this.datasourceWrapper.getJdbcTemplate().query(
                sql,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(AdjudicacaoLicitacaoDTO.class)
        );
    }

    @Override
    public List<AdjudicacaoArquivo> findArquivos(final FindAdjudicacaoParams params, final String nomeSchemaEloArquivo) {
        // All six key parts must be present. Optional.get on an absent value throws
        // NoSuchElementException before any query runs.
        final List<AdjudicacaoArquivo> adjudicacaoArquivos = this.adjudicacaoArquivoRepository
                .findByEntidadeAndExercicioAndExercicioLicitacaoAndTipoLicitacaoAndLicitacaoAndPessoa(
                        params.getEntidade().get(),
                        params.getExercicio().get(),
                        params.getExercicioLicitacao().get(),
                        params.getTipoLicitacao().get(),
                        params.getLicitacao().get(),
                        params.getPessoa().get()
                );

        // Sizes are fetched one file at a time, with one EloArquivoRepository call for each entry
        // whose possuiEloArquivo is true. The setter changes the objects already held in the list,
        // so the same list is returned with sizes filled in. Entries without a link are left
        // untouched.
        adjudicacaoArquivos.stream()
                .filter(AdjudicacaoArquivo::possuiEloArquivo)
                .map(AdjudicacaoArquivo::getArquivoCompras)
                .forEach(a -> a.setTamanhoArquivo(this.eloArquivoRepository.getTamanhoArquivo(a.getArquivo().getId())));

        return adjudicacaoArquivos;
    }
}
