/*
 * Converts a Processo entity into a ProcessoDTO, turning the composite key parts into strings and
 * copying the requester, address and secrecy fields. It also converts the child tramites and files
 * into DTO lists. The tramitacoes are sorted by sequence after conversion. The two-argument
 * convert first runs the one-argument version, then derives permiteCriarReferencia from the
 * already-converted tramitacoes, so it depends on idSituacao having been filled by
 * convertTramites.
 */
package br.com.ralronex.portaltransparencia.protocportal.mapper;

import br.com.ralronex.portaltransparencia.protocportal.domain.Escolaridade;
import br.com.ralronex.portaltransparencia.protocportal.domain.Funcao;
import br.com.ralronex.portaltransparencia.protocportal.domain.Processo;
import br.com.ralronex.portaltransparencia.protocportal.domain.ProcessoArquivo;
import br.com.ralronex.portaltransparencia.protocportal.domain.Tramite;
import br.com.ralronex.portaltransparencia.protocportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.protocportal.domain.enums.TipoGrauSigiloEnum;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.TramitacaoDTO;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.converter.Converter;

public class ProcessoToDTO implements Converter<Processo, ProcessoDTO> {
    @Override
    public ProcessoDTO convert(final Processo entity) {
        final ProcessoDTO dto = new ProcessoDTO();
        
        // These chains assume the key and its entidade and tipo parts are non-null; any null
        // throws NullPointerException.
        dto.setProcesso(entity.getId().getNumero().toString());
        dto.setDigitacao(entity.getDigitacao());
        dto.setEntidade(entity.getId().getEntidade().getId().toString());
        dto.setExercicio(entity.getId().getAno().toString());
        dto.setTipo(entity.getId().getTipo().getId().toString());
        dto.setAssunto(entity.getAssunto());
        dto.setData(entity.getDataOrigem());
        dto.setSenha(entity.getSenha());
        dto.setProcessoReferencia(entity.getProcessoReferencia());

        dto.setEmail(entity.getEmail());
        // A missing escolaridade is replaced by a blank Escolaridade, so the DTO receives that
        // object's id instead of a NullPointerException.
        dto.setEscolaridade(Optional.ofNullable(entity.getEscolaridade()).orElse(new Escolaridade()).getId());

        if (Objects.nonNull(entity.getSexo())) {
            dto.setSexo(entity.getSexo().getValue());
        }

        dto.setDataNascimento(entity.getDataNascimento());

        if(Objects.nonNull(entity.getPessoa())) {
            dto.setRequerente(entity.getPessoa().getNome());

            // The CPF is copied only when the person has a contact. In that case, a process email
            // that is null, empty or whitespace is replaced by the contact email.
            if(Objects.nonNull(entity.getPessoa().getContato())) {
                dto.setCpf(entity.getPessoa().getCnpjCpf());
                if( StringUtils.isBlank(dto.getEmail())) {
                    dto.setEmail(entity.getPessoa().getContato().getEmail());
                }
            }
        }

        if (Objects.nonNull(entity.getSituacao())) {
            dto.setSituacao(entity.getSituacao().getDescricao());
        }

        dto.getTramitacoes().addAll(convertTramites(entity.getTramites()));
        // The tramitacoes are sorted by ascending sequence, whatever order the entity list had.
        // Comparator.comparing needs a non-null sequence on each item.
        Collections.sort(dto.getTramitacoes(), Comparator.comparing(TramitacaoDTO::getSequencia));

        dto.getArquivos().addAll(convertArquivos(entity.getArquivos()));

        dto.setBairroAux(entity.getBairroAux());

        dto.setCidadeAux(entity.getCidadeAux());

        dto.setComplemento(entity.getComplemento());

        dto.setNumeroEndereco(entity.getNumeroEndereco());

        dto.setCep(entity.getCep());

        dto.setEndereco(entity.getEndereco());

        dto.setSigiloso(entity.getSigiloso());

        dto.setPrazoDesclassificacao(entity.getPrazoDesclassificacao());

        dto.setFundamentacaoLegal(entity.getFundamentacaoLegal());

        dto.setGrauSigilo(entity.getTipoGrauSigilo());

        // The stored grau name must match a TipoGrauSigiloEnum constant, because valueOf throws
        // IllegalArgumentException otherwise. The DTO gets that constant's years as text, or an
        // empty string when no grau is set.
        Optional.ofNullable(entity.getTipoGrauSigilo()).ifPresentOrElse(t -> dto.setPrazoDeterminado(TipoGrauSigiloEnum.valueOf(t).getPrazoAnos().toString()),
                () -> dto.setPrazoDeterminado(""));

        dto.setUuid(entity.getUuid());

        return dto;
    }

    public ProcessoDTO convert(final Processo entity, final Long codigoSituacaoCancelado) {
        final ProcessoDTO convert = convert(entity);
        // This is true when at least one tramitacao carries the given situation id, and false for
        // an empty list.
        convert.setPermiteCriarReferencia(convert.getTramitacoes().stream().anyMatch(t -> t.getIdSituacao().equals(codigoSituacaoCancelado)));
        return convert;
    }

    protected List<TramitacaoDTO> convertTramites(final List<Tramite> tramites) {
        List<TramitacaoDTO> resultado = new ArrayList<>();

        for (Tramite tramite : tramites) {
            final TramitacaoDTO tramitacaoDTO = new TramitacaoDTO();
            // Each date is rendered as day/month/year with two-digit day and month, and it must be
            // non-null.
            tramitacaoDTO.setData(tramite.getData().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            // Local, situacao and funcao are optional, and each is copied only when present.
            if (Objects.nonNull(tramite.getLocal())) {
                tramitacaoDTO.setLocal(tramite.getLocal().getDescricao());
            }
            if (Objects.nonNull(tramite.getSituacao())) {
                tramitacaoDTO.setIdSituacao(tramite.getSituacao().getId());
                tramitacaoDTO.setSituacao(tramite.getSituacao().getDescricao());
            }
            
            if (Objects.nonNull(tramite.getFuncao())) {
                tramitacaoDTO.setFuncao(Funcao.fromStatus(tramite.getFuncao()));
            }
            
            tramitacaoDTO.setSequencia(tramite.getId().getSequencia());
            tramitacaoDTO.setParecer(tramite.getParecer());
            
            resultado.add(tramitacaoDTO);
        }

        return resultado;
    }

    protected List<ArquivoDTO> convertArquivos(final List<ProcessoArquivo> arquivos) {
        List<ArquivoDTO> resultado = new ArrayList<>();
        
        for (ProcessoArquivo arquivo : arquivos) {
            final ArquivoDTO arquivoDTO = new ArquivoDTO();
            // The file DTO id is the sequence from the composite key, and only the name and
            // idArquivo travel with it.
            arquivoDTO.setId(arquivo.getId().getSequencia());
            arquivoDTO.setNomeArquivo(arquivo.getNomeArquivo());
            arquivoDTO.setIdArquivo(arquivo.getIdArquivo());

            resultado.add(arquivoDTO);
        }
        
        return resultado;
    }
}
