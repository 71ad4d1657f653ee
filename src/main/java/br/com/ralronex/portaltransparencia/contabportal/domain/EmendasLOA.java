/*
 * Entity for rows of siscop.EMENDASLOA, keyed by the embedded EmendasLOAPK and linked to a
 * Fornecedor through the FORNECEDOR column. The explicit @EqualsAndHashCode replaces the one @Data
 * would generate, so instances compare only by their composite key.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Entity
@NoArgsConstructor
@ToString
@EqualsAndHashCode(of = {"id"})
@Table(name = "siscop.EMENDASLOA")
public class EmendasLOA implements EloEntity<EmendasLOAPK> {
    // No generation annotation is present, so the caller sets entidade, exercicio and id in this
    // key before saving.
    @EmbeddedId
    private EmendasLOAPK id;

    @Column(name="NUMERO")
    private Long numero;

    @Column(name="ANO")
    private Long ano;

    @Column(name="LEIATO")
    private Long leiato;

    @Column(name="DATA")
    private LocalDate data;

    @Column(name="DESCRICAO")
    private String descricao;

    @Column(name="TIPOEMENDA")
    private String tipoemenda;

    @Column(name="PLANOACAO")
    private String planoacao;

    @Column(name="ANOACAO")
    private Long anoacao;

    @Column(name="OBJETIVO")
    private String objetivo;

    @Column(name="VALOR")
    private BigDecimal valor;

    @Column(name="PRAZOINICIAL")
    private LocalDate prazoinicial;

    @Column(name="PRAZOFINAL")
    private LocalDate prazofinal;

    @Column(name="SITUACAO")
    private String situacao;

    // ManyToOne fetches eagerly by default, so loading this entity also loads its Fornecedor, and
    // toString includes that Fornecedor's own string.
    @ManyToOne
    @JoinColumn(name="FORNECEDOR")
    private Fornecedor fornecedor;

    @Column(name="NUMEROPROCESSOADM")
    private String  numeroprocessoadm;

    @Column(name="CODIGOTRANSFERENCIA")
    private Long codigotransferencia;

    @Column(name="CODIGOEMENDA")
    private Long codigoemenda;

    @Column(name="IDCADASTROCONVENIO")
    private Long idcadastroconvenio;

    @Column(name="IDINTEGRACAOCONTRATO")
    private Long idintegracaocontrato;
}
