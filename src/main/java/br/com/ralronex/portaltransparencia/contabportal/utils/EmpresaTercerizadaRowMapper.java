/*
 * Maps one joined result row into an outsourced-company employee with its company and supplier
 * attached. Supplier columns carry the f_ prefix, company columns et_, and employee columns have
 * none. Each call builds new objects, so rows never share a company or supplier instance.
 */
package br.com.ralronex.portaltransparencia.contabportal.utils;

import br.com.ralronex.portaltransparencia.contabportal.domain.EmpresaTerceirizada;
import br.com.ralronex.portaltransparencia.contabportal.domain.EmpresaTerceirizadaFuncionario;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class EmpresaTercerizadaRowMapper implements RowMapper<EmpresaTerceirizadaFuncionario> {
  @Override
  public EmpresaTerceirizadaFuncionario mapRow(ResultSet rs, int rowNum) throws SQLException {

    Fornecedor fornecedor = new Fornecedor();
    fornecedor.setNome(rs.getString("f_nome"));
    // getLong returns 0 for SQL NULL, so a missing id or number becomes 0 rather than null.
    fornecedor.setId(rs.getLong("f_id"));
    fornecedor.setCnpj(rs.getString("f_cnpj"));
    fornecedor.setDdd(rs.getString("f_ddd"));
    fornecedor.setEmail(rs.getString("f_email"));

    EmpresaTerceirizada empresa = new EmpresaTerceirizada();
    empresa.setEntidade(rs.getLong("et_entidade"));
    empresa.setExercicio(rs.getLong("et_exercicio"));
    empresa.setId(rs.getLong("et_id"));
    empresa.setFornecedor(fornecedor);

    EmpresaTerceirizadaFuncionario empFuncionario = new EmpresaTerceirizadaFuncionario();
    empFuncionario.setCargo(rs.getString("cargo"));
    empFuncionario.setLotacao(rs.getString("lotacao"));
    empFuncionario.setNome(rs.getString("nome"));
    empFuncionario.setOrdem(rs.getLong("ordem"));
    empFuncionario.setId(rs.getLong("id"));
    // getTimestamp returns null for SQL NULL.
    empFuncionario.setData(rs.getTimestamp("data"));

    empFuncionario.setEmpresaTerceirizada(empresa);
    return empFuncionario;
  }
}
