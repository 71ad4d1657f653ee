/*
 * Fetches the percentage rows of an empenho item. It builds EmpenhoItensPercParams from four
 * fields of the given item, runs the empenhoItensPerc.sql resource query, and maps each row to
 * EmpenhoItensPercDTO. When Spring reports an InvalidDataAccessApiUsageException, the method
 * returns an empty list instead of propagating the error.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.repository.NadItemPercentualRepository;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensPercDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmpenhoItensPercParams;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.stereotype.Repository;

@Repository
public class NadItemPercentualRepositoryImpl implements NadItemPercentualRepository {

    private static final String EMPENHOITENSPERC = "db/sql/contab/empenhoItensPerc.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public NadItemPercentualRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<EmpenhoItensPercDTO> getEmpenhoDetalheItensPerc(EmpenhoItensDTO item) {

        var sql = new StringBuilder(FileUtils.readResourceAsString(EMPENHOITENSPERC));

        List<EmpenhoItensPercDTO> empenhoItensPercDTOS;

        try {
            // Binds entidade, anoNad, noNad and ordemNadItemPerc from the item, in that order, to
            // the constructor.
            var params = new EmpenhoItensPercParams(item.getEntidade(), item.getAnoNad(), item.getNoNad(), item.getOrdemNadItemPerc());

            return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(EmpenhoItensPercDTO.class));

        } catch (final InvalidDataAccessApiUsageException e) {
            // Spring raises this exception for API misuse, such as a named parameter with no
            // value. The caller then gets no rows instead of an exception.
            empenhoItensPercDTOS = new ArrayList<>();
        }

        return empenhoItensPercDTOS;

    }

}
