/*
 * Maps a budget commitment row of the siscop EMPENHO table as a JPA entity keyed by the composite
 * EmpenhoPK. It links the supplier, bidding type, funding source and expense allocation, and holds
 * the commitment's amounts, dates and contract and process numbers. Its item and record lists are
 * mapped from the other side through each child's embedded key. Lombok generates accessors and
 * equality, and Hibernate builds instances through the no-argument constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Data
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "siscop.EMPENHO")
public class Empenho implements EloEntity<EmpenhoPK> {

    @EmbeddedId
    private EmpenhoPK id;
    @ManyToOne
    @JoinColumn(name = "FORNECEDOR")
    private Fornecedor fornecedor;
    @Column(name = "DATA")
    private LocalDate data;
    private LocalDate dataEntrega;
    @Column(name = "HISTORICONAD", length = 2000)
    private String historico;

    @Column(name = "VALOR")
    private BigDecimal valor;

    @Column(name = "PROGRAMATICA")
    private String programatica;
    /**
     * With NotFoundAction.IGNORE, a TIPOLICITACAO value that matches no CONTABILIDADE row loads as
     * null instead of raising an error; the same applies to the funding source below.
     */
    @ManyToOne
    @JoinColumn(name = "TIPOLICITACAO", referencedColumnName = "CONTABILIDADE")
    @NotFound(action= NotFoundAction.IGNORE)
    private TiposLicitacaoApice tipoLicitacao;

    @OneToOne
    @JoinColumn(name = "FONTERECURSO", referencedColumnName = "FONTERECURSO")
    @NotFound(action= NotFoundAction.IGNORE)
    private FonteRecurso fonteRecurso;

    /**
     * ENTIDADE is already written through id.entidade, so this second mapping of the column is
     * read-only to keep one writable owner.
     */
    @Column(name = "ENTIDADE", insertable = false, updatable = false)
    private Long entidadeLicitacao;

    @Column(name = "ANOLICITACAO")
    private Long anoLicitacao;

    @Column(name = "NOLICITACAO")
    private String noLicitacao;
    @Column(name = "DESDOBRADESP")
    private String desdobramento;
    @Column(name = "SUBDESDOBRAMENTO")
    private String subDesdobramento;
    @Column(name = "CONTABILIZADO")
    private String contabilizado;
    @Column(name = "NOPROCESSO")
    private String numeroProcesso;
    @Column(name = "ANOPROCESSO")
    private Long anoProcesso;
    @Column(name = "CONTRATO")
    private String contrato;
    @Column(name = "NOCONTRATO")
    private Long nocontrato;
    @Column(name = "ANOCONTRATO")
    private Long anoContrato;
    @Column(name = "TIPO")
    private String tipo;
    @Column(name = "MPCOVID19")
    private String mpCovid19;
    /**
     * The mappedBy path means ItemEmpenho owns the join through an empenho field inside its
     * embedded key; FichaEmpenho below follows the same rule.
     */
    @OneToMany(mappedBy = "id.empenho")
    private List<ItemEmpenho> items;
    @OneToMany(mappedBy = "id.empenho")
    private List<FichaEmpenho> fichasEmpenho;
    @Column(name = "EXERCICIOOBRA")
    private Long exercicioObra;

    @Column(name = "IDORDEMOBRA")
    private Long idOrdemObra;
    @Column(name = "ORDEMOBRA")
    private Long ordemObra;

    @Column(name = "VALORANULACOES")
    private BigDecimal valorAnulado;

    @Column(name = "VALORESTANULACOES")
    private BigDecimal valorEstornoAnulado;

    /**
     * Joins on four columns, and the programatica and fonteRecurso columns are also mapped by
     * fields above, so every join column is read-only. If no expense row matches all four values,
     * the field stays null.
     */
    @ManyToOne
    @NotFound(action= NotFoundAction.IGNORE)
    @JoinColumns({
        @JoinColumn(name = "entidade", referencedColumnName = "entidade", insertable = false, updatable = false),
        @JoinColumn(name = "exercicio", referencedColumnName = "exercicio", insertable = false, updatable = false),
        @JoinColumn(name = "programatica", referencedColumnName = "programatica", insertable = false, updatable = false),
        @JoinColumn(name = "fonteRecurso", referencedColumnName = "fonteRecurso", insertable = false, updatable = false)
    })
    private Despesa despesa;

    @Column(name = "EXIBICAOBASICA")
    private String exibicaobasica;

    public Empenho() {
        /*
         * método construtor reservado para o framework
         */
    }
}
