/*
 * Represents an agreement for the portal, built either empty or from a ConvenioPortalDTO whose
 * entity, number, year, beneficiary, values, dates, funding source, purpose, record type and
 * status are copied into flat fields. That constructor also gives idContaCorrente, local and
 * fiscalConvenio zero or empty defaults, while other fields stay null until set. Accessors are
 * hand-written, and the two monetary getters return their fields through
 * NumberUtils.formatBigDecimal. No equals or hashCode is declared, so instances compare by
 * identity.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.atos.client.dto.ConvenioPortalDTO;
import br.com.ralronex.atos.client.dto.TipoOperacaoConvenioDTO;
import br.com.ralronex.atos.client.dto.TipoRegistroDTO;
import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Optional;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class ConvenioDTO {
    private Long id;
    private Long nrConvenio;
    private Long nrAnoConvenio;
    private LocalDate dataCelebracao;
    private LocalDate dataInicioVigencia;
    private LocalDate dataFimVigencia;
    /**
     * The constructor never sets this field, qtParcelas, idSituacao, totalArquivo, linkGov or
     * displayConvenio; they stay null until their setters are called.
     */
    private Long fornecedor;
    private String cnpj;
    private String nome;
    private Long qtParcelas;
    private String dsObjeto;
    private Long fonteRecurso;
    private String descricaoFonte;
    private Long entidade;
    private BigDecimal valorConvenio;
    private String situacao;
    private Long idSituacao;
    private Long totalArquivo;
    private String linkGov;
    private String displayConvenio;
    private BigDecimal vlRecursoProprio;
    private Long idContaCorrente;
    private Long local;
    private String fiscalConvenio;
    
    /**
     * Holds the same TipoRegistroDTO reference the source returns, not flattened into simple
     * values.
     */
    private TipoRegistroDTO tipoRegistroConvenio;

	/**
	 * The source's beneficiary, that beneficiary's person, the entity and the funding source are
	 * each dereferenced directly, so a null one ends construction with a NullPointerException;
	 * only the status lookup tolerates null.
	 */
	public ConvenioDTO(ConvenioPortalDTO convenioFromOxy) {
		var beneficiario = convenioFromOxy.getBeneficiario();
		
    	this.id = convenioFromOxy.getId();
    	// Only the entity's id is kept, not the entity object.
    	this.entidade = convenioFromOxy.getEntidade().getId();
    	this.nrConvenio = convenioFromOxy.getNumero();
    	this.nrAnoConvenio = convenioFromOxy.getAno();
    	// Both the name and the CNPJ/CPF come from the beneficiary's person record.
    	this.nome = beneficiario.getPessoa().getNome();
    	this.valorConvenio = convenioFromOxy.getValor();
    	this.cnpj = beneficiario.getPessoa().getCnpjCpf();
    	this.dataInicioVigencia = convenioFromOxy.getDataInicioVigencia();
    	this.dataFimVigencia = convenioFromOxy.getDataFimVigencia();
    	// The funding source fills two fields: its code, converted with Long.valueOf, and its
    	// description.
    	this.fonteRecurso = Long.valueOf(convenioFromOxy.getFonteRecurso().getCodigo());
    	this.dataCelebracao = convenioFromOxy.getDataCelebracao();
    	this.descricaoFonte = convenioFromOxy.getFonteRecurso().getDescricao();
    	this.dsObjeto = convenioFromOxy.getObjetivo();
    	this.tipoRegistroConvenio = convenioFromOxy.getTipoRegistroConvenio();
    	
    	//Set default values
    	this.idContaCorrente = 0l;
    	// With these defaults, getIdContaCorrente and getLocal return 0 and getFiscalConvenio
    	// returns an empty string for objects built here, while a no-arg instance returns null for
    	// all three.
    	this.local = 0l;
    	this.fiscalConvenio = "";
    	
    	//Set da situacao
    	var situacaoConvenio = convenioFromOxy.getSituacaoConvenio();
    	// Yields null both when the source has no situacaoConvenio and when its description is
    	// null, because Optional.map turns a null result into an empty Optional; idSituacao is not
    	// filled here.
    	this.situacao = Optional.ofNullable(situacaoConvenio).map(TipoOperacaoConvenioDTO::getDescricao).orElse(null);
    	
    	// Stored as received; getvlRecursoProprio passes it through NumberUtils.formatBigDecimal
    	// on read.
    	this.vlRecursoProprio = convenioFromOxy.getValorContrapartida();
	}

	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getNrConvenio() {
		return nrConvenio;
	}

	public void setNrConvenio(Long nrConvenio) {
		this.nrConvenio = nrConvenio;
	}
	
	public Long getIdContaCorrente() {
		return idContaCorrente;
	}

	public void setIdContaCorrente(Long idContaCorrente) {
		this.idContaCorrente = idContaCorrente;
	}

	public Long getNrAnoConvenio() {
		return nrAnoConvenio;
	}

	public void setNrAnoConvenio(Long nrAnoConvenio) {
		this.nrAnoConvenio = nrAnoConvenio;
	}

	public LocalDate getDataCelebracao() {
		return dataCelebracao;
	}

	public void setDataCelebracao(LocalDate dataCelebracao) {
		this.dataCelebracao = dataCelebracao;
	}

	public LocalDate getDataInicioVigencia() {
		return dataInicioVigencia;
	}

	public void setDataInicioVigencia(LocalDate dataInicioVigencia) {
		this.dataInicioVigencia = dataInicioVigencia;
	}

	public LocalDate getDataFimVigencia() {
		return dataFimVigencia;
	}

	public void setDataFimVigencia(LocalDate dataFimVigencia) {
		this.dataFimVigencia = dataFimVigencia;
	}

	public Long getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Long fornecedor) {
		this.fornecedor = fornecedor;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Long getQtParcelas() {
		return qtParcelas;
	}

	public void setQtParcelas(Long qtParcelas) {
		this.qtParcelas = qtParcelas;
	}

	public String getDsObjeto() {
		return dsObjeto;
	}

	public void setDsObjeto(String dsObjeto) {
		this.dsObjeto = dsObjeto;
	}

	public Long getFonteRecurso() {
		return fonteRecurso;
	}

	public void setFonteRecurso(Long fonteRecurso) {
		this.fonteRecurso = fonteRecurso;
	}

	public String getDescricaoFonte() {
		return descricaoFonte;
	}

	public void setDescricaoFonte(String descricaoFonte) {
		this.descricaoFonte = descricaoFonte;
	}

	public Long getEntidade() {
		return entidade;
	}

	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	public BigDecimal getValorConvenio() {
		// Returns NumberUtils.formatBigDecimal applied to the field, so the value read back is
		// that method's result, not necessarily the exact BigDecimal given to the constructor or
		// setter.
		return NumberUtils.formatBigDecimal(valorConvenio);
	}

	public void setValorConvenio(BigDecimal valorConvenio) {
		this.valorConvenio = valorConvenio;
	}	
	
	public BigDecimal getvlRecursoProprio() {
		// Same treatment as getValorConvenio: the stored amount is returned through
		// NumberUtils.formatBigDecimal.
		return NumberUtils.formatBigDecimal(vlRecursoProprio);
	}

	public void setvlRecursoProprio(BigDecimal vlRecursoProprio) {
		this.vlRecursoProprio = vlRecursoProprio;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public Long getIdSituacao() {
		return idSituacao;
	}

	public void setIdSituacao(Long idSituacao) {
		this.idSituacao = idSituacao;
	}

	public Long getTotalArquivo() {
		return totalArquivo;
	}

	public void setTotalArquivo(Long totalArquivo) {
		this.totalArquivo = totalArquivo;
	}

	public String getLinkGov() {
		return linkGov;
	}

	public void setLinkGov(String linkGov) {
		this.linkGov = linkGov;
	}

	public String getDisplayConvenio() {
		return displayConvenio;
	}

	public void setDisplayConvenio(String displayConvenio) {
		this.displayConvenio = displayConvenio;
	}	
	
	public Long getLocal() {
		return local;
	}

	public void setLocal(Long local) {
		this.local = local;
	}	
	
	public String getFiscalConvenio() {
		return fiscalConvenio;
	}

	public void setFiscalConvenio(String fiscalConvenio) {
		this.fiscalConvenio = fiscalConvenio;
	}	
	

	/**
	 * Returns the reference set by the constructor or by setTipoRegistro.
	 */
	public TipoRegistroDTO getTipoRegistroConvenio() {
		return tipoRegistroConvenio;
	}

	public void setTipoRegistro(TipoRegistroDTO tipoRegistro) {
		this.tipoRegistroConvenio = tipoRegistro;
	}
	
	
}
