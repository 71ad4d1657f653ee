package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * File attached to a process. idArquivo points at the stored file; the key is the process plus a
 * sequence.
 */
@Getter
@Setter
@NoArgsConstructor
@ToString(of = {"id", "nome"})
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "protocolo.protocolo_arquivos")
public class ProcessoArquivo implements EloEntity<ProcessoArquivoPK> {

    @EmbeddedId
    private ProcessoArquivoPK id = new ProcessoArquivoPK();

    @Length(max = 255)
    @Caption("Descrição")
    private String descricao;

    private Long idArquivo;

    @Length(max = 255)
    @Caption("Nome")
    private String nome;

    /**
     * The file name as shown to the citizen.
     */
    public String getNomeArquivo() {
        return nome;
    }
}
