package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.annotation.EloSequence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Embeddable
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
@EqualsAndHashCode
public class ProcessoPK implements Serializable {
    
    @ManyToOne
    @JoinColumn(name = "entidade")
    private PROTOCEntidade entidade;
    
    @NotNull
    @EloSequence(schema = "protocolo")
    private Long numero;
    
    @NotNull
    @ManyToOne
    private TipoProcesso tipo;
    
    @NotNull
    private Long ano;
    
    /**
     * Builds the key from named setters; unlike the all-args constructor, which follows field
     * order (entidade, numero, tipo, ano), this takes tipo before numero.
     */
    public static ProcessoPK of(PROTOCEntidade entidade, TipoProcesso tipo, 
                                Long numero, Long ano) {
        ProcessoPK pk = new ProcessoPK();
        pk.setEntidade(entidade);
        pk.setTipo(tipo);
        pk.setNumero(numero);
        pk.setAno(ano);
        
        return pk;
    }
    
    /**
     * Builds a query string from tipo id, numero and ano, leaving out entidade; for example, tipo
     * id 3, numero 120 and ano 2023 give "?tipo=3&numero=120&ano=2023", and any missing part gives
     * "".
     */
    public String getKey() {
        if(isValidKey()) {
            return String.format("?tipo=%d&numero=%d&ano=%d", tipo.getId(), numero, ano);
        }
        return "";
    }

    /**
     * True only when tipo, its id, numero and ano are all non-null; entidade is not checked, so a
     * key without an entity can still count as valid here.
     */
    public Boolean isValidKey() {
        return possuiTipoValido() && Objects.nonNull(numero) && Objects.nonNull(ano);
    }

    private boolean possuiTipoValido() {
        return Objects.nonNull(tipo) && Objects.nonNull(tipo.getId());
    }    
}
