/*
 * Describes an attached file (row id, stored file id, names, size, date), as
 * VeiculoClient.findVeiculoArquivos returns it and PatrimonioBemOxy lists it.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioArquivoOxyDTO {

    private Long id;
    private Long idArquivo;
    private String nome;
    private String nomeArquivo;
    private String descricao;
    private Long tamanhoArquivo;
    private LocalDate data;
}
