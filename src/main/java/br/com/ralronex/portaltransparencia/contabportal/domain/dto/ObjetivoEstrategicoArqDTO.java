/*
 * Mutable Lombok data holder for an objective-linked file entry, with generated accessors, equals,
 * hashCode and toString.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ObjetivoEstrategicoArqDTO {
    private Long id;
    private Long entidade;
    private Long exercicio;
    private Long objCodigo;
    private Long idArquivo;
    private String nome;
    private Long tamanhoArquivo;
}
