/*
 * Maps one record to the ELOPORTALEMENDAPARLAMENTAR table as a JPA entity, with Lombok generating
 * getters, setters, a builder and both constructors. Bean-validation constraints are checked
 * wherever validation is triggered. Every non-transient field becomes a column. Three transient
 * fields travel with the object without being stored.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;
import org.springframework.web.multipart.MultipartFile;

@Entity
@Table(name = "ELOPORTALEMENDAPARLAMENTAR")
@Data
@EqualsAndHashCode(of = "id")
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmendaParlamentar implements EloEntity<Long> {

    @Id
    @EloSequence(sequenceName = "gen_eloportalemendaparlamentar")
    private Long id;

    @NotNull
    @Caption("Entidade")
    private Long entidade;

    @NotNull
    @Caption("Exercício")
    private Long exercicio;

    @NotNull
    @Length(max = 150)
    @Caption("Autoria")
    private String autoria;

    @NotNull
    @Caption("Tipo")
    private String tipo;

    @NotNull
    @Caption("Número")
    private Long numero;

    @NotNull
    @Length(max = 1000)
    @Caption("Descrição")
    private String objeto;

    @NotNull
    @Length(max = 1000)
    @Caption("Função")
    private String funcao;

    @NotNull
    @Caption("Valor Previsto")
    private Double valorPrevisto;

    @NotNull
    @Caption("Valor Realizado")
    private Double valorRealizado;

    /**
     * Unlike the fields above, ano and every field below it carry no NotNull, so they may be left
     * null when saving.
     */
    @Caption("Ano")
    private Long ano;

    /**
     * The value is stored through BooleanToStringConverter, so the column holds a string form
     * rather than a boolean; transferenciaEspecial works the same way.
     */
    @Caption("Vinculado ao Convênio")
    @Convert(converter = BooleanToStringConverter.class)
    private Boolean vinculadoConvenio;

    /**
     * From here on, explicit Column names fix snake_case columns, while earlier fields rely on the
     * provider's default column naming.
     */
    @Caption("Origem da Emenda")
    @Column(name = "origem_emenda")
    private Long origemEmenda;

    @Caption("Forma de Repasse")
    @Column(name = "forma_repasse")
    private String formaRepasse;

    @Caption("Transferência Especial")
    @Convert(converter = BooleanToStringConverter.class)
    @Column(name = "transferencia_especial")
    private Boolean transferenciaEspecial;

    @Caption("Despesa")
    @Column(name = "despesa")
    private String despesa;

    @Caption("CNPJ do Favorecido")
    @Column(name = "cnpj_favorecido")
    private String cnpjFavorecido;

    @Caption("Nome do Favorecido")
    @Column(name = "nome_favorecido")
    private String nomeFavorecido;

    @Caption("Número do Empenho")
    @Column(name = "numero_empenho")
    private Long numeroEmpenho;

    @Caption("Ano do Empenho")
    @Column(name = "ano_empenho")
    private Long anoEmpenho;

    /**
     * Cascade covers only REMOVE: deleting this record also deletes the linked ArquivoContab row,
     * but a new arquivo must be persisted on its own before this entity can reference it.
     */
    @OneToOne(cascade = CascadeType.REMOVE)
    @JoinColumn(name = "idarquivo")
    private ArquivoContab arquivo;

    /**
     * These transient fields are never written to the table and are null after loading; they only
     * hold upload data in memory.
     */
    @Transient
    private MultipartFile arquivoTransient;

    @Transient
    private Long arquivoId;

    @Transient
    private String arquivoNomeOriginal;
}
