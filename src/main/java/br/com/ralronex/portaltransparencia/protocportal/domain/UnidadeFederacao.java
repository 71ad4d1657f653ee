package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Brazilian state (UF), keyed by its two-letter code. The code "EX" stands for abroad.
 */
@Getter
@Setter
@NoArgsConstructor
@ToString
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "protocolo.unidadefederacao")
public class UnidadeFederacao implements EloEntity<String> {

    /**
     * Code used for places outside Brazil.
     */
    public static final String ESTRANGEIRO = "EX";

    /**
     * The 27 federation units.
     */
    private static final List<String> UFS = List.of("AC", "AL", "AM", "AP", "BA", "CE", "DF", "ES", "GO", "MA",
            "MG", "MS", "MT", "PA", "PB", "PE", "PI", "PR", "RJ", "RN", "RO", "RR", "RS", "SC", "SE", "SP", "TO");

    @Id
    @Column(name = "codigo", length = 2)
    @Caption("UF")
    private String id;

    @Length(max = 50)
    @Caption("Descrição")
    private String descricao;

    public static UnidadeFederacao of(String id) {
        UnidadeFederacao uf = new UnidadeFederacao();
        uf.setId(id);
        return uf;
    }

    /**
     * TRUE for the code of places abroad (any letter case), FALSE otherwise; null gives null.
     */
    public static Boolean isEstrangeiro(String uf) {
        if (Objects.isNull(uf)) {
            return null;
        }
        return ESTRANGEIRO.equalsIgnoreCase(uf.trim());
    }

    /**
     * The federation units quoted for an SQL IN list: 'AC','AL',...
     */
    public static String getUfAsList() {
        return UFS.stream().map(uf -> "'" + uf + "'").collect(Collectors.joining(","));
    }
}
