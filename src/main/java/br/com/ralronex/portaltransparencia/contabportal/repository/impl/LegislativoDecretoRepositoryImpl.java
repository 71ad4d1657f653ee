/*
 * Fetches a single decree file record, picking one of three SQL resources from the requested table
 * name and a portal-wide flag that is read on each call. When the flag is on and the table name
 * matches ARQUIVODECRETO or IMAGEMDECRETO, the matching legislative query runs with the file id
 * bound; every other combination falls back to the general decree-file query, which gets only the
 * act id and the year.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.LegislativoDecretoRepository;

import java.sql.Types;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class LegislativoDecretoRepositoryImpl implements LegislativoDecretoRepository {

    private static final String LG_DECRETOS = "db/sql/contab/decretos_arquivo.sql";
    private static final String LG_IMAGEM = "db/sql/contab/lg_imagemdecreto.sql";
    private static final String LG_ARQUIVO = "db/sql/contab/lg_arquivodecreto.sql";
    /**
     * Expected values of the tabela argument, compared case-insensitively, so "arquivodecreto"
     * also matches.
     */
    private static final String ARQUIVO = "ARQUIVODECRETO";
    private static final String IMAGEM = "IMAGEMDECRETO";
    public static final String SCHEMA_SISCOP = "schema_siscop";
    private final DatasourceWrapper datasourceWrapper;
    private final PortalParametroService portalParametroService;

    @Autowired
    public LegislativoDecretoRepositoryImpl(DatasourceWrapper datasourceWrapper, PortalParametroService portalParametroService) {
        this.datasourceWrapper = datasourceWrapper;
        this.portalParametroService = portalParametroService;
    }

    /**
     * Busca o arquivo do decreto; usa as tabelas do legislativo quando o parâmetro estiver ativo
     */
    @Override
    public ArquivoDTO findOne(Long id, Long idArquivo, Long ano, String tabela) {
        // IDLEIATO and ANO are bound on every path; IDARQUIVO is added only in the two legislative
        // branches below.
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("IDLEIATO", id, Types.NUMERIC);
        params.addValue("ANO", ano, Types.NUMERIC);

        // The flag is looked up with keys that do not depend on entity or fiscal year, so every
        // caller sees the same setting.
        Boolean schemaImagem = SimNao.toBoolean(portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_USA_LEGISLATIVO));
        StringBuilder query;

        // A null tabela makes both equalsIgnoreCase checks false, so it reaches the fallback
        // query. For example, tabela "IMAGEMDECRETO" with the flag off also runs LG_DECRETOS, and
        // idArquivo is then ignored.
        if (ARQUIVO.equalsIgnoreCase(tabela) && schemaImagem) {
            query = new StringBuilder(FileUtils.readResourceAsString(LG_ARQUIVO));
            params.addValue("IDARQUIVO", idArquivo, Types.NUMERIC);
        } else if (IMAGEM.equalsIgnoreCase(tabela) && schemaImagem) {
            query = new StringBuilder(FileUtils.readResourceAsString(LG_IMAGEM));
            params.addValue("IDARQUIVO", idArquivo, Types.NUMERIC);
        } else {
            query = new StringBuilder(FileUtils.readResourceAsString(LG_DECRETOS));
        }
        // All matching rows are mapped and only the first is returned; the result is null when
        // none match.
        return  datasourceWrapper.getJdbcTemplate().query(query.toString(), params, new RalronexBeanPropertyRowMapper<>(ArquivoDTO.class))
                .stream().findFirst().orElse(null);
    }

}
