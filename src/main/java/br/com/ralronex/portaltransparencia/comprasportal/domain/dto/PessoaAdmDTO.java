/*
 * Holds one person's administrative occurrence record as a Lombok data bean, and builds it from a
 * PessoaOcorrenciaDTO by copying fields one by one. It also implements EloFilterable.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.core.json.EloFilterable;
import br.com.ralronex.unico.client.dto.PessoaOcorrenciaDTO;

import java.time.LocalDate;

import lombok.Data;

@Data
public class PessoaAdmDTO implements EloFilterable {
    private Long pessoa;
    private String tipoPessoa;
    private String nome;
    private String nomeFantasia;
    private String cnpjCpf;
    private String fornecedor;
    private Long situacao;
    private String situacaoDescricao;
    private LocalDate dataIniSuspensao;
    private LocalDate dataFinSuspensao;
    private LocalDate dataPublicacao;
    private String observacao;
    private Long arquivoId;
    private String arquivoNome;
    private String tipoDescricao;
    private String processoAdministrativo;

    /**
     * Copies thirteen fields; fornecedor, situacao and situacaoDescricao are never set here and
     * stay null. A null argument throws NullPointerException at the first getter call.
     */
    public static PessoaAdmDTO fromOxy(final PessoaOcorrenciaDTO pessoaOcorrenciaDTO){
        final PessoaAdmDTO pessoaAdmDTO = new PessoaAdmDTO();
        // The source's pessoaId becomes the pessoa field here.
        pessoaAdmDTO.setPessoa(pessoaOcorrenciaDTO.getPessoaId());
        pessoaAdmDTO.setTipoPessoa(pessoaOcorrenciaDTO.getTipoPessoa());
        pessoaAdmDTO.setNome(pessoaOcorrenciaDTO.getNome());
        pessoaAdmDTO.setNomeFantasia(pessoaOcorrenciaDTO.getNomeFantasia());
        pessoaAdmDTO.setCnpjCpf(pessoaOcorrenciaDTO.getCnpjCpf());
        pessoaAdmDTO.setDataIniSuspensao(pessoaOcorrenciaDTO.getDataIniSuspensao());
        // The source getter spells it Fim while this field uses Fin; both hold the end date of the
        // suspension.
        pessoaAdmDTO.setDataFinSuspensao(pessoaOcorrenciaDTO.getDataFimSuspensao());
        pessoaAdmDTO.setObservacao(pessoaOcorrenciaDTO.getObservacao());
        pessoaAdmDTO.setArquivoId(pessoaOcorrenciaDTO.getArquivoId());
        pessoaAdmDTO.setArquivoNome(pessoaOcorrenciaDTO.getArquivoNome());
        pessoaAdmDTO.setDataPublicacao(pessoaOcorrenciaDTO.getDataPublicacao());
        pessoaAdmDTO.setProcessoAdministrativo(pessoaOcorrenciaDTO.getProcessoAdministrativo());
        pessoaAdmDTO.setTipoDescricao(pessoaOcorrenciaDTO.getTipoDescricao());

        return pessoaAdmDTO;
    }
}
