/*
 * Looks up suppliers in two ways. The paged list and the single lookup by id both go through the
 * remote person client, and each result is mapped with Fornecedor::fromPessoaDTO. findById and
 * findAllById instead query the unico schema directly over JDBC, using SQL_DEFAULT plus a WHERE
 * clause. Their rows pass through EntidadeRowMapper, which converts UUID and EntidadeTipo
 * properties from their string columns.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.EntidadeTipo;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FornecedorParams;
import br.com.ralronex.unico.client.PessoaFeignClient;

import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpEntity;

@RequiredArgsConstructor
public class FornecedorOxyService implements FornecedorService {

    private final PessoaFeignClient pessoaFeignClient;
    private final DatasourceWrapper datasourceWrapper;

    /**
     * The LEFT JOINs to the name-change and contact tables can return several rows for one person.
     * Callers add their own WHERE clause and "order by p.id", so the rows for each person arrive
     * together.
     */
    private static final String SQL_DEFAULT = "SELECT p.id as id, p.cnpj_cpf as CNPJ, p.nome, rf.nomeantigo as nomeAntigo, rf.iniciovigencia as inicioVigenciaNome, " +
            "c.email, coalesce(c.telefonecelular, c.telefonecomercial), '',  " +
            "p.tipopessoa " +
            " FROM unico.pessoa p  " +
            " LEFT JOIN unico.pessoaalterarazao rf on rf.pessoa = p.id  " +
            " LEFT JOIN  unico.contatopessoa c on c.pessoa = p.id ";

    @Override
    public Page<Fornecedor> getFornecedores(Pageable pageable, FornecedorParams fornecedorParams) {

        // A null params object is replaced with a default FornecedorParams before it is converted
        // to the remote filter. The first argument is always sent as an empty string.
        var response = pessoaFeignClient
            .findPessoaByRSQL(
                "",
                Optional.ofNullable(fornecedorParams).orElseGet(FornecedorParams::new).toFiltroOxy(),
                pageable
            );

        // A null response or body yields an empty page. The remote search answers the caller's
        // page and the total of matches.
        var pagina = Optional.ofNullable(response).map(HttpEntity::getBody);
        return new PageImpl<>(pagina
                .map(EloPage::getContent)
                .orElseGet(ArrayList::new).stream()
                .map(Fornecedor::fromPessoaDTO)
                .collect(Collectors.toList()), pageable, pagina.map(EloPage::getTotalElements).orElse(0L));
    }

    @Override
    public Fornecedor getFornecedor(Long id) {
        // A null result from the remote lookup is turned into an IllegalArgumentException rather
        // than returned as null.
        return (Fornecedor) Optional.ofNullable(pessoaFeignClient.findPessoaById("", id))
                .map(Fornecedor::fromPessoaDTO)
                .orElseThrow(() -> new IllegalArgumentException("Pessoa não encontrada!"));
    }

    @Override
    public Fornecedor findById(Long id) {
        // Returns only the first matching row, or null when no row matches. Extra rows for the
        // same person from the joins are dropped.
        return datasourceWrapper.getJdbcTemplate().query(SQL_DEFAULT +
                " WHERE p.id = " + id.toString() +
                "  order by p.id ",
                new EntidadeRowMapper<>(Fornecedor.class))
                .stream().findFirst().orElse(null);
    }

    @Override
    public List<Fornecedor> findAllById(Set<Long> id) {
        // An empty set returns at once, because "IN ()" with nothing inside is not valid SQL.
        if (id.isEmpty()) {
            return new ArrayList<>();
        }
        var sql = SQL_DEFAULT +
                " WHERE p.id IN (" + id.stream().map(Object::toString).collect(Collectors.joining(",")) + ")" +
                "  order by p.id ";
        var rowMapper = new EntidadeRowMapper<>(Fornecedor.class);
        // The extractor keeps only the first row for each id. For example, person 5 with two
        // name-change rows yields one Fornecedor built from the first of them. The rowNum passed
        // to mapRow still counts the skipped rows.
        return datasourceWrapper.getJdbcTemplate().query(sql, rs -> {
            List<Fornecedor> fornecedores = new ArrayList<>();
            Set<Long> vistos = new HashSet<>();
            int rowNum = 0;
            while (rs.next()) {
                if (vistos.add(rs.getLong("id"))) {
                    fornecedores.add(rowMapper.mapRow(rs, rowNum));
                }
                rowNum++;
            }
            return fornecedores;
        });
    }

    private static class EntidadeRowMapper<T> extends RalronexBeanPropertyRowMapper<T> {
        public EntidadeRowMapper(Class<T> mappedClass) {
            super(mappedClass);
        }

        @Override
        protected Object getColumnValue(ResultSet rs, int index, PropertyDescriptor pd) throws SQLException {
            // UUID and EntidadeTipo properties are read as strings and parsed here. Every other
            // property type is left to the base mapper.
            if (UUID.class == pd.getPropertyType() ) {
                return UUID.fromString(rs.getString(index));
            } else if (EntidadeTipo.class == pd.getPropertyType()) {
                return EntidadeTipo.fromValue(rs.getString(index));

            } else {
                return super.getColumnValue(rs, index, pd);
            }
        }
    }
}
