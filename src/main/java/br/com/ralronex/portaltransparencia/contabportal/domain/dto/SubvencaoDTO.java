/*
 * Holds one subsidy record for the transparency portal and builds it from a portal agreement DTO.
 * The static factory copies the identity, beneficiary, date and value fields. It turns an absent
 * publication vehicle or oversight manager into an empty string. It converts each amendment into a
 * child record that carries the parent's year, entity and number, and it sums the amendment values
 * into one total. Lombok generates the accessors, equality and constructors.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.atos.client.dto.ConvenioAditivoDTO;
import br.com.ralronex.atos.client.dto.ConvenioPortalDTO;
import br.com.ralronex.atos.client.dto.VeiculoPublicacaoDTO;
import br.com.ralronex.atos.client.enums.TipoSistema;
import br.com.ralronex.contabilidade.client.dto.PessoaDTO;
import br.com.ralronex.orcamento.utils.MaskUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SubvencaoDTO {
    private Long subvencaoId;
    private Long entidade;
    private Long exercicio;
    private Long subvencao;
    private Long anoSubvencao;
    private Long idTipo;
    private String orgao;
    private Long termo;
    private String leiAutorizativa;
    private String tipoSubvencao;
    private Long entidadeBeneficiada;
    private String nomeBeneficiario;
    private String cnpj;
    private String tipoEntidade;
    private String objeto;
    private String unidadeMedida;
    private String periodicidadePrestacao;
    private LocalDate dataLimita;
    private LocalDate dataInicioConvenio;
    private LocalDate dataVencimentoConvenio;
    private Long artigoLoa;
    private Long nrQtdPrevista;
    private BigDecimal valorPrestadoExercicioAnterior;
    private BigDecimal valorPrevisto;
    private BigDecimal valorContraPartida;
    private BigDecimal valorLiberado;
    private LocalDate dataCelebracao;
    private LocalDate dataPrazoFinal;
    private String veiculoPublicacao;
    private LocalDate dataPublicacao;
    private Long nrEdicaoPublicacao;
    private String contaDebito;
    private String contaCredito;
    private Long anoLeiAutorizatoria;
    private String programatica;
    private Long fonteRecurso;
    private BigDecimal saldo;
    private Long numerosit;
    private BigDecimal valorAditivo;
    private LocalDate dataTermino;
    private String nomeGestorParceria;
    /**
     * Initialised here so that the no-argument constructor used by toSubvencaoDTO yields an empty,
     * non-null list that the amendments can be appended to.
     */
    private List<SubvencaoAditivoDTO> aditivos = new ArrayList<>();

    /**
     * The beneficiary and its person, the agreement type, the entity and the amendment list are
     * dereferenced directly, so any of them being null throws NullPointerException.
     */
    public static SubvencaoDTO toSubvencaoDTO(final ConvenioPortalDTO convenio) {
        final SubvencaoDTO subvencaoDTO = new SubvencaoDTO();
        subvencaoDTO.setSubvencaoId(convenio.getId());
        // Both exercicio and anoSubvencao take the agreement's year, so the two fields always
        // match for records built here.
        subvencaoDTO.setExercicio(convenio.getAno());
        subvencaoDTO.setSubvencao(convenio.getNumero());
        subvencaoDTO.setAnoSubvencao(convenio.getAno());
        subvencaoDTO.setCnpj(MaskUtils.formataCnpjCpf(convenio.getBeneficiario().getPessoa().getCnpjCpf()));
        subvencaoDTO.setNomeBeneficiario(convenio.getBeneficiario().getPessoa().getNome());
        subvencaoDTO.setIdTipo(convenio.getTipoConvenio().getCodigo());
        subvencaoDTO.setObjeto(convenio.getObjetivo());
        subvencaoDTO.setDataPublicacao(convenio.getDataPublicacaoDiarioOficial());
        subvencaoDTO.setTipoSubvencao(convenio.getTipoConvenio().getDescricao());
        subvencaoDTO.setNrEdicaoPublicacao(convenio.getNumeroPublicacao());
        subvencaoDTO.setDataCelebracao(convenio.getDataCelebracao());
        subvencaoDTO.setDataInicioConvenio(convenio.getDataInicioVigencia());
        subvencaoDTO.setDataVencimentoConvenio(convenio.getDataFimVigencia());
        subvencaoDTO.setValorPrevisto(convenio.getValor());
        subvencaoDTO.setEntidade(convenio.getEntidade().getId());
        // Optional keeps a missing publication vehicle from throwing and stores "" instead of
        // null, and the manager name below follows the same rule.
        subvencaoDTO.setVeiculoPublicacao(Optional.ofNullable(convenio.getOrgaoPublicacao()).map(VeiculoPublicacaoDTO::getDescricao).orElse(""));
        subvencaoDTO.setNomeGestorParceria(Optional.ofNullable(convenio.getResponsavelFiscalizacao()).map(PessoaDTO::getNome).orElse(""));
        // Must run after exercicio, entidade and subvencao are set, because each amendment record
        // copies those three values from this object at this point.
        subvencaoDTO.getAditivos()
                .addAll(convenio.getAditivos().stream().map(aditivo ->
                        SubvencaoAditivoDTO.ofConvenioAditivo(aditivo,
                                subvencaoDTO.getExercicio(),
                                subvencaoDTO.getEntidade(),
                                subvencaoDTO.getSubvencao())).collect(Collectors.toList()));
        // Folding from BigDecimal.ZERO gives 0 when there are no amendments, while two amendments
        // of 100.00 and 50.50 give 150.50.
        subvencaoDTO.setValorAditivo(convenio.getAditivos().stream().map(ConvenioAditivoDTO::getValor).reduce(BigDecimal.ZERO, BigDecimal::add));
        // The constant-first equals returns false for a null system type, so numerosit stays null
        // unless the agreement comes from SIT.
        if (TipoSistema.SIT.equals(convenio.getTipoSistema())) {
            subvencaoDTO.setNumerosit(convenio.getNumero());
        }
        return subvencaoDTO;
    }

}
