/*
 * Holds the table dependency entries read from an XML document whose root element is dependencies,
 * listed under the tabelas property and starting empty.
 */
package br.com.ralronex.core.jpa.hibernate.information;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@JacksonXmlRootElement(localName = "dependencies")
public class TableDependencies {
  
  @JsonProperty("tabelas")
  private final List<TableDependency> dependencies = new ArrayList<>();

}
