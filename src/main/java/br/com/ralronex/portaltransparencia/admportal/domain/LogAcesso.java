/*
 * JPA entity for one row of LOGACESSO that records a single access: its timestamp, the entidade
 * and exercicio in effect, the route and request URI, a description and the client IP address.
 * Equality, hash code and toString use only the UUID id.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.hibernate.validator.constraints.Length;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Entity
@Table(name = "LOGACESSO")
public class LogAcesso implements EloEntity<UUID> {

    /**
     * No generator annotation is declared here, unlike the sequence-backed ids of the other
     * entities, so the UUID is set by whoever creates the entry.
     */
    @Id
    @Caption("Código")
    private UUID id;

    @Column(name = "data_hora")
    private LocalDateTime dataHora;

    private Long entidade;

    private Long exercicio;

    @Length(max = 1000)
    private String rota;

    /**
     * Bean validation rejects any text field here longer than 1000 characters.
     */
    @Length(max = 1000)
    @Column(name = "request_uri")
    private String requestURI;

    @Length(max = 1000)
    @Column(name = "descricao")
    private String descricao;

    @Length(max = 1000)
    private String ipaddress;

}
