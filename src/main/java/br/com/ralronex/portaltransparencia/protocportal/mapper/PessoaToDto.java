/*
 * Converts a Pessoa domain entity into the unico client's PessoaDTO, registered as a Spring
 * Converter bean. convert copies id, name and CNPJ/CPF directly, then uses private helpers to map
 * the person type, wrap the RG number, and turn the entity's single optional Contato into a
 * one-element contact list.
 */
package br.com.ralronex.portaltransparencia.protocportal.mapper;

import br.com.ralronex.portaltransparencia.protocportal.domain.Contato;
import br.com.ralronex.portaltransparencia.protocportal.domain.Pessoa;
import br.com.ralronex.unico.client.dto.ContatoDTO;
import br.com.ralronex.unico.client.dto.PessoaContatoDTO;
import br.com.ralronex.unico.client.dto.PessoaDTO;
import br.com.ralronex.unico.client.dto.PessoaRg;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
public class PessoaToDto implements Converter<Pessoa, PessoaDTO> {

    @Override
	public PessoaDTO convert(Pessoa entity) {
        PessoaDTO dto = new PessoaDTO();
        dto.setId(entity.getId());
        dto.setNome(entity.getNome());
        dto.setCnpjCpf(entity.getCnpjCpf());
        // A missing type on the entity leaves the DTO type null instead of failing.
        dto.setTipoPessoa(tipoPessoa(entity));
        // A PessoaRg holder is created even when the entity's RG is null, so only its number may
        // be null.
        dto.setRg(builRg(entity));
        if (entity.getContato() != null) {
            // Appends to the list the DTO already returns from getContatos; without a Contato
            // nothing is added.
            dto.getContatos().addAll(buildContatoList(entity.getContato()));
        }
        dto.setProtocolo(Boolean.TRUE);
        return dto;
    }

    private String tipoPessoa(Pessoa entity) {
        if (entity.getTipoPessoa() != null) {
            return entity.getTipoPessoa().getValue();
        }
        return null;
    }

    private PessoaRg builRg(Pessoa pessoa) {
        PessoaRg rg = new PessoaRg();
        rg.setNumero(pessoa.getRg());
        return rg;
    }

    private List<PessoaContatoDTO> buildContatoList(Contato contato) {
        PessoaContatoDTO dto = new PessoaContatoDTO();
        ContatoDTO contatoDto = new ContatoDTO();
        // Every contact gets the fixed name "contato".
        contatoDto.setNome("contato");
        contatoDto.setTelefoneCelular(contato.getCelular());
        contatoDto.setTelefoneResidencial(contato.getTelefone());
        contatoDto.setEmail(contato.getEmail());
        dto.setContato(contatoDto);
        List<PessoaContatoDTO> list = new ArrayList<>();
        list.add(dto);
        return list;
    }
}
