package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.time.LocalDate;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

/**
 * File registered in the purchasing system. The content lives in the portal's file store
 * (arquivo), which goes out without its content; tamanhoArquivo is not stored here and is filled when the file
 * is listed.
 */
@Getter
@Setter
@NoArgsConstructor
@ToString(of = {"id", "nomeArquivo"})
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "apice.CLARQUIVO")
public class ArquivoCompras implements EloEntity<Long> {

    @Id
    @Column(name = "ID")
    private Long id;

    @OneToOne
    @JoinColumn(name = "IDARQUIVO", referencedColumnName = "id")
    @NotFound(action = NotFoundAction.IGNORE)
    @JsonIgnoreProperties("content")
    private Arquivo arquivo;

    @Column(name = "NOMEARQUIVO")
    @Length(max = 255)
    private String nomeArquivo;

    @Column(name = "DATA")
    private LocalDate data;

    @Column(name = "TELA")
    @Length(max = 100)
    private String tela;

    @Column(name = "USUARIO")
    @Length(max = 50)
    private String usuario;

    @Convert(converter = BooleanToStringConverter.class)
    @Column(name = "ARQUIVOSIGILOSO")
    private Boolean arquivoSigiloso;

    @Transient
    private Long tamanhoArquivo;

    /**
     * Id of the stored file, or null when there is none.
     */
    public Long getIdArquivo() {
        return Objects.isNull(arquivo) ? null : arquivo.getId();
    }
}
