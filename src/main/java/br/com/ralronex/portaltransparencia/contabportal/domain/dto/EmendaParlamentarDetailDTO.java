/*
 * Holds the full detail of one parliamentary amendment, together with summaries of its attached
 * files, for display. Two static factories fill it through the Lombok builder: one from the
 * administrative entity, the other from the budget module's client DTO. Both copy each field once,
 * and the caller passes the file list separately. Lombok also generates accessors, equality,
 * toString and both constructors.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.orcamento.client.dto.EmendaParlamentarDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * DTO detalhado para visualização de uma única emenda parlamentar.
 */
@Data
@Builder
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class EmendaParlamentarDetailDTO {

	private Long id;
	/**
	 * In fromDto, entidade is filled from getIdEntidade and exercicio from getNumeroExercicio, so
	 * these hold identifiers rather than nested objects.
	 */
	private Long entidade;
	private Long exercicio;
	
	// Informações Gerais
	private String autoria;
	private String tipo;
	/**
	 * Both factories fill objeto and descricao from the same source value, so the two match
	 * whenever the DTO is built through them.
	 */
	private String objeto;
	private Long numero;
	private String descricao;
	private String funcao;
	/**
	 * Stored as Double; fromDto converts the source amount with doubleValue and keeps null as null
	 * instead of calling it on a missing value.
	 */
	private Double valorPrevisto;
	private Double valorRealizado;
	private Long ano;
	private Boolean vinculadoConvenio;
	
	// Àreas Técnicas
	private Long origemEmenda;
	private String formaRepasse;
	private Boolean transferenciaEspecial;
	
	// Dados da Despesa
	private String despesa;
	private String cnpjFavorecido;
	private String nomeFavorecido;
	
	// Empenho
	private Long numeroEmpenho;
	private Long anoEmpenho;
	
	// Arquivos
	private List<ArquivoSimpleDTO> arquivos;
	
	/**
	 * Converte uma entidade EmendaParlamentar para DTO detalhado.
	 */
	public static EmendaParlamentarDetailDTO fromEntity(EmendaParlamentar emenda, List<ArquivoSimpleDTO> arquivos) {
		// The emenda argument must not be null, since its getters are called directly; the
		// arquivos list is stored as passed, including null.
		return EmendaParlamentarDetailDTO.builder()
				.id(emenda.getId())
				.entidade(emenda.getEntidade())
				.exercicio(emenda.getExercicio())
				.autoria(emenda.getAutoria())
				.tipo(emenda.getTipo())
				.objeto(emenda.getObjeto())
				.numero(emenda.getNumero())
				.descricao(emenda.getObjeto())
				.funcao(emenda.getFuncao())
				.valorPrevisto(emenda.getValorPrevisto())
				.valorRealizado(emenda.getValorRealizado())
				.ano(emenda.getAno())
				.vinculadoConvenio(emenda.getVinculadoConvenio())
				.origemEmenda(emenda.getOrigemEmenda())
				.formaRepasse(emenda.getFormaRepasse())
				.transferenciaEspecial(emenda.getTransferenciaEspecial())
				.despesa(emenda.getDespesa())
				.cnpjFavorecido(emenda.getCnpjFavorecido())
				.nomeFavorecido(emenda.getNomeFavorecido())
				.numeroEmpenho(emenda.getNumeroEmpenho())
				.anoEmpenho(emenda.getAnoEmpenho())
				.arquivos(arquivos)
				.build();
	}
	
	/**
	 * Converte um DTO do módulo de orçamento para DTO detalhado do contabportal.
	 */
	public static EmendaParlamentarDetailDTO fromDto(EmendaParlamentarDTO dto, List<ArquivoSimpleDTO> arquivos) {
		// Source names differ from the target fields here: getAutor feeds autoria and
		// getTipoEmenda feeds tipo. The dto argument must not be null.
		return EmendaParlamentarDetailDTO.builder()
				.id(dto.getId())
				.entidade(dto.getIdEntidade())
				.exercicio(dto.getNumeroExercicio())
				.autoria(dto.getAutor())
				.tipo(dto.getTipoEmenda())
				.objeto(dto.getDescricao())
				.numero(dto.getNumero())
				.descricao(dto.getDescricao())
				.funcao(dto.getFuncao())
				.valorPrevisto(dto.getValorPrevisto() != null ? dto.getValorPrevisto().doubleValue() : null)
				.valorRealizado(dto.getValorRealizado() != null ? dto.getValorRealizado().doubleValue() : null)
				.ano(dto.getAno())
				.vinculadoConvenio(dto.getVinculadoConvenio())
				.origemEmenda(dto.getOrigemEmenda())
				.formaRepasse(dto.getFormaRepasse())
				.transferenciaEspecial(dto.getTransferenciaEspecial())
				.despesa(dto.getDespesa())
				.cnpjFavorecido(dto.getCnpjFavorecido())
				.nomeFavorecido(dto.getNomeFavorecido())
				.numeroEmpenho(dto.getNumeroEmpenho())
				.anoEmpenho(dto.getAnoEmpenho())
				.arquivos(arquivos)
				.build();
	}
}
