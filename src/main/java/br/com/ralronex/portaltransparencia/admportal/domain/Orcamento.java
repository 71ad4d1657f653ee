/*
 * JPA entity for a budget record in ELOPORTALORCAMENTO, scoped to an entidade, exercicio and
 * anoBasePPA, with a required tipo. It also holds registration details and attached-file metadata.
 * Unlike LogAcesso, Menu and NotaExplicativa it does not implement EloEntity. Equality uses only
 * id, while toString prints every field, including resumo of up to 4000 characters.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.annotation.EloSequence;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.hibernate.validator.constraints.Length;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
@NoArgsConstructor
@Entity
@ToString
@EqualsAndHashCode(of = "id")
@Table(name = "ELOPORTALORCAMENTO")
public class Orcamento {

    @Id
    @EloSequence(sequenceName = "gen_eloportalorcamento")
    private Long id;

    @NotNull
    private Long entidade;

    @NotNull
    private Long exercicio;

    @NotNull
    private Long anoBasePPA;

    @NotNull
    @Length(max = 50)
    private String tipo;

    private Long ordem;

    @Length(max = 200)
    private String descricao;

    private LocalDate dataCadastro;

    /**
     * The registration time is kept as text of at most 10 characters, apart from the LocalDate in
     * dataCadastro.
     */
    @Length(max = 10)
    private String horaCadastro;

    @Length(max = 15)
    private String usuario;

    @Length(max = 4000)
    private String resumo;

    /**
     * The file is referenced only by this plain number; no JPA relationship is mapped.
     */
    private Long idArquivo;

    @Length(max = 100)
    private String nomeArquivo;

    private LocalDate dataArquivo;

    @Length(max = 500)
    private String linkArquivo;

}
