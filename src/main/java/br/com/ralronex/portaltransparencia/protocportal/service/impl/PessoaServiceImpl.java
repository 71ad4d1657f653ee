/*
 * Resolves the Pessoa for a request. A null pessoa maps to the anonymous person configured by
 * parameter, a known cnpjCpf returns the stored record, and anything else is given an address and
 * saved. Each read and write goes either to the external Unico client, when its host and user are
 * configured, or to the local repository, and that choice is rechecked on every call.
 */
package br.com.ralronex.portaltransparencia.protocportal.service.impl;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.core.enumerable.common.TipoPessoa;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.portaltransparencia.config.PessoaClientUnico;
import br.com.ralronex.portaltransparencia.exception.ParametroMalConfiguradoException;
import br.com.ralronex.portaltransparencia.protocportal.domain.EnderecoPessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.EnderecoPessoaPK;
import br.com.ralronex.portaltransparencia.protocportal.domain.Pessoa;
import br.com.ralronex.portaltransparencia.protocportal.mapper.PessoaDtoToPessoa;
import br.com.ralronex.portaltransparencia.protocportal.mapper.PessoaToDto;
import br.com.ralronex.portaltransparencia.protocportal.repository.PessoaRepository;
import br.com.ralronex.portaltransparencia.protocportal.service.ParametroService;
import br.com.ralronex.portaltransparencia.protocportal.service.PessoaService;
import br.com.ralronex.unico.client.dto.PessoaDTO;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class PessoaServiceImpl implements PessoaService {

	private final PessoaRepository pessoaRepository;
	private final ParametroService parametroService;
	private final DBConfigProperties dbConfigProperties;

	private final PessoaClientUnico pessoaClient;

	public PessoaServiceImpl(PessoaRepository pessoaRepository, ParametroService parametroService,
			PessoaClientUnico pessoaClient, DBConfigProperties dbConfigProperties) {
		this.pessoaRepository = pessoaRepository;
		this.parametroService = parametroService;
		this.pessoaClient = pessoaClient;
		this.dbConfigProperties = dbConfigProperties;
	}

	private Pessoa addPessoaEndereco(Pessoa pessoa, EnderecoPessoa endereco) {
		EnderecoPessoa enderecoPessoa = criarEndereco(pessoa, endereco);

		pessoa.addEnderecos(enderecoPessoa);

		return pessoa;
	}

	/**
	 * Only an endereco without a key is changed: it gets codigo 1 and the owning pessoa, whose
	 * sequenciaEndereco is set to 1. A keyed endereco passes through untouched, and a null one
	 * throws NullPointerException.
	 */
	private EnderecoPessoa criarEndereco(Pessoa pessoa, EnderecoPessoa endereco) {
		if (endereco.getId() == null) {
			EnderecoPessoaPK pk = new EnderecoPessoaPK();
			pk.setCodigo(1L);

			pk.setPessoa(pessoa);
			pk.getPessoa().setSequenciaEndereco(1L);
			endereco.setId(pk);
		}

		return endereco;
	}

	private Pessoa savePessoa(Pessoa pessoa) {
		TipoPessoa tipoPessoa = null;
		// The FISICA default is only written back on the local path for a new record; the Unico
		// path sends the pessoa as it is.
		tipoPessoa = Optional.ofNullable(pessoa.getTipoPessoa()).orElse(TipoPessoa.FISICA);

		if (this.integradoComUnico()) {
			// The record returned is converted from the client's reply rather than from the
			// argument, so fields set remotely are included.
			PessoaDTO saved = this.pessoaClient.savePessoa(new PessoaToDto().convert(pessoa));
			return new PessoaDtoToPessoa().apply(saved);
		} else {
			// A fresh id comes from the repository sequence only when the current id is not above
			// zero, so existing records keep their id and are updated.
			if (!NumberUtils.isBiggerThanZero(pessoa.getId())) {
				pessoa.setId(this.pessoaRepository.nextId());
				pessoa.setTipoPessoa(tipoPessoa);
			}
			return this.pessoaRepository.save(pessoa);
		}

	}

	@Override
	public Pessoa fetchPessoa(Long entidade, Long exercicio, Pessoa pessoa, EnderecoPessoa endereco) {

		if (pessoa == null) {
			final String parametroPessoaAnonimo = parametroService
					.findParametroPorEntidadeEExercicio(entidade, ParametrosESIC.PESSOAANONIMAPROTOCOLO);

			// A blank parameter means no anonymous person is configured, and a non-numeric value
			// makes Long.parseLong throw NumberFormatException.
			if (StringUtils.isNotBlank(parametroPessoaAnonimo)) {
				return pessoaRepository.findTopByIdOrderByIdDesc(Long.parseLong(parametroPessoaAnonimo));
			} else {
				throw new ParametroMalConfiguradoException(
						String.format("O valor do parâmetro %d não está configurado corretamente.",
								ParametrosESIC.PESSOAANONIMAPROTOCOLO));
			}
		} else {
			Optional<Pessoa> pessoaCadastrada = findPessoaByCnpjCpf(pessoa.getCnpjCpf());

			if (pessoaCadastrada.isPresent()) {
				if (this.integradoComUnico()) {
					// After ativaProtocolo runs on the remote record, the person is read again so
					// the returned copy reflects the call; get assumes the second lookup still
					// finds it.
					this.pessoaClient.ativaProtocolo(pessoaCadastrada.get().getIdUnico());
					return this.findPessoaByCnpjCpf(pessoa.getCnpjCpf()).get();
				} else {
					return pessoaCadastrada.get();
				}

			} else {
				// New people are saved with the supplied endereco attached, so endereco must be
				// non-null on this path.
				return savePessoa(addPessoaEndereco(pessoa, endereco));
			}
		}
	}

	@Override
	public Optional<Pessoa> findPessoaByCnpjCpf(String cnpjCpf) {

		if (this.integradoComUnico()) {
			// escape backslashes and quotes so the value stays inside the quoted RSQL argument
			String escaped = StringUtils.replace(StringUtils.replace(cnpjCpf, "\\", "\\\\"), "'", "\\'");
			// For input 12'3 the search becomes cnpjCpf=='12\'3'.
			String search = String.format("cnpjCpf=='%s'", escaped);
			return this.pessoaClient.findFirstPessoaByRSQL(search);
		} else {
			// Several rows with one cnpjCpf resolve to the highest id, and a null result becomes
			// an empty Optional.
			return Optional.ofNullable(this.pessoaRepository.findTopByCnpjCpfOrderByIdDesc(cnpjCpf));
		}

	}

	/**
	 * Both host and user must be non-null and non-empty; if either is missing, every call uses the
	 * local repository.
	 */
	private boolean integradoComUnico() {
		return this.dbConfigProperties.getUnico().getHost() != null
				&& this.dbConfigProperties.getUnico().getUser() != null
				&& !this.dbConfigProperties.getUnico().getHost().isEmpty()
				&& !this.dbConfigProperties.getUnico().getUser().isEmpty();
	}

}
