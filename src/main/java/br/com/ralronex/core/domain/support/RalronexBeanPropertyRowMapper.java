/*
 * Extends Spring's bean row mapper so that Clob, Blob, LocalDate and LocalDateTime properties are
 * read through explicit JDBC conversions; any other property type falls back to JdbcUtils.
 */
package br.com.ralronex.core.domain.support;

import java.beans.PropertyDescriptor;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.support.JdbcUtils;

public class RalronexBeanPropertyRowMapper<T> extends BeanPropertyRowMapper<T> {

  public RalronexBeanPropertyRowMapper(final Class<T> mappedClass) {
    super(mappedClass);
  }

  @Override
  protected Object getColumnValue(final ResultSet rs, final int index, final PropertyDescriptor pd) throws SQLException {

    // The type match is exact (==), so a property declared as a subtype of these types takes the
    // JdbcUtils path.
    if (Clob.class == pd.getPropertyType()) {
      final String value = rs.getString(index);
      if (Objects.isNull(value)) {
        return null;
      }
      // The column is read as text and copied into a serial clob, so the value no longer depends
      // on the open result set.
      return new SerialClob(value.toCharArray());

    } else if (Blob.class == pd.getPropertyType()) {
      final byte[] bytes = rs.getBytes(index);
      if (Objects.isNull(bytes)) {
        return null;
      }
      return new SerialBlob(bytes);

    } else if (LocalDate.class == pd.getPropertyType()) {
      final Timestamp timestamp = rs.getTimestamp(index);
      if (Objects.isNull(timestamp)) {
        return null;
      }
      // Reading a timestamp and then dropping the time keeps the calendar date in the JVM's
      // default zone, since Timestamp.toLocalDateTime uses local fields.
      return timestamp.toLocalDateTime().toLocalDate();

    } else if (LocalDateTime.class == pd.getPropertyType()) {
      final Timestamp timestamp = rs.getTimestamp(index);
      if (Objects.isNull(timestamp)) {
        return null;
      }
      return timestamp.toLocalDateTime();

    }

    return JdbcUtils.getResultSetValue(rs, index, pd.getPropertyType());
  }

}
