/*
 * Looks up suppliers (Fornecedor) as people records in two ways. Paged and single lookups go
 * through the remote people service's Feign client. Id lookups instead run SQL_DEFAULT against the
 * unico schema through the wrapped JdbcTemplate. Each SQL row joins a person to their latest name
 * change and latest principal contact. The nested row mapper adds conversions for UUID and
 * EntidadeTipo properties before the base bean mapper handles the rest.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.EntidadeTipo;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FornecedorParams;
import br.com.ralronex.unico.client.PessoaFeignClient;
import br.com.ralronex.unico.client.dto.PessoaDTO;

import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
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
     * Each person yields at most one row, because both LEFT JOINs match only the highest id: in
     * pessoaalterarazao for the latest former name, and in contatopessoa among rows whose
     * principal is 'S' in any case. The phone prefers the mobile number and falls back to the
     * business one. Callers append the WHERE and ORDER BY clauses.
     */
    private static final String SQL_DEFAULT =
            "SELECT p.id as id, p.cnpj_cpf as CNPJ, p.nome, rf.nomeantigo as nomeAntigo, rf.iniciovigencia as inicioVigenciaNome," +
            " c.email, coalesce(c.telefonecelular, c.telefonecomercial) as tel,'', " +
            " p.tipopessoa " +
            " FROM unico.pessoa p " +
            " LEFT JOIN unico.pessoaalterarazao rf ON rf.id = ( " +
            " SELECT MAX(x.id) " +
            " FROM unico.pessoaalterarazao x " +
            " WHERE x.pessoa = p.id) " +
            " LEFT JOIN " +
            " unico.contatopessoa c ON c.id = ( " +
            " SELECT MAX(x.id) " +
            " FROM unico.contatopessoa x " +
            " WHERE x.pessoa = p.id " +
            " AND UPPER(x.principal) = 'S') " ;

    @Override
    public Page<Fornecedor> getFornecedores(Pageable pageable, FornecedorParams fornecedorParams) {
        // A null response yields an empty page, and a null filter falls back to a new
        // FornecedorParams. The remote search answers the caller's page and the total of matches.
        Optional<EloPage<PessoaDTO>> pagina = Optional
                .ofNullable(
                        pessoaFeignClient.findPessoaByRSQL(
                                "",
                                Optional.ofNullable(fornecedorParams).orElse(new FornecedorParams()).toFiltroOxy(),
                                pageable
                        )
                )
                .map(HttpEntity::getBody);
        // A missing response, body or content gives an empty page with total 0; otherwise each
        // PessoaDTO is mapped to Fornecedor and the remote total is kept.
        return new PageImpl<>(pagina
                .map(EloPage::getContent)
                .orElse(new ArrayList<>())
                .stream()
                .map(Fornecedor::fromPessoaDTO)
                .collect(Collectors.toList()), pageable, pagina.map(EloPage::getTotalElements).orElse(0L));
    }

    @Override
    public Fornecedor getFornecedor(Long id) {
        // A null from the client is turned into IllegalArgumentException instead of being
        // returned.
        return Optional
                .ofNullable(pessoaFeignClient.findPessoaById("", id))
                .map(Fornecedor::fromPessoaDTO)
                .orElseThrow(() -> new IllegalArgumentException("Pessoa não encontrada!"));
    }

    @Override
    public Fornecedor findById(Long id) {
        // Returns the first row, or null when no person has that id; id must be non-null because
        // toString is called on it.
        return   datasourceWrapper.getJdbcTemplate().query(SQL_DEFAULT + " WHERE p.id = " + id.toString()+ "  order by p.id ",
                new EntidadeRowMapper<>(Fornecedor.class))
                .stream()
                .findFirst()
                .orElse(null);
    }

    @Override
    public List<Fornecedor> findAllById(Set<Long> id) {
        // An empty set returns early, since an empty IN () list would not be valid SQL.
        if (id.isEmpty()) {
            return new ArrayList<>();
        }
        // Example: ids {3, 7} produce WHERE p.id IN (3,7) in the set's iteration order, and the
        // rows come back ordered by id.
        String sql = SQL_DEFAULT + " WHERE p.id IN (" + id.stream().map(Object::toString).collect(Collectors.joining(",")) + ") " +
                " order by p.id ";

        return datasourceWrapper.getJdbcTemplate().query(sql,
                new EntidadeRowMapper<>(Fornecedor.class));
    }

    /**
     * Mapper com suporte a UUID e EntidadeTipo
     */
    private static class EntidadeRowMapper<T> extends RalronexBeanPropertyRowMapper<T> {

        public EntidadeRowMapper(Class<T> mappedClass) {
            super(mappedClass);
        }

        @Override
        protected Object getColumnValue(ResultSet rs, int index, PropertyDescriptor pd) throws SQLException {
            // The column is read as text and parsed, so it must hold a non-null UUID string.
            if (UUID.class == pd.getPropertyType()) {
                return UUID.fromString(rs.getString(index));
            }

            if(EntidadeTipo.class == pd.getPropertyType()) {
                // EntidadeTipo is built from the column's string value; every other property type
                // goes to the base mapper.
                return  EntidadeTipo.fromValue(rs.getString(index));
            }

            return super.getColumnValue(rs, index, pd);
        }
    }

}
