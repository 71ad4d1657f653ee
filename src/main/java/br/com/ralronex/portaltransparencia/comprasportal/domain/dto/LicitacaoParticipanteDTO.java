/*
 * Carries one participant's entity, exercicio, person and company identifiers together with its
 * list of ParticipanteLicitacoesDTO entries; Lombok generates the accessors, both constructors and
 * a builder.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class LicitacaoParticipanteDTO {

    private Long entidade;
    private Long exercicio;
    private Long pessoa;
    private String razaoSocial;
    private String nomeFantasia;
    private String cnpj;
    private List<ParticipanteLicitacoesDTO> licitacoes;

}
