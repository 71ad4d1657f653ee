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
 * Parameter of the protocol system, keyed by entity, exercise, module and code; an older mapping
 * of the same table as PROTOCParametro. The value is read as an Optional because a row may hold
 * none.
 */
@Getter
@Setter
@NoArgsConstructor
@ToString
@EqualsAndHashCode(of = "id")
@Entity(name = "ParametroProtocolo")
@Table(name = "protocolo.parametros")
public class Parametro implements EloEntity<ParametrosPk> {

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
