/*
 * Retrieves one ordinance file record, choosing one of three SQL resources from the tabela
 * argument and the portal's legislative-usage parameter. Unlike the law and decree lookups, it
 * also binds a TIPO value next to the act id and year on every path. The legislative file or image
 * query, with the file id added, runs only when the parameter is on and tabela is ARQUIVOPORTARIA
 * or IMAGEMPORTARIA; all other cases use the general ordinance-file query.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.LegislativoPortariaRepository;

import java.sql.Types;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class LegislativoPortariaRepositoryImpl implements LegislativoPortariaRepository {

    private static final String LG_PORTARIAS = "db/sql/contab/portarias_arquivo.sql";
    private static final String LG_IMAGEM = "db/sql/contab/lg_imagemportaria.sql";
    private static final String LG_ARQUIVO = "db/sql/contab/lg_arquivoportaria.sql";
    /**
     * Compared case-insensitively against tabela to pick the legislative queries.
     */
    private static final String ARQUIVO = "ARQUIVOPORTARIA";
    private static final String IMAGEM = "IMAGEMPORTARIA";
    public static final String SCHEMA_SISCOP = "schema_siscop";
    private final DatasourceWrapper datasourceWrapper;
    private final PortalParametroService portalParametroService;

    @Autowired
    public LegislativoPortariaRepositoryImpl(DatasourceWrapper datasourceWrapper, PortalParametroService portalParametroService) {
        this.datasourceWrapper = datasourceWrapper;
        this.portalParametroService = portalParametroService;
    }

    /**
     * Busca o arquivo da portaria; usa as tabelas do legislativo quando o parâmetro estiver ativo
     */
    @Override
    public ArquivoDTO findOne(Long id, Long idArquivo, Long ano, Long tipo, String tabela) {
        // IDLEIATO, ANO and TIPO are bound for all three queries, while IDARQUIVO is added only
        // when a legislative query is chosen.
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("IDLEIATO", id, Types.NUMERIC);
        params.addValue("ANO", ano, Types.NUMERIC);
        params.addValue("TIPO", tipo, Types.NUMERIC);

        // The parameter is resolved on each call with entity- and fiscal-year-independent keys, so
        // the choice of query can change without restarting.
        Boolean schemaImagem = SimNao.toBoolean(portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_USA_LEGISLATIVO));
        StringBuilder query;

        // Requires both a matching table name and the flag; otherwise the general query runs. For
        // example, "imagemportaria" with the flag on uses LG_IMAGEM, while the same value with the
        // flag off uses LG_PORTARIAS and ignores idArquivo.
        if (ARQUIVO.equalsIgnoreCase(tabela) && schemaImagem) {
            query = new StringBuilder(FileUtils.readResourceAsString(LG_ARQUIVO));
            params.addValue("IDARQUIVO", idArquivo, Types.NUMERIC);
        } else if (IMAGEM.equalsIgnoreCase(tabela) && schemaImagem) {
            query = new StringBuilder(FileUtils.readResourceAsString(LG_IMAGEM));
            params.addValue("IDARQUIVO", idArquivo, Types.NUMERIC);
        } else {
            query = new StringBuilder(FileUtils.readResourceAsString(LG_PORTARIAS));
        }

        // Every matching row is mapped, but only the first is returned; null is returned when
        // nothing matches.
        return  datasourceWrapper.getJdbcTemplate().query(query.toString(), params, new RalronexBeanPropertyRowMapper<>(ArquivoDTO.class))
                .stream().findFirst().orElse(null);
    }

}
