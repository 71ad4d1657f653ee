/*
 * Flattens a contabilidade client travel-request record into a view for the portal. The
 * constructor copies the scalar fields and reduces four nested objects (servidor, destination
 * city, ticket type and supplier) to plain strings. Lombok adds getters and both a no-argument and
 * an all-fields constructor, but no setters.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.CidadeDTO;
import br.com.ralronex.contabilidade.client.dto.PessoaDTO;
import br.com.ralronex.contabilidade.client.enums.TipoPassagem;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * The PMD suppression covers fields that are non-final yet are assigned only in constructors.
 */
@SuppressWarnings("PMD.ImmutableField")
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class DiariaMovimentacaoPassagensDTO {

    private Long id;
    private Long numeroSolicitacao;
    private LocalDate dataSolicitacao;
    private String nomeServidor;
    private String cargoServidor;
    private String matriculaServidor;
    private String destinoViagem;
    private String uf;
    private String tipoPassagem;
    private String nomeEmpresaFornecedora;
    private Long exercicio;
    private BigDecimal valorAdiantamento;
    private String justificativa;
    private LocalDate dataInicio;
    private LocalDate dataFim;

    /**
     * The parameter type is fully qualified because the client DTO has the same simple name as
     * this class.
     */
    public DiariaMovimentacaoPassagensDTO(
            br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoPassagensDTO diaria
    ) {
        var destino = Optional.ofNullable(diaria.getDestinoViagem());
        var servidor = Optional.ofNullable(diaria.getServidor());

        this.id = diaria.getId();
        this.numeroSolicitacao = diaria.getNumeroSolicitacao();
        this.dataSolicitacao = diaria.getDataSolicitacao();
        // A missing servidor becomes "", and so does a null nome, cargo or matricula on it,
        // because Optional.map turns a null result into an empty Optional.
        this.nomeServidor = servidor.map(PessoaDTO::getNome).orElse("");
        this.cargoServidor = servidor.map(PessoaDTO::getCargo).orElse("");
        this.matriculaServidor = servidor.map(PessoaDTO::getMatricula).orElse("");
        this.destinoViagem = destino.map(CidadeDTO::getDescricao).orElse("");
        this.uf = destino.map(CidadeDTO::getUf).orElse("");
        this.tipoPassagem = Optional.ofNullable(diaria.getTipoPassagem()).map(TipoPassagem::getDescricao).orElse("");
        this.nomeEmpresaFornecedora = Optional.ofNullable(diaria.getEmpresaFornecedora()).map(PessoaDTO::getNome).orElse("");
        // exercicio is read without a null fallback, unlike the nested objects above, so the
        // source record must carry one.
        this.exercicio = diaria.getExercicio().getExercicio();
        this.valorAdiantamento = diaria.getValorAdiantamento();
        this.justificativa = diaria.getJustificativa();
        this.dataInicio = diaria.getDataInicio();
        this.dataFim = diaria.getDataFim();
    }

}
