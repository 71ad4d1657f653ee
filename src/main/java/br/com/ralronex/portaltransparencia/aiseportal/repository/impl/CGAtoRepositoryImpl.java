/*
 * Builds and runs the query for legal acts mapped into LeisAtosDTO. It chooses between two SQL
 * resource files according to whether an integration check reports complete integration, and
 * whether the schema from dbConfigProperties.getUnico() holds rows for the entity and year.
 * findLeisAtos builds an IntegradoComUnicoService from the injected config, auth client and host,
 * asks it first, and only then calls existsDataLeiAtosUnico. Optional filters from LeisAtosParams
 * are then added as AND conditions after whichever base query was chosen.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.repository.CGAtoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.AuthenticationClientUnico;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;
import br.com.ralronex.portaltransparencia.contabportal.service.IntegradoComUnicoService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Repository;

@Repository
public class CGAtoRepositoryImpl implements CGAtoRepository {

    private static final String LEISATOS = "db/sql/aise/leisatos.sql";
    /**
     * Template formatted with the schema name, passed twice in findLeisAtos.
     */
    private static final String LEISATOS_UNICO = "db/sql/aise/leisatos_unico.sql";
    /**
     * Template formatted with the schema name; existsDataLeiAtosUnico appends its own WHERE clause
     * to it.
     */
    private static final String EXISTSUNICOLEIATO = "db/sql/contab/existsleiatounico.sql";

    private static final Logger LOGGER = LoggerFactory.getLogger(CGAtoRepositoryImpl.class);

    private final EntidadeAiseService entidadeAiseService;
    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    private final DBConfigProperties dbConfigProperties;
    private final AuthenticationClientUnico authClient;
    private String eurekaHost;

    @Autowired
    public CGAtoRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService,
            DBConfigProperties dbConfigProperties, AuthenticationClientUnico authClient,
            @Value("${eureka-host:}") String eurekaHost) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeAiseService = entidadeAiseService;
        this.dbConfigProperties = dbConfigProperties;
        this.authClient = authClient;
        this.eurekaHost = eurekaHost;
    }

    public boolean existsDataLeiAtosUnico(LeisAtosParams params) {
        StringBuilder query = new StringBuilder(String.format(
                FileUtils.readResourceAsString(EXISTSUNICOLEIATO),
                dbConfigProperties.getUnico().getSchema()));

        query.append("\n WHERE A.ENTIDADE = :entidade");

        // Limits the check to one year in both branches: the explicit ano if present, otherwise
        // the :exercicio parameter.
        if (params.getAno().isPresent()) {
            query.append("\n   AND A.ANO = :ano");
        } else {
            query.append("\n   AND A.ANO = :exercicio");
        }

        List<LeisAtosDTO> list = new ArrayList<>();
        list = datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(
                        LeisAtosDTO.class));

        // Only whether any row exists matters; the mapped rows themselves are discarded.
        return !list.isEmpty();
    }

    @Override
    public List<LeisAtosDTO> findLeisAtos(LeisAtosParams params) {

        // Runs before both toJdbcParameter calls, the one inside existsDataLeiAtosUnico and the
        // final query, so each sees its effect.
        entidadeAiseService.setCodigoEntidadeAise(params);
        // A new service is built on every call, so the integration check is repeated for each
        // request.
        IntegradoComUnicoService integradoComUnicoService = new IntegradoComUnicoService(dbConfigProperties, authClient, eurekaHost);
        StringBuilder query = new StringBuilder();

        // There are three outcomes. If not integrated, LEISATOS is used. If integrated and rows
        // exist for the entity and year, LEISATOS_UNICO is used. If integrated but no rows exist,
        // it falls back to LEISATOS. existsDataLeiAtosUnico is only reached in the integrated
        // case.
        if (!integradoComUnicoService.isIntegradoComUnicoCompleto()) {
            query.append(FileUtils.readResourceAsString(LEISATOS));
        } else if (this.existsDataLeiAtosUnico(params)) {
            query.append(String.format(FileUtils.readResourceAsString(LEISATOS_UNICO), dbConfigProperties
                    .getUnico()
                    .getSchema(),
                    dbConfigProperties.getUnico().getSchema()));
        } else {
            query.append(FileUtils.readResourceAsString(LEISATOS));
        }

        // Each present optional adds one AND condition that extends whatever condition the chosen
        // base file ends with. The value itself is bound through toJdbcParameter and is not read
        // here.
        params.getId().ifPresent(item -> {
            query.append("\n   AND A.IDATO = :id ");
        });

        params.getAno().ifPresent(item -> {
            query.append("\n   AND A.ANOATO = :ano ");
        });

        params.getNatureza().ifPresent(item -> {
            // UPPER is applied on both sides, so the match ignores case. No % is added here, so
            // any wildcard must come in the bound value.
            query.append("\n   AND UPPER(B.DESCRICAO) LIKE UPPER(:natureza) ");
        });

        params.getNumero().ifPresent(item -> {
            query.append("\n   AND A.NUMEROATO = :numero ");
        });

        params.getDescricaoSumula().ifPresent(item -> {
            query.append("\n   AND UPPER(A.DESCRICAO) LIKE UPPER(:descricaoSumula) ");
        });

        params.getDataInicial().ifPresent(item -> {
            query.append("\n   AND A.DATAATO >= :dataInicial ");
        });

        params.getDataFinal().ifPresent(item -> {
            query.append("\n   AND A.DATAATO <= :dataFinal ");
        });

        params.getTipoDocumentoLegal().ifPresent(item -> {
            query.append("\n   AND TDL.CODIGO = :tipoDocumentoLegal ");
        });

        LOGGER.debug(query.toString());
        LOGGER.debug(params.toString());

        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(LeisAtosDTO.class));

    }
}
