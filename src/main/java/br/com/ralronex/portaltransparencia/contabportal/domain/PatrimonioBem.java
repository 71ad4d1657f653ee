/*
 * Maps a row of siscop.PAT_BEM, an asset keyed by PatrimonioBemPK, and can also be built from a
 * PatrimonioBemOxy. The copying constructor fills the key, the scalar fields and several
 * @Transient fields that live only in memory. It then builds the linked imovel, incorporacao and
 * file objects from the source's nested data. removerArquivosSigilosos can be called later to
 * narrow the file list.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioArquivoOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioBemOxy;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoBemEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.JoinColumnOrFormula;
import org.hibernate.annotations.JoinColumnsOrFormulas;
import org.hibernate.annotations.JoinFormula;
import org.hibernate.validator.constraints.Length;

@Entity
@Data
@NoArgsConstructor
@EqualsAndHashCode(of = "id")
@Table(name = "siscop.PAT_BEM")
public class PatrimonioBem implements EloEntity<PatrimonioBemPK>, Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private PatrimonioBemPK id;

	private BigDecimal valorAtual;

	private BigDecimal valorAquisicao;

	@Length(max = 50)
	private String localAtual;

	@Length(max = 2000)
	private String descricao;

	/**
	 * The column holds a string form of the flag, translated both ways by
	 * BooleanToStringConverter.
	 */
	@Convert(converter = BooleanToStringConverter.class)
	private Boolean baixado;

	@Column(name = "DATAAQUISICAO")
	private LocalDate dataAquisicao;

	@Column(name = "DATATOMBAMENTO")
	private LocalDate dataTombamento;

	@Column(name = "DATABAIXA")
	private LocalDate dataBaixa;

	@Column(name = "PROCESSOBAIXA")
	private String processoBaixa;

	/**
	 * Not persisted: the value is set by the Oxy-based constructor and is lost when the entity is
	 * reloaded from the database.
	 */
	@Transient
	private String justificativa;

	@Transient
	private String nomeComprador;

	@ManyToOne
	private PatrimonioAlienacao incorporacao;

	/**
	 * The four join columns are the same columns as the key, so they are marked read-only here and
	 * are written only through id.
	 */
	@OneToOne
	@JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade", insertable = false, updatable = false),
					@JoinColumn(name = "tipo", referencedColumnName = "tipo", insertable = false, updatable = false),
					@JoinColumn(name = "bem", referencedColumnName = "bem", insertable = false, updatable = false),
					@JoinColumn(name = "chapa", referencedColumnName = "chapa", insertable = false, updatable = false) })
	private PatrimonioImovel imovel;

	private Long notaFiscal;

	/**
	 * One-character column, filled by the constructor from a Boolean through SimNao.fromBoolean.
	 */
	@Column(name = "COMPARTILHA_ENTSN")
	@Length(max = 1)
	private String compartilha;

	/**
	 * Starts as an empty list on a new instance, but setArquivos can replace it, even with null.
	 */
	@OneToMany(mappedBy = "id.bem")
	private List<PatrimonioBemArquivo> arquivos = new ArrayList<>();

	@Column(name = "PLAQUETAANT")
	@Length(max = 20)
	private String numeroFrota;

	@Transient
	private String tipoBaixa;

	/**
	 * entidade comes from a formula over this row's own column, so only the comodato column is a
	 * real join column for writes.
	 */
	@ManyToOne
	@JoinColumnsOrFormulas({
			@JoinColumnOrFormula(formula = @JoinFormula(value = "entidade", referencedColumnName = "entidade")),
			@JoinColumnOrFormula(column = @JoinColumn(name = "comodato", referencedColumnName = "codigo")) })
	private Comodato comodato;

	@Transient
	private UUID idOxy;

	@Transient
	private String rastreamento;

	@Transient
	private String estadoConservacao;

	/**
	 * Builds a detached entity from the Oxy data; nested objects are new instances rather than
	 * entities loaded from the database.
	 */
	public PatrimonioBem(final PatrimonioBemOxy patrimonioBemOxy) {
		final var idFromOxy = new PatrimonioBemPK();
		idFromOxy.setEntidade(patrimonioBemOxy.getEntidade());
		idFromOxy.setChapa(patrimonioBemOxy.getChapa());
		// The key's tipo stays null when the source has none; otherwise the Oxy enum value is
		// translated to its portal name.
		Optional.ofNullable(patrimonioBemOxy.getTipo())
				.ifPresent(tipoEnumOxy -> idFromOxy.setTipo(TipoBemEnum.fromOxyValue(tipoEnumOxy).portalName));
		setId(idFromOxy);
		setIdOxy(patrimonioBemOxy.getIdBemOxy());

		setBaixado(patrimonioBemOxy.getBaixado());
		setDescricao(patrimonioBemOxy.getDescricao());
		setDataAquisicao(patrimonioBemOxy.getDataAquisicao());
		setDataTombamento(patrimonioBemOxy.getDataTombamento());
		setDataBaixa(patrimonioBemOxy.getDataBaixa());
		setJustificativa(patrimonioBemOxy.getJustificativa());
		setLocalAtual(patrimonioBemOxy.getLocalAtual());
		setNotaFiscal(patrimonioBemOxy.getNotaFiscal());
		setNumeroFrota(patrimonioBemOxy.getNumeroFrota());
		setTipoBaixa(patrimonioBemOxy.getTipoBaixa());
		setValorAtual(patrimonioBemOxy.getValorAtual());
		setValorAquisicao(patrimonioBemOxy.getValorAquisicao());
		setRastreamento(patrimonioBemOxy.getRastreamento());
		setEstadoConservacao(patrimonioBemOxy.getEstadoConservacao());

		// compartilha stays null when the source flag is null, instead of defaulting to either
		// value.
		Optional.ofNullable(patrimonioBemOxy.getCompartilha())
				.ifPresent(compartilhaOxy -> setCompartilha(SimNao.fromBoolean(compartilhaOxy)));

		Optional.ofNullable(patrimonioBemOxy.getImovel())
				.ifPresent(patrimonioOxyImovel -> setImovel(new PatrimonioImovel(patrimonioOxyImovel)));

		// Only tipo, idOxy, descricao and tipoAquisicao are copied into the new alienacao.
		Optional.ofNullable(patrimonioBemOxy.getIncorporacao()).ifPresent(patrimonioAlienacaoOxy -> {
			var alienacao = new PatrimonioAlienacao();
			alienacao.setTipo(patrimonioAlienacaoOxy.getTipo());
			alienacao.setIdOxy(patrimonioAlienacaoOxy.getIdOxy());
			alienacao.setDescricao(patrimonioAlienacaoOxy.getDescricao());
			alienacao.setTipoAquisicao(TipoAlienacao.fromOxy(patrimonioAlienacaoOxy.getTipoAquisicao()));
			setIncorporacao(alienacao);
		});

		// The source's file list must not be null, because adicionarArquivos calls forEach on it
		// directly.
		adicionarArquivos(patrimonioBemOxy.getArquivos());
	}

	/**
	 * Copies only the file id and name into new PatrimonioBemArquivo objects and replaces the
	 * whole list, so files present before the call are dropped.
	 */
	private void adicionarArquivos(final List<PatrimonioArquivoOxyDTO> arquivosDto) {
		final var arquivos = new ArrayList<PatrimonioBemArquivo>();
		arquivosDto.forEach(arquivoDto -> {
			var arquivo = new PatrimonioBemArquivo();
			arquivo.setIdArquivo(arquivoDto.getIdArquivo());
			arquivo.setNomeArquivo(arquivoDto.getNomeArquivo());
			arquivos.add(arquivo);
		});
		setArquivos(arquivos);
	}

	/**
	 * Keeps the files for which arquivosNaoSigilosos returns true, collected into a new list; for
	 * example, three files with one rejected leave two. A null list is left unchanged.
	 */
	public void removerArquivosSigilosos() {
		if (getArquivos() == null) {
			return;
		}
		setArquivos(getArquivos().stream().filter(PatrimonioBemArquivo::arquivosNaoSigilosos).collect(Collectors.toList()));
	}
}
