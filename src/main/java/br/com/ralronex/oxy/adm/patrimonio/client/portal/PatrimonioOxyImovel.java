/*
 * Registry and address data of a property, nested in PatrimonioBemOxy.imovel; street and city come
 * both as ids and as descriptions, the district only as text.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioOxyImovel {

    private String matricula;
    private LocalDate dataMatricula;
    private String cep;
    private String numero;
    private String complemento;
    private String logradouroDescricao;
    private Long logradouroId;
    private String descricaoBairro;
    private String cidadeDescricao;
    private Long cidadeId;
}
