/*
 * Reads entities from the unico schema with plain JDBC, using left joins for street, district,
 * city and state so a missing part yields null instead of dropping the row. All three finders
 * share SQL_ENTIDADE, append their own conditions or ordering after its WHERE clause, and map rows
 * with the nested row mapper, which converts UUID and EntidadeTipo properties from text.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.EntidadeTipo;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;

import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Repository;

@Repository
@AllArgsConstructor
public class EntidadeRepository {

  private final DatasourceWrapper datasourceWrapper;

  /**
   * The WHERE clause must stay last because callers append " AND ..." and "order by" to it.
   * entidadeprincipal is the lowest id among rows flagged 'S', so every returned row carries the
   * same value.
   */
  private static final String SQL_ENTIDADE = "SELECT e.id, "
      + "    e.nome, "
      + "    e.cnpj, "
      + "    l.descricao AS logradouro, "
      + "    b.descricao AS bairro, "
      + "    c.descricao AS cidade, "
      + "    u.sigla AS uf, "
      + "    e.cep, "
      + "    (select min(id) from unico.entidade where entidadeprincipal = 'S') AS entidadeprincipal," 
      + "    e.tipoentidade as tipo," 
      + "    e.telefone," 
      + "    e.brasao," 
      + "    e.entidadeconsole" 
      + "    FROM unico.entidade e"
      + "     LEFT JOIN unico.cidade c ON c.id = e.cidade"
      + "     LEFT JOIN unico.logradouro l ON l.id = e.logradouro"
      + "     LEFT JOIN unico.bairro b ON b.id = e.bairro "
      + "     LEFT JOIN unico.unidadefederacao u ON u.id = c.unidadefederacao"
      + "   WHERE e.entidadeconsole IS NOT NULL";

  public List<Entidade> findAll() {
    return datasourceWrapper.getJdbcTemplate().query(SQL_ENTIDADE + "  order by e.id ", new EntidadeRowMapper<>(Entidade.class));
  }

  public List<Entidade> findAllByEntidadeConsole(Set<UUID> uuids) {
    // A null or empty set returns an empty list without running a query, which also avoids sending
    // an empty IN () list.
    if (uuids != null && !uuids.isEmpty()) {
      List<String> uuidStrings = uuids.stream().map(UUID::toString).collect(Collectors.toList());
      String sql = SQL_ENTIDADE + " AND e.entidadeconsole IN (:uuids) ORDER BY e.id";

      // The list of strings is expanded into one placeholder per element, so two UUIDs give IN (?,
      // ?). The values are passed as text because the mapper also reads this column as text.
      Map<String, Object> params = Map.of("uuids", uuidStrings);
      return datasourceWrapper.getJdbcTemplate().query(sql, params, new EntidadeRowMapper<>(Entidade.class));
    } else {
      return Collections.emptyList();
    }
  }

  public Entidade findOne(Long id) {
    List<Entidade> entidades = datasourceWrapper.getJdbcTemplate().query(SQL_ENTIDADE + "  AND e.id = " + id, new EntidadeRowMapper<>(Entidade.class));
    // Yields null when no row matches, including a null id, since the condition then reads "e.id =
    // null".
    return entidades.stream().findFirst().orElse(null);
  }

  private static class EntidadeRowMapper<T> extends RalronexBeanPropertyRowMapper<T> {

    public EntidadeRowMapper(Class<T> mappedClass) {
      super(mappedClass);
    }

    @Override
    protected Object getColumnValue(ResultSet rs, int index, PropertyDescriptor pd) throws SQLException {
      // Columns for UUID-typed properties are read as strings and parsed, tipo is resolved through
      // EntidadeTipo.fromValue, and every other property type falls back to the parent mapper.
      if (UUID.class == pd.getPropertyType()) {
        return UUID.fromString(rs.getString(index));
      }
      if (EntidadeTipo.class == pd.getPropertyType()) {
          return EntidadeTipo.fromValue(rs.getString(index));
      }
      return super.getColumnValue(rs, index, pd);
    }
  }

}
