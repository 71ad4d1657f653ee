/*
 * Represents a contract for the portal, filled either through setters or through fromContratoOxy
 * from the compras client's ContratoPortalDTO. The isOxy flag and uf together decide what
 * getTipoContrato returns. It returns either the stored raw value or a translation looked up in
 * TipoContratoDTO. fromContratoOxy sets isOxy to true, so contracts built from the client always
 * expose the raw type. The items list starts empty and is never copied from the source.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.core.json.EloFilterable;
import br.com.ralronex.oxy.adm.compras.client.portal.ContratoPortalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContratoItensDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import lombok.ToString;

@ToString
public class ContratoDTO implements EloFilterable {

    /**
     * Only fromContratoOxy fills this, taking the source's getId; setter-built contracts leave it
     * null.
     */
    private UUID idOxy;
    private Long entidade;
    private Long exercicio;
    private String contrato;
    private Long numeroContrato;
    private String cnpjCpf;
    private String nome;
    private LocalDate inicioVigencia;
    private LocalDate terminoVigencia;
    private BigDecimal valorContratado;
    private BigDecimal valorAditivo;
    private Long tipoAto;
    private String descricaoTipoAto;
    private String situacao;
    private String tipoContrato;
    private String descricaoTipoLicitacao;
    private Long tipoLicitacao;
    private Long numeroLicitacao;
    private Long licitacao;
    private String objeto;
    private Long entidadeLicitacao;
    private String descricaoEntidadeLicitacao;
    private Long exercicioLicitacao;
    private String uf;
    private String siglaTipoContrato;
    private LocalDate vigencia;
    /**
     * Copied as given from the source, not computed here from vigencia or the current date.
     */
    private Long diasVencimento;
    private String rateio;
    private LocalDate dataInicioSuspensao;
    private LocalDate dataFimSuspensao;
    private String motivoSuspensao;
    private String isCovid;
    private String displayContrato;
    private String displayLicitacao;
    private String displayTipoContrato;
    /**
     * Defaults to FALSE, so setter-built contracts get the translated contract type unless a
     * setter changes it. A null here behaves like FALSE in getTipoContrato, because
     * Boolean.TRUE.equals(null) is false.
     */
    private Boolean isOxy = Boolean.FALSE;
    private String ataDeAdesao;
    /**
     * Starts as an empty list so getItens on a new instance returns an empty list rather than
     * null. setItens can still replace it with null.
     */
    private List<ContratoItensDTO> itens = new ArrayList<>();

    public Long getEntidade() {
        return entidade;
    }

    public void setEntidade(Long entidade) {
        this.entidade = entidade;
    }

    public Long getExercicio() {
        return exercicio;
    }

    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    public String getContrato() {
        return contrato;
    }

    public void setContrato(String contrato) {
        this.contrato = contrato;
    }

    public Long getNumeroContrato() {
        return numeroContrato;
    }

    public void setNumeroContrato(Long numeroContrato) {
        this.numeroContrato = numeroContrato;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public LocalDate getInicioVigencia() {
        return inicioVigencia;
    }

    public void setInicioVigencia(LocalDate inicioVigencia) {
        this.inicioVigencia = inicioVigencia;
    }

    public LocalDate getTerminoVigencia() {
        return terminoVigencia;
    }

    public void setTerminoVigencia(LocalDate terminoVigencia) {
        this.terminoVigencia = terminoVigencia;
    }

    public BigDecimal getValorContratado() {
        return valorContratado;
    }

    public void setValorContratado(BigDecimal valorContratado) {
        this.valorContratado = valorContratado;
    }

    public BigDecimal getValorAditivo() {
        return valorAditivo;
    }

    public void setValorAditivo(BigDecimal valorAditivo) {
        this.valorAditivo = valorAditivo;
    }

    public Long getTipoAto() {
        return tipoAto;
    }

    public void setTipoAto(Long tipoAto) {
        this.tipoAto = tipoAto;
    }

    public String getDescricaoTipoAto() {
        return descricaoTipoAto;
    }

    public void setDescricaoTipoAto(String descricaoTipoAto) {
        this.descricaoTipoAto = descricaoTipoAto;
    }

    public String getSituacao() {
        return situacao;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    /**
     * The getter and setter are not symmetric: after setTipoContrato, this returns the stored
     * value only when uf is exactly "RJ" or isOxy is TRUE. Otherwise it returns
     * TipoContratoDTO.getDescricaoTipoContrato(uf, tipoContrato). For example, uf "SP" with isOxy
     * FALSE goes through the lookup, while uf "RJ" returns the stored value unchanged. A lowercase
     * "rj" or a null uf also goes through the lookup.
     */
    public String getTipoContrato() {
        // The constant is written first so a null uf compares as false instead of throwing.
        if ("RJ".equals(uf) || Boolean.TRUE.equals(isOxy)) {
            return tipoContrato;
        }
        return TipoContratoDTO.getDescricaoTipoContrato(uf, tipoContrato);
    }

    public void setTipoContrato(String tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    public String getDescricaoTipoLicitacao() {
        return descricaoTipoLicitacao;
    }

    public void setDescricaoTipoLicitacao(String descricaoTipoLicitacao) {
        this.descricaoTipoLicitacao = descricaoTipoLicitacao;
    }

    public Long getNumeroLicitacao() {
        return numeroLicitacao;
    }

    public void setNumeroLicitacao(Long numeroLicitacao) {
        this.numeroLicitacao = numeroLicitacao;
    }

    public String getObjeto() {
        return objeto;
    }

    public void setObjeto(String objeto) {
        this.objeto = objeto;
    }

    public Long getEntidadeLicitacao() {
        return entidadeLicitacao;
    }

    public void setEntidadeLicitacao(Long entidadeLicitacao) {
        this.entidadeLicitacao = entidadeLicitacao;
    }

    public String getDescricaoEntidadeLicitacao() {
        return descricaoEntidadeLicitacao;
    }

    public void setDescricaoEntidadeLicitacao(String descricaoEntidadeLicitacao) {
        this.descricaoEntidadeLicitacao = descricaoEntidadeLicitacao;
    }

    public Long getExercicioLicitacao() {
        return exercicioLicitacao;
    }

    public void setExercicioLicitacao(Long exercicioLicitacao) {
        this.exercicioLicitacao = exercicioLicitacao;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getSiglaTipoContrato() {
        return siglaTipoContrato;
    }

    public void setSiglaTipoContrato(String siglaTipoContrato) {
        this.siglaTipoContrato = siglaTipoContrato;
    }

    public LocalDate getVigencia() {
        return vigencia;
    }

    public void setVigencia(LocalDate vigencia) {
        this.vigencia = vigencia;
    }

    public Long getDiasVencimento() {
        return diasVencimento;
    }

    public void setDiasVencimento(Long diasVencimento) {
        this.diasVencimento = diasVencimento;
    }

    public String getDisplayContrato() {
        return displayContrato;
    }

    public void setDisplayContrato(String displayContrato) {
        this.displayContrato = displayContrato;
    }

    public String getDisplayLicitacao() {
        return displayLicitacao;
    }

    public void setDisplayLicitacao(String displayLicitacao) {
        this.displayLicitacao = displayLicitacao;
    }

    public String getDisplayTipoContrato() {
        return displayTipoContrato;
    }

    public void setDisplayTipoContrato(String displayTipoContrato) {
        this.displayTipoContrato = displayTipoContrato;
    }

    /**
     * Looks only at numeroLicitacao, not at the separate licitacao field. It returns a non-null
     * Boolean: TRUE exactly when numeroLicitacao is set.
     */
    public Boolean possuiNumeroLicitacao() {
        return Objects.nonNull(this.getNumeroLicitacao());
    }

    public String getRateio() {
        return rateio;
    }

    public void setRateio(String rateio) {
        this.rateio = rateio;
    }

    public String getIsCovid() {
        return isCovid;
    }

    public void setIsCovid(String isCovid) {
        this.isCovid = isCovid;
    }

    public LocalDate getDataInicioSuspensao() {
        return dataInicioSuspensao;
    }

    public void setDataInicioSuspensao(LocalDate dataInicioSuspensao) {
        this.dataInicioSuspensao = dataInicioSuspensao;
    }

    public LocalDate getDataFimSuspensao() {
        return dataFimSuspensao;
    }

    public void setDataFimSuspensao(LocalDate dataFimSuspensao) {
        this.dataFimSuspensao = dataFimSuspensao;
    }

    public String getMotivoSuspensao() {
        return motivoSuspensao;
    }

    public void setMotivoSuspensao(String motivoSuspensao) {
        this.motivoSuspensao = motivoSuspensao;
    }

    public Long getTipoLicitacao() {
        return tipoLicitacao;
    }

    public void setTipoLicitacao(Long tipoLicitacao) {
        this.tipoLicitacao = tipoLicitacao;
    }

    public Long getLicitacao() {
        return licitacao;
    }

    public void setLicitacao(Long licitacao) {
        this.licitacao = licitacao;
    }

    public void setItens(List<ContratoItensDTO> itens) {
        this.itens = itens;
    }

    /**
     * Writes the same field as setOxy. Either setter changes how getTipoContrato resolves the
     * contract type.
     */
    public void setIsOxy(Boolean isOxy) {
        this.isOxy = isOxy;
    }

    public String getAtaDeAdesao() {
        return ataDeAdesao;
    }

    public void setAtaDeAdesao(String ataDeAdesao) {
        this.ataDeAdesao = ataDeAdesao;
    }

    public List<ContratoItensDTO> getItens() {
        return itens;
    }

    public UUID getIdOxy() {
        return idOxy;
    }

    public void setIdOxy(UUID idOxy) {
        this.idOxy = idOxy;
    }

    /**
     * Reads the isOxy field. Together with setOxy and setIsOxy, it gives three accessors over one
     * flag.
     */
    public Boolean getOxy() {
        return isOxy;
    }

    public void setOxy(Boolean oxy) {
        isOxy = oxy;
    }

    /**
     * Copies each source field into the property of the same name, with a few exceptions. The
     * source id goes to idOxy and getAtaAdesao goes to ataDeAdesao. licitacao is taken from
     * getNumeroLicitacao, so both licitacao fields end up equal. itens is replaced with a new
     * empty list, and isOxy is forced to true. A null argument throws a NullPointerException at
     * the first getter.
     */
    public static ContratoDTO fromContratoOxy(ContratoPortalDTO contratoPortalDTO) {
        ContratoDTO contratoDTO = new ContratoDTO();
        contratoDTO.setIdOxy(contratoPortalDTO.getId());
        contratoDTO.setEntidade(contratoPortalDTO.getEntidade());
        contratoDTO.setExercicio(contratoPortalDTO.getExercicio());
        contratoDTO.setContrato(contratoPortalDTO.getContrato());
        contratoDTO.setNumeroContrato(contratoPortalDTO.getNumeroContrato());
        contratoDTO.setNome(contratoPortalDTO.getNome());
        contratoDTO.setCnpjCpf(contratoPortalDTO.getCnpjCpf());
        contratoDTO.setInicioVigencia(contratoPortalDTO.getInicioVigencia());
        contratoDTO.setTerminoVigencia(contratoPortalDTO.getTerminoVigencia());
        contratoDTO.setValorContratado(contratoPortalDTO.getValorContratado());
        contratoDTO.setValorAditivo(contratoPortalDTO.getValorAditivo());
        contratoDTO.setTipoAto(contratoPortalDTO.getTipoAto());
        contratoDTO.setDescricaoTipoAto(contratoPortalDTO.getDescricaoTipoAto());
        contratoDTO.setSituacao(contratoPortalDTO.getSituacao());
        // Stored as received. Any translation happens only on read in getTipoContrato, which the
        // isOxy flag set below turns off for this path.
        contratoDTO.setTipoContrato(contratoPortalDTO.getTipoContrato());
        contratoDTO.setTipoLicitacao(contratoPortalDTO.getTipoLicitacao());
        contratoDTO.setDescricaoTipoLicitacao(contratoPortalDTO.getDescricaoTipoLicitacao());
        contratoDTO.setNumeroLicitacao(contratoPortalDTO.getNumeroLicitacao());
        contratoDTO.setObjeto(contratoPortalDTO.getObjeto());
        contratoDTO.setEntidadeLicitacao(contratoPortalDTO.getEntidadeLicitacao());
        contratoDTO.setDescricaoEntidadeLicitacao(contratoPortalDTO.getDescricaoEntidadeLicitacao());
        contratoDTO.setExercicioLicitacao(contratoPortalDTO.getExercicioLicitacao());
        contratoDTO.setUf(contratoPortalDTO.getUf());
        contratoDTO.setSiglaTipoContrato(contratoPortalDTO.getSiglaTipoContrato());
        contratoDTO.setVigencia(contratoPortalDTO.getVigencia());
        contratoDTO.setDiasVencimento(contratoPortalDTO.getDiasVencimento());
        contratoDTO.setDisplayContrato(contratoPortalDTO.getDisplayContrato());
        contratoDTO.setDisplayLicitacao(contratoPortalDTO.getDisplayLicitacao());
        contratoDTO.setDisplayTipoContrato(contratoPortalDTO.getDisplayTipoContrato());
        contratoDTO.setRateio(contratoPortalDTO.getRateio());
        contratoDTO.setIsCovid(contratoPortalDTO.getIsCovid());
        contratoDTO.setDataInicioSuspensao(contratoPortalDTO.getDataInicioSuspensao());
        contratoDTO.setDataFimSuspensao(contratoPortalDTO.getDataFimSuspensao());
        contratoDTO.setMotivoSuspensao(contratoPortalDTO.getMotivoSuspensao());
        // Uses getNumeroLicitacao on purpose as the source, so for client-built contracts
        // licitacao always matches numeroLicitacao.
        contratoDTO.setLicitacao(contratoPortalDTO.getNumeroLicitacao());
        // No items are taken from the source. The list starts empty for callers to fill through
        // getItens or setItens.
        contratoDTO.setItens(new ArrayList<>());
        // Forces the raw contract type from getTipoContrato for every contract built here,
        // whatever its uf.
        contratoDTO.setIsOxy(true);
        // The source getter is getAtaAdesao, while the field here is ataDeAdesao, so this mapping
        // is done by hand.
        contratoDTO.setAtaDeAdesao(contratoPortalDTO.getAtaAdesao());

        return contratoDTO;
    }

}
