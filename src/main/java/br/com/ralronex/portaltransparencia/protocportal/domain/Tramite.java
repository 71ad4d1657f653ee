package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

/**
 * One step of a process's route. funcao holds the status code of a Funcao ("C" opened, "E"
 * forwarded, "R" received, "A" archived). The key is the process plus a sequence.
 */
@Getter
@Setter
@NoArgsConstructor
@ToString(of = {"id", "funcao"})
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "protocolo.tramitacao")
public class Tramite implements EloEntity<TramitePK> {

    @EmbeddedId
    private TramitePK id;

    @Length(max = 1)
    @Caption("Função")
    private String funcao;

    private LocalDate data;

    private LocalDateTime hora;

    private LocalDate dataRegistro;

    @ManyToOne
    @JoinColumns({@JoinColumn(name = "entidadeLocal", referencedColumnName = "entidade"),
        @JoinColumn(name = "local", referencedColumnName = "codigo")})
    @NotFound(action = NotFoundAction.IGNORE)
    private Local local;

    @ManyToOne
    @JoinColumn(name = "situacao")
    @NotFound(action = NotFoundAction.IGNORE)
    private Situacao situacao;

    @Length(max = 4000)
    @Caption("Parecer")
    private String parecer;

    @Length(max = 30)
    private String usuarioRegistro;

    @Length(max = 30)
    private String caixaLegado;

    /**
     * A step of the given process made now, with the process's situation and registering user.
     */
    public Tramite(TramitePK id, Processo processo, String funcao, Local local) {
        this.id = id;
        this.funcao = funcao;
        this.local = local;
        this.situacao = processo.getSituacao();
        this.usuarioRegistro = processo.getUsuarioReg();
        this.data = LocalDate.now();
        this.hora = LocalDateTime.now();
        this.dataRegistro = LocalDate.now();
    }
}
