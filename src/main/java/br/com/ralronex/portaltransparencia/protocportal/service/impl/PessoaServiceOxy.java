/*
 * Implements PessoaService by asking a remote protocol service, through a Feign client, for a
 * person by CPF/CNPJ, and maps the returned DTO into the local Pessoa domain object.
 */
package br.com.ralronex.portaltransparencia.protocportal.service.impl;

import br.com.ralronex.portaltransparencia.protocportal.domain.EnderecoPessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.Pessoa;
import br.com.ralronex.portaltransparencia.protocportal.mapper.PessoaDtoToPessoa;
import br.com.ralronex.portaltransparencia.protocportal.service.PessoaService;
import br.com.ralronex.protocolo.client.feign.ProtocoloPessoaClientFeign;
import br.com.ralronex.protocolo.dto.PessoaDTO;

import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@AllArgsConstructor
public class PessoaServiceOxy implements PessoaService {

  @Autowired
  public ProtocoloPessoaClientFeign protocoloPessoaClientFeign;

  @Override
  public Pessoa fetchPessoa(Long entidade, Long exercicio, Pessoa pessoa, EnderecoPessoa endereco) {
    return null;
  }

  @Override
  public Optional<Pessoa> findPessoaByCnpjCpf(String cnpjCpf) {

    // A null document returns empty at once, without calling the remote client.
    if (cnpjCpf == null) {
      return Optional.empty();
    }

    PessoaDTO pessoaDTO = protocoloPessoaClientFeign.consultaPessoaByCpfCnpj(cnpjCpf);

    // A null DTO from the client means no person was found, so it becomes an empty Optional and is
    // never passed to the mapper.
    if (pessoaDTO == null) {
      return Optional.empty();
    }

    return Optional.of(new PessoaDtoToPessoa().fromOxyDTO(pessoaDTO));
  }

}
