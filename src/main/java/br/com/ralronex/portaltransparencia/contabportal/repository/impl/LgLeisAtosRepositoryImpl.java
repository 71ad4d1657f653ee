/*
 * Queries laws, decrees and ordinances, each from its own base SQL resource with its own column
 * names, and lists the files attached to one of them. Each of the three finders returns an empty
 * list, without touching the database, when a natureza filter names a different document kind. So
 * with the same parameters, only the matching finder yields rows. File lookups choose a standard
 * or legislative template from the PARAM_USA_LEGISLATIVO portal parameter and the document kind.
 * They then bind the act id, the year and an optional type.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.LgLeisAtosRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class LgLeisAtosRepositoryImpl implements LgLeisAtosRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(LgLeisAtosRepositoryImpl.class);

    /**
     * Base queries must leave the SQL open to AND conditions, because every filter in the finders
     * below is appended that way.
     */
    private static final String LGLEI = "db/sql/contab/lg_lei.sql";
    private static final String LGDECRETO = "db/sql/contab/lg_decreto.sql";
    private static final String LGPORTARIA = "db/sql/contab/lg_portaria.sql";

    /**
     * Each document kind has a standard and a legislative file template. findLgLeisArquivos picks
     * one of each pair.
     */
    private static final String LGLEIARQUIVO = "db/sql/contab/lg_lei_arquivo.sql";
    private static final String LGLEIARQUIVO_LEG = "db/sql/contab/lg_lei_arquivo_legislativo.sql";

    private static final String LGDECRETOARQUIVO = "db/sql/contab/lg_decreto_arquivo.sql";
    private static final String LGDECRETOARQUIVO_LEG = "db/sql/contab/lg_decreto_arquivo_legislativo.sql";

    private static final String LGPORTARIAARQUIVO = "db/sql/contab/lg_portaria_arquivo.sql";
    private static final String LGPORTARIAARQUIVO_LEG = "db/sql/contab/lg_portaria_arquivo_legislativo.sql";

    /**
     * These are compared case-insensitively with the natureza argument of findLgLeisArquivos to
     * choose the file template.
     */
    private static final String LEIDESC = "Lei";
    private static final String DECRETODESC = "Decreto";
    private static final String PORTARIADESC = "Portaria";

    private final DatasourceWrapper datasourceWrapper;
    private final PortalParametroService portalParametroService;

    @Autowired
    public LgLeisAtosRepositoryImpl(DatasourceWrapper datasourceWrapper, PortalParametroService portalParametroService) {
        this.datasourceWrapper = datasourceWrapper;
        this.portalParametroService = portalParametroService;
    }

    @Override
    public List<LeisAtosDTO> findLgLei(LeisAtosParams params) {
        // For example, natureza "lei" passes the filter and the query runs, while "Decreto"
        // returns an empty list at once. An absent natureza runs the query unfiltered by kind.
        if (params.getNatureza().isPresent() && !params.getNatureza().filter(given -> "LEI".equalsIgnoreCase(given)).isPresent()) {
            return new ArrayList<>();
        }

        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(LGLEI));

        // Law columns differ from the other kinds. The year is ANO, dates use DATALEI, and the
        // summary search reads the DESCRICAOBLOB blob or SUMULA.
        params.getAno().ifPresent(item -> query.append("\n   AND A.ANO = :ano"));
        params.getNumero().ifPresent(item -> query.append("\n   AND A.LEI = :numero "));
        params.getTipo().ifPresent(item -> query.append("\n   AND A.TIPOLEI = :tipo "));
        // Both numero and id compare against A.LEI, so when both are given they must name the same
        // law for any row to match.
        params.getId().ifPresent(item -> query.append("\n AND A.LEI = :id "));
        params.getDescricaoSumula().ifPresent(item -> query.append("\n   AND ((${db.contabilidade.schema}.tiraacento(UPPER(${db.contabilidade.schema}.BLOBTOVARCHAR(A.DESCRICAOBLOB))) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:descricaoSumula))) " +
                           "OR (${db.contabilidade.schema}.tiraacento(UPPER(A.SUMULA)) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:descricaoSumula))))"));
        params.getDataInicial().ifPresent(item -> query.append("\n   AND A.DATALEI >= :dataInicial "));
        params.getDataFinal().ifPresent(item -> query.append("\n   AND A.DATALEI <= :dataFinal "));
        // Both sides are uppercased before the LIKE, so the case of the isCovid value does not
        // matter, and any wildcards in it take effect.
        params.getIsCovid().ifPresent(isCovid -> query.append("\n AND UPPER(A.MPCOVID19) LIKE UPPER(:isCovid) "));

        LOGGER.debug(query.toString());
        LOGGER.debug(params.toString());

        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(LeisAtosDTO.class));
    }

    @Override
    public List<LeisAtosDTO> findLgDecreto(LeisAtosParams params) {
        if (params.getNatureza().isPresent() && !params.getNatureza().filter(given -> "DECRETO".equalsIgnoreCase(given)).isPresent()) {
            return new ArrayList<>();
        }

        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(LGDECRETO));

        // Decrees have no tipo filter, and the year is ANODECRETO. The summary search covers
        // F.DESCRICAO, an alias the template must define, and the SUMULABLOB blob.
        params.getAno().ifPresent(item -> query.append("\n AND A.ANODECRETO = :ano"));
        params.getNumero().ifPresent(item -> query.append("\n   AND A.DECRETO = :numero "));
        params.getId().ifPresent(item -> query.append("\n   AND A.DECRETO = :id "));
        params.getDescricaoSumula().ifPresent(item -> query.append("\n   AND ((${db.contabilidade.schema}.tiraacento(UPPER(F.DESCRICAO)) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:descricaoSumula))) " +
                           "OR (${db.contabilidade.schema}.tiraacento(UPPER(${db.contabilidade.schema}.BLOBTOVARCHAR(A.SUMULABLOB))) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:descricaoSumula))))"));
        params.getDataInicial().ifPresent(item -> query.append("\n   AND A.DATA >= :dataInicial "));
        params.getDataFinal().ifPresent(item -> query.append("\n   AND A.DATA <= :dataFinal "));
        params.getIsCovid().ifPresent(isCovid -> query.append("\n AND UPPER(A.MPCOVID19) LIKE UPPER(:isCovid) "));

        LOGGER.debug(query.toString());
        LOGGER.debug(params.toString());

        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(LeisAtosDTO.class));
    }

    @Override
    public List<LeisAtosDTO> findLgPortaria(LeisAtosParams params) {
        if (params.getNatureza().isPresent() && !params.getNatureza().filter(given -> "PORTARIA".equalsIgnoreCase(given)).isPresent()) {
            return new ArrayList<>();
        }

        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(LGPORTARIA));

        // Ordinances filter year on ANOPORTARIA and type on TIPOPORTARIA. As with decrees, numero
        // and id both match the PORTARIA column.
        params.getAno().ifPresent(item -> query.append("\n AND A.ANOPORTARIA = :ano "));
        params.getNumero().ifPresent(item -> query.append("\n   AND A.PORTARIA = :numero "));
        params.getTipo().ifPresent(item -> query.append("\n   AND A.TIPOPORTARIA = :tipo "));
        params.getId().ifPresent(item -> query.append("\n   AND A.PORTARIA = :id "));
        params.getDescricaoSumula().ifPresent(item -> query.append("\n   AND ((${db.contabilidade.schema}.tiraacento(UPPER(F.DESCRICAO)) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:descricaoSumula))) " +
                           "OR (${db.contabilidade.schema}.tiraacento(UPPER(${db.contabilidade.schema}.BLOBTOVARCHAR(A.SUMULABLOB))) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:descricaoSumula))))"));
        params.getDataInicial().ifPresent(item -> query.append("\n   AND A.DATA >= :dataInicial "));
        params.getDataFinal().ifPresent(item -> query.append("\n   AND A.DATA <= :dataFinal "));
        params.getIsCovid().ifPresent(isCovid -> query.append("\n AND UPPER(A.MPCOVID19) LIKE UPPER(:isCovid) "));

        loggerSql(query);

        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(LeisAtosDTO.class));
    }

    private void loggerSql(StringBuilder query) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(query.toString());
        }
    }

    @Override
    public List<LeisAtosArquivoDTO> findLgLeisArquivos(Long exercicio, Long id, Long tipo, String natureza) {
        StringBuilder query = new StringBuilder();
        // Reads the PARAM_USA_LEGISLATIVO portal parameter and converts its SimNao value to a
        // Boolean. True selects the legislative template for every document kind.
        Boolean schemaImagem = SimNao.toBoolean(portalParametroService.getPortalParametroValor(
                Parametros.NAO_DEPENDE_ENTIDADE,
                Parametros.NAO_DEPENDE_EXERCICIO,
                Parametros.PARAM_USA_LEGISLATIVO));

        if (!schemaImagem) {
            if (LEIDESC.equalsIgnoreCase(natureza)) {
                query.append(FileUtils.readResourceAsString(LGLEIARQUIVO));
            } else if (DECRETODESC.equalsIgnoreCase(natureza)) {
                query.append(FileUtils.readResourceAsString(LGDECRETOARQUIVO));
            } else if (PORTARIADESC.equalsIgnoreCase(natureza)) {
                query.append(FileUtils.readResourceAsString(LGPORTARIAARQUIVO));
            }
        } else {
            if (LEIDESC.equalsIgnoreCase(natureza)) {
                query.append(FileUtils.readResourceAsString(LGLEIARQUIVO_LEG));
            } else if (DECRETODESC.equalsIgnoreCase(natureza)) {
                query.append(FileUtils.readResourceAsString(LGDECRETOARQUIVO_LEG));
            } else if (PORTARIADESC.equalsIgnoreCase(natureza)) {
                query.append(FileUtils.readResourceAsString(LGPORTARIAARQUIVO_LEG));
            }
        }

        // A natureza matching none of Lei, Decreto or Portaria, including null, leaves the query
        // empty. An empty list is then returned without a database call.
        if (query.length() == 0) {
            return new ArrayList<>();
        }

        MapSqlParameterSource params = new MapSqlParameterSource();

        // TIPO is bound only when a type is given. A template that references :TIPO therefore
        // works only through this overload with a non-null tipo.
        if (!Objects.isNull(tipo)) {
            params.addValue("TIPO", tipo, Types.NUMERIC);
        }
        // IDLEIATO and ANO are always bound as numeric values, even when null.
        params.addValue("IDLEIATO", id, Types.NUMERIC);
        params.addValue("ANO", exercicio, Types.NUMERIC);

        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params,
                new RalronexBeanPropertyRowMapper<>(LeisAtosArquivoDTO.class));
    }

    @Override
    public List<LeisAtosArquivoDTO> findLgLeisArquivos(Long exercicio, Long id, String natureza) {
        // Delegates with a null type, so TIPO stays unbound and only the act id, the year and the
        // kind select the files.
        return findLgLeisArquivos(exercicio, id, null, natureza);
    }

}
