/*
 * Builds Pessoa domain entities from two different person DTOs: apply handles the unico client
 * PessoaDTO, and fromOxyDTO handles the protocolo PessoaDTO. Both paths create a fresh Pessoa,
 * copy its identity fields, then attach addresses through addEnderecos as an array built from a
 * stream. apply also derives the tipo, a single contact and the RG number. In fromOxyDTO each
 * address key is created from the very Pessoa being built, so that Pessoa must exist before its
 * addresses are mapped.
 */
package br.com.ralronex.portaltransparencia.protocportal.mapper;

import br.com.ralronex.core.enumerable.common.TipoPessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.Contato;
import br.com.ralronex.portaltransparencia.protocportal.domain.EnderecoPessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.EnderecoPessoaPK;
import br.com.ralronex.portaltransparencia.protocportal.domain.PROTOCBairro;
import br.com.ralronex.portaltransparencia.protocportal.domain.PROTOCCidade;
import br.com.ralronex.portaltransparencia.protocportal.domain.PROTOCLogradouro;
import br.com.ralronex.portaltransparencia.protocportal.domain.Pessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.UnidadeFederacao;
import br.com.ralronex.protocolo.dto.EnderecoPessoaDTO;
import br.com.ralronex.unico.client.dto.PessoaContatoDTO;
import br.com.ralronex.unico.client.dto.PessoaDTO;
import br.com.ralronex.unico.client.dto.PessoaEnderecoDTO;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class PessoaDtoToPessoa implements Function<PessoaDTO, Pessoa> {
    @Override
    public Pessoa apply(final PessoaDTO dto) {
        final Pessoa pessoa = new Pessoa();

        // The protocol code becomes the entity id, while the DTO's own id is kept separately as
        // idUnico.
        pessoa.setId(dto.getCodigoProtocolo());
        pessoa.setIdUnico(dto.getId());
        pessoa.setNome(dto.getNome());
        pessoa.setCnpjCpf(dto.getCnpjCpf());
        pessoa.setTipoPessoa(toTipoPessoa(dto));
        // toContato and toEnderecos stream their lists directly, so both lists must be non-null.
        // An empty contact list yields a null contact, and an empty address list yields an empty
        // array.
        pessoa.setContato(toContato(dto.getContatos()));
        pessoa.addEnderecos(toEnderecos(dto.getEnderecos()));
        // RG is optional; without this guard a missing RG would throw on getNumero.
        if (dto.getRg() != null) {
            pessoa.setRg(dto.getRg().getNumero());
        }

        return pessoa;
    }

    /**
     * Each address keeps only its number, complement and CEP taken from the nested endereco, which
     * must be non-null for every element.
     */
    private EnderecoPessoa[] toEnderecos(final List<PessoaEnderecoDTO> enderecos) {
        return enderecos.stream()
                .map(e -> {
                    final EnderecoPessoa enderecoPessoa = new EnderecoPessoa();
                    enderecoPessoa.setNumero(e.getEndereco().getNumero());
                    enderecoPessoa.setComplemento(e.getEndereco().getComplemento());
                    enderecoPessoa.setCep(toCep(e));

                    return enderecoPessoa;
                })
                .toArray(EnderecoPessoa[]::new);
    }

    /**
     * The CEP is turned into text with toString, and a null CEP stays null instead of becoming the
     * string "null".
     */
    private String toCep(final PessoaEnderecoDTO dto) {
        if (Objects.nonNull(dto.getEndereco().getCep())) {
            return dto.getEndereco().getCep().toString();
        }
        return null;
    }

    /**
     * A null or empty tipo yields null rather than being passed to fromString.
     */
    private TipoPessoa toTipoPessoa(final PessoaDTO dto) {
        if (StringUtils.isNotEmpty(dto.getTipoPessoa())) {
            return TipoPessoa.fromString(dto.getTipoPessoa());
        }

        return null;
    }

    /**
     * Only the first contact in the list is used and any others are ignored. An empty list ends in
     * orElse(null).
     */
    private Contato toContato(final List<PessoaContatoDTO> list) {
        final Optional<PessoaContatoDTO> optionalDto = list.stream().findFirst();

        return optionalDto.map(dto -> {
            final Contato contato = new Contato();
            contato.setCelular(dto.getContato().getTelefoneCelular());
            contato.setTelefone(dto.getContato().getTelefoneResidencial());
            contato.setEmail(dto.getContato().getEmail());

            return contato;
        }).orElse(null);
    }

    /**
     * The pessoa argument is needed because each address key is created from it, which ties every
     * address to this person.
     */
    private EnderecoPessoa[] toEnderecosOxy(final Pessoa pessoa, final List<EnderecoPessoaDTO> list) {
        return list.stream()
                .map(enderecoPessoaDTO -> {
                    final EnderecoPessoa enderecoPessoa = new EnderecoPessoa();
                    enderecoPessoa.setId(EnderecoPessoaPK.create(pessoa));
                    // This relies on the key set on the previous line, so those two steps cannot
                    // be swapped; the DTO id then overwrites the codigo part of the key.
                    enderecoPessoa.getId().setCodigo(enderecoPessoaDTO.getId());
                    enderecoPessoa.setCep(enderecoPessoaDTO.getCep());
                    enderecoPessoa.setNumero(enderecoPessoaDTO.getNumero());
                    enderecoPessoa.setTipoEndereco(enderecoPessoaDTO.getTipoEndereco());

                    enderecoPessoa.setEndereco(enderecoPessoaDTO.getEndereco());

                    // Each nested reference is rebuilt as a new PROTOC object with only its
                    // description and id, and only when present in the DTO.
                    if (enderecoPessoaDTO.getLogradouro() != null) {
                        enderecoPessoa.setLogradouro(new PROTOCLogradouro());
                        enderecoPessoa.getLogradouro().setDescricao(enderecoPessoaDTO.getLogradouro().getDescricao());
                        enderecoPessoa.getLogradouro().setId(enderecoPessoaDTO.getLogradouro().getId());
                    }

                    if (enderecoPessoaDTO.getBairro() != null) {
                        enderecoPessoa.setBairro(new PROTOCBairro());
                        enderecoPessoa.getBairro().setDescricao(enderecoPessoaDTO.getBairro().getDescricao());
                        enderecoPessoa.getBairro().setId(enderecoPessoaDTO.getBairro().getId());

                        // The bairro description is also stored in the plain-text bairroAux field,
                        // as the cidade description is stored in cidadeAux below.
                        enderecoPessoa.setBairroAux(enderecoPessoaDTO.getBairro().getDescricao());
                    }

                    if (enderecoPessoaDTO.getCidade() != null) {
                        enderecoPessoa.setCidade(new PROTOCCidade());
                        enderecoPessoa.getCidade().setDescricao(enderecoPessoaDTO.getCidade().getDescricao());
                        enderecoPessoa.getCidade().setId(enderecoPessoaDTO.getCidade().getId());

                        enderecoPessoa.setCidadeAux(enderecoPessoaDTO.getCidade().getDescricao());

                    }

                    if (enderecoPessoaDTO.getUf() != null) {
                        // The federation unit is resolved from its id through UnidadeFederacao.of.
                        enderecoPessoa.setUf(UnidadeFederacao.of(enderecoPessoaDTO.getUf().getId()));
                    }

                    return enderecoPessoa;
                }).toArray(EnderecoPessoa[]::new);
    }

    public Pessoa fromOxyDTO(final br.com.ralronex.protocolo.dto.PessoaDTO dto) {
        final Pessoa pessoa = new Pessoa();

        pessoa.setId(dto.getId());
        pessoa.setCnpjCpf(dto.getCnpjCpf());
        // tipoPessoa is copied as is here, with none of the string conversion that apply performs.
        pessoa.setTipoPessoa(dto.getTipoPessoa());
        pessoa.setNome(dto.getNome());
        pessoa.addEnderecos(toEnderecosOxy(pessoa, dto.getEnderecos()));

        return pessoa;
    }
}
