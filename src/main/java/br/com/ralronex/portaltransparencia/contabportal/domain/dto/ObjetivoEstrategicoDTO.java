package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A strategic objective of the budget of an exercise, with the files attached to it.
 */
@Data
@NoArgsConstructor
public class ObjetivoEstrategicoDTO {
    private Long entidade;
    private Long exercicio;
    private Long objCodigo;
    private String codigo;
    private String descricao;
    private String tipo;
    private Long ordem;
    private List<ObjetivoEstrategicoArqDTO> arquivos = new ArrayList<>();
}
