package br.com.ralronex.core.jpa.hibernate.information;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.boot.model.naming.Identifier;
import org.hibernate.tool.schema.extract.spi.TableInformation;

/**
 * Utility class to common operations of a {@link TableInformation} instance.
 */
public final class DataBaseInformationUtils {

  private DataBaseInformationUtils() {
    // utility class
  }

  /**
   * @param table instance of {@link TableInformation}
   * @param columnIdentifier column identifier
   * @return {@code true} if column is in primary key of table.
   */
  public static boolean hasColumnInPrimaryKey(TableInformation table, Identifier columnIdentifier) {
    List<Identifier> founds = new ArrayList<>();
    if (table.getPrimaryKey() == null) {
      return false;
    }
    table.getPrimaryKey().getColumns().forEach(col -> {
      if (col.getColumnIdentifier().equals(columnIdentifier)) {
        founds.add(columnIdentifier);
      }
    });
    return !founds.isEmpty();
  }
}
