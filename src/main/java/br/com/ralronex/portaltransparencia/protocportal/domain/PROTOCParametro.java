package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.util.Optional;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Parameter of the protocol system, keyed by entity, exercise, module and code. The value is read
 * as an Optional because a row may hold none.
 */
@Getter
@Setter
@NoArgsConstructor
@ToString
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "protocolo.parametros")
public class PROTOCParametro implements EloEntity<ParametrosPk> {

    @EmbeddedId
    private ParametrosPk id;

    private String descricao;

    private String observacao;

    private String tipo;

    private String valor;

    public Optional<String> getValor() {
        return Optional.ofNullable(valor);
    }

}
