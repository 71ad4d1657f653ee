/*
 * Wraps an attachment record from the accounting client in a flat, mutable bean, copying its
 * fields in the constructor and exposing them through plain getters and setters. Null number and
 * fiscal year are turned into the text "0", and file size becomes a BigDecimal only when the
 * source has one. After construction, fields change only through the setters, and no setter
 * updates another field.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.AnexoEmpLiqDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import static java.util.Optional.ofNullable;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class EmpenhoAnexosDTO {

    private String tipoAnexo;
    private String numero;
    private Long idArquivo;
    private String nomeArquivo;
    private Long entidade;
    private Long exercicio;
    private Long empenho;
    private BigDecimal tamanhoArquivo;
    private String noAno;
    private LocalDate dataArquivo;

    public EmpenhoAnexosDTO(AnexoEmpLiqDTO anexo) {
        this.tipoAnexo = anexo.getTipoAnexo();
        // A missing number becomes "0" rather than null, so readers of getNumero always get text
        // after this constructor; 15 becomes "15".
        this
                .numero = ofNullable( anexo.getNumero() ).orElse( 0L ).toString();
        this.idArquivo = anexo.getIdArquivo();
        this.nomeArquivo = anexo.getNomeArquivo();
        this.entidade = anexo.getEntidade();
        this.exercicio = anexo.getExercicio();
        // noAno is the text form of the fiscal year, not of numero: exercicio 7 gives "7", and a
        // null year gives "0" while exercicio itself stays null.
        this.noAno = ofNullable( anexo.getExercicio() ).orElse( 0L ).toString();
        // Only a present size is copied, through its long value; when absent, tamanhoArquivo stays
        // null instead of zero.
        ofNullable( anexo.getTamanhoArquivo() )
                .ifPresent( tamanhoArquivo -> this.tamanhoArquivo = BigDecimal.valueOf( tamanhoArquivo.longValue() ));
        this.dataArquivo = anexo.getDataArquivo();
        this.empenho=anexo.getEmpenho();
    }

    public String getNoAno() {
        return noAno;
    }

    /**
     * Independent of exercicio: changing the year through setExercicio leaves this text unchanged,
     * so both must be set together to stay in step.
     */
    public void setNoAno ( String noAno ) {
        this .noAno = noAno;
    }

    public LocalDate getDataArquivo() {
        return dataArquivo;
    }

    public void setDataArquivo ( LocalDate dataArquivo ) {
        this .dataArquivo = dataArquivo;
    }

    public String getTipoAnexo() {
        return tipoAnexo;
    }

    public void setTipoAnexo ( String tipoAnexo ) {
        this .tipoAnexo = tipoAnexo;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero ( String numero ) {
        this .numero = numero;
    }

    public Long getIdArquivo() {
        return idArquivo;
    }

    public void setIdArquivo ( Long idArquivo ) {
        this .idArquivo = idArquivo;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo ( String nomeArquivo ) {
        this .nomeArquivo = nomeArquivo;
    }

    public Long getEntidade() {
        return entidade;
    }

    public void setEntidade ( Long entidade ) {
        this .entidade = entidade;
    }

    public Long getExercicio() {
        return exercicio;
    }

    public void setExercicio ( Long exercicio ) {
        this .exercicio = exercicio;
    }

    public Long getEmpenho() {
        return empenho;
    }

    public void setEmpenho ( Long empenho ) {
        this .empenho = empenho;
    }

    public BigDecimal getTamanhoArquivo() {
        return tamanhoArquivo;
    }

    public void setTamanhoArquivo ( BigDecimal tamanhoArquivo ) {
        this .tamanhoArquivo = tamanhoArquivo;
    }


}
