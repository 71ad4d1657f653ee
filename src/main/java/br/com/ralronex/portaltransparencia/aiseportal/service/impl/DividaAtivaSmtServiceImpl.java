package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaContribuinteDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.DividaAtivaRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.impl.DividaAtivaRepositoryImpl;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindDividaAtivaParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.smtportal.repository.DividaAtivaSmtRepository;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Serves SMT queries. The tax database may be SQL Server, which uses the SMT repository, or
 * another platform, which uses the Aise repository implementation.
 */
@Service
public class DividaAtivaSmtServiceImpl {

  private final DBConfigProperties dbConfigProperties;
  private final DividaAtivaSmtRepository dividaAtivaRepositorySmt;
  private DividaAtivaRepository dividaAtivaRepositoryAise;

  /**
   * Construtor.
   *
   * @param datasourceWrapperSmt      {@link DatasourceWrapper}
   * @param dividaAtivaRepositorySmt  {@link DividaAtivaSmtRepository}
   * @param dbConfigProperties        {@link DBConfigProperties}
   */
  public DividaAtivaSmtServiceImpl(final DatasourceWrapper datasourceWrapperSmt,
      final DividaAtivaSmtRepository dividaAtivaRepositorySmt,
      final DBConfigProperties dbConfigProperties) {
    this.dividaAtivaRepositorySmt = dividaAtivaRepositorySmt;
    this.dbConfigProperties = dbConfigProperties;
    // The Aise repository is built over the SMT datasource, so Aise-style queries run against the
    // SMT connection.
    this.dividaAtivaRepositoryAise = new DividaAtivaRepositoryImpl(datasourceWrapperSmt);
  }

  /**
   * Função para suportar implementação para repositório e
   * repositório de bancos diferentes.
   *
   * @param params {@link FindDividaAtivaParams}
   * @param pageable {@link Pageable}
   * @return {@link Page} de {@link DividaAtivaDTO}
   */
  public Page<DividaAtivaDTO> findDividasAtivas(final FindDividaAtivaParams params,
      final Pageable pageable) {
    if (isFonteDadosSmtConectadoAise()) {
      return dividaAtivaRepositoryAise.findDividasAtivas(params, pageable);
    }
    return dividaAtivaRepositorySmt.findDividasAtivas(params, pageable);
  }

  public List<DividaAtivaContribuinteDTO> findDividasAtivasContribuinte(final FindDividaAtivaParams params) {
    if (isFonteDadosSmtConectadoAise()) {
      return dividaAtivaRepositoryAise.findDividasAtivasContribuinte(params);
    }
    return dividaAtivaRepositorySmt.findDividasAtivasContribuinte(params);
  }

  /**
   * Verifica se  o repositório SMT está apontando para um banco Aise. Se sim, esse banco precisa
   * utilizar a implementação do repositório Aise. Caso contrário, utilizará a implementação para
   * banco SMT.
   *
   * @return {@link Boolean}
   */
  protected Boolean isFonteDadosSmtConectadoAise() {
    // Configuration is checked on every call. A missing smt block, or a blank db or user, throws
    // IllegalArgumentException before any query runs.
    if (Objects.isNull(dbConfigProperties.getSmt())
        || StringUtils.isBlank(dbConfigProperties.getSmt().getDb())
        || StringUtils.isBlank(dbConfigProperties.getSmt().getUser())) {
      throw new IllegalArgumentException("O sistema Tributário não está configurado corretamente.");
    }
    // A platform containing "SQLServer" or "MSSQL", in any case, returns false. Any other value,
    // including null, returns true and selects the Aise repository.
    return !StringUtils.containsIgnoreCase(dbConfigProperties.getSmt().getPlatform(), "SQLServer")
        && !StringUtils.containsIgnoreCase(dbConfigProperties.getSmt().getPlatform(), "MSSQL");
  }

  /**
   * Replaces the repository built in the constructor.
   */
  protected void setDividaAtivaRepositoryAise(final DividaAtivaRepository dividaAtivaRepository) {
    this.dividaAtivaRepositoryAise = dividaAtivaRepository;
  }

}
