/*
 * Entity for siscop.PAT_IMOVEL, holding property details under the same PatrimonioBemPK key as a
 * patrimony item, with many-to-one links to Cidade, Bairro and Logradouro. Besides the no-argument
 * and all-argument constructors, one constructor copies data from a PatrimonioOxyImovel. Equality
 * uses only id.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioOxyImovel;

import java.time.LocalDate;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;

@Data
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "siscop.PAT_IMOVEL")
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioImovel {

	/**
	 * Copies the scalar fields, then builds new Logradouro and Cidade instances with the source's
	 * id and description, and a Bairro with only its description. No value is assigned to id here,
	 * so it stays null until set. A null argument throws NullPointerException on the first getter.
	 */
	public PatrimonioImovel(PatrimonioOxyImovel imovelOxy) {
		setMatricula(imovelOxy.getMatricula());
		setDataMatricula(imovelOxy.getDataMatricula());
		setCep(imovelOxy.getCep());
		setNumero(imovelOxy.getNumero());
		setComplemento(imovelOxy.getComplemento());
		
		Logradouro logradouroOxy = new Logradouro();
		logradouroOxy.setDescricao(imovelOxy.getLogradouroDescricao());
		logradouroOxy.setId(imovelOxy.getLogradouroId());
		setLogradouro(logradouroOxy);
		Bairro bairroOxy = new Bairro();
		bairroOxy.setDescricao(imovelOxy.getDescricaoBairro());
		setBairro(bairroOxy);
		Cidade cidadeOxy = new Cidade();
		cidadeOxy.setDescricao(imovelOxy.getCidadeDescricao());
		cidadeOxy.setId(imovelOxy.getCidadeId());
		setCidade(cidadeOxy);
	}
	
	@EmbeddedId
	private PatrimonioBemPK id;

	@Length(max = 20)
	private String matricula;

	private LocalDate dataMatricula;
	
	@ManyToOne
	private Cidade cidade;
	
	@ManyToOne
	private Bairro bairro;
	
	@ManyToOne
	private Logradouro logradouro;
	
	private String cep;
	
	private String numero;
	
	private String complemento;

}
