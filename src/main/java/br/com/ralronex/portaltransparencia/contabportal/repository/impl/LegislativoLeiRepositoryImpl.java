/*
 * Looks up one law file record by choosing among three SQL resources based on the tabela argument
 * and the legislative-usage portal parameter. The act id and year are always bound. When the
 * parameter is on and tabela names ARQUIVOLEI or IMAGEMLEI, the legislative file or image query
 * runs with the file id added; any other input uses the general law-file query.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.LegislativoLeiRepository;

import java.sql.Types;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class LegislativoLeiRepositoryImpl implements LegislativoLeiRepository {

    private static final String LG_LEIS = "db/sql/contab/leis_arquivo.sql";
    private static final String LG_IMAGEM = "db/sql/contab/lg_imagemlei.sql";
    private static final String LG_ARQUIVO = "db/sql/contab/lg_arquivolei.sql";
    /**
     * Table names accepted from callers, matched case-insensitively against tabela.
     */
    private static final String ARQUIVO = "ARQUIVOLEI";
    private static final String IMAGEM = "IMAGEMLEI";
    public static final String SCHEMA_SISCOP = "schema_siscop";
    private final DatasourceWrapper datasourceWrapper;
    private final PortalParametroService portalParametroService;

    @Autowired
    public LegislativoLeiRepositoryImpl(DatasourceWrapper datasourceWrapper, PortalParametroService portalParametroService) {
        this.datasourceWrapper = datasourceWrapper;
        this.portalParametroService = portalParametroService;
    }

    /**
     * Busca o arquivo da lei; usa as tabelas do legislativo quando o parâmetro estiver ativo
     */
    @Override
    public ArquivoDTO findOne(Long id, Long idArquivo, Long ano, String tabela) {
        // Only IDLEIATO and ANO are common to all three queries; IDARQUIVO is bound solely in the
        // legislative branches.
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("IDLEIATO", id, Types.NUMERIC);
        params.addValue("ANO", ano, Types.NUMERIC);

        // Read from the portal parameters on every call, independent of entity and fiscal year,
        // and converted from its yes/no form through SimNao.toBoolean.
        Boolean schemaImagem = SimNao.toBoolean(portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_USA_LEGISLATIVO));
        StringBuilder query;

        // Both the table-name match and the flag are required. For example, "ARQUIVOLEI" with the
        // flag off uses LG_LEIS, and a null tabela fails both equalsIgnoreCase checks, so it ends
        // up in the same fallback.
        if (ARQUIVO.equalsIgnoreCase(tabela) && schemaImagem) {
            query = new StringBuilder(FileUtils.readResourceAsString(LG_ARQUIVO));
            params.addValue("IDARQUIVO", idArquivo, Types.NUMERIC);
        } else if (IMAGEM.equalsIgnoreCase(tabela) && schemaImagem) {
            query = new StringBuilder(FileUtils.readResourceAsString(LG_IMAGEM));
            params.addValue("IDARQUIVO", idArquivo, Types.NUMERIC);
        } else {
            query = new StringBuilder(FileUtils.readResourceAsString(LG_LEIS));
        }
        // The query may return several rows; the first mapped row is returned, or null when the
        // result is empty.
        return  datasourceWrapper.getJdbcTemplate().query(query.toString(), params, new RalronexBeanPropertyRowMapper<>(ArquivoDTO.class))
                .stream().findFirst().orElse(null);
    }

}
