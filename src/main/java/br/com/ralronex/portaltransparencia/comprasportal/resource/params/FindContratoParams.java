/*
 * Holds the filters of a contract search and turns them into two request forms: a Spring
 * named-parameter map for a JDBC query, and a FindContratoParamsDTO for a client call. Callers
 * fill the fields through the Lombok builder, setters or all-args constructor, then call
 * toJdbcParameter or toComprasOxyParams. Both conversions only read the fields, so they can run in
 * any order and more than once. In the JDBC map most filters appear only when non-null, so the SQL
 * can tell a missing filter from a given one. A few keys are always present.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import static java.util.Objects.nonNull;

import br.com.ralronex.oxy.adm.compras.client.portal.FindContratoParamsDTO;

import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.Optional;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Builder
public class FindContratoParams {

    /**
     * These three values make the fixed date 1 Jan 1900 that addDatas binds as dataZero; they feed
     * no other code here.
     */
    private static final int DIAINICIAL  = 1;
    private static final int MESINICIAL  = 1;
    private static final int ANOINICIAL  = 1900;

    /**
     * idOxy goes only to the DTO, as its id; toJdbcParameter never reads it.
     */
    private UUID   idOxy;
    private Long   entidade;
    private Long   exercicio;
    private String tipoContrato;
    private String contrato;
    private Long   numeroContrato;
    /**
     * The date fields are kept as text and get Types.DATE only when bound in the JDBC map, so the
     * shown code does no parsing or format check on them.
     */
    private String dataAtual;
    private Long   sequencia;
    private String nome;
    private Long   exercicioContrato;
    private Long   exercicioLicitacao;
    private Long   numeroLicitacao;
    private Long   tipoLicitacao;
    private String dataInicialAssinatura;
    private String dataFinalAssinatura;
    private String dataInicialInicioVigencia;
    private String dataFinalInicioVigencia;
    private String dataInicialVigenciaAtualizada;
    private String dataFinalVigenciaAtualizada;
    private Long   idContrato;
    /**
     * isCovid, exportType and ataDeAdesao are copied only into the DTO; the JDBC map has no key
     * for them.
     */
    private String rateio;
    private String isCovid;
    private Long   tipoAto;
    private String exportType;
    private String objeto;
    private String situacaoNoExercicioSelecionado;
    private Boolean contratosVigentes;
    private String  ataDeAdesao;

    /**
     * Each getter declared here wraps its field in an Optional, so a null filter comes back as
     * Optional.empty() instead of null. Lombok does not generate a getter where one of the same
     * name is written, so for these fields the Optional form is the one callers get. entidade,
     * dataAtual, sequencia, idOxy and exportType keep plain Lombok getters.
     */
    public Optional<Long> getExercicio() {
        return Optional.ofNullable(this.exercicio);
    }

    public Optional<String> getTipoContrato() {
        return Optional.ofNullable(this.tipoContrato);
    }

    public Optional<String> getDataFinalAssinatura() {
        return Optional.ofNullable(this.dataFinalAssinatura);
    }

    public Optional<String> getDataInicialAssinatura() {
        return Optional.ofNullable(this.dataInicialAssinatura);
    }

    public Optional<String> getDataInicialInicioVigencia() {
        return Optional.ofNullable(this.dataInicialInicioVigencia);
    }

    public Optional<String> getDataFinalInicioVigencia() {
        return Optional.ofNullable(this.dataFinalInicioVigencia);
    }

    public Optional<String> getDataInicialVigenciaAtualizada() {
        return Optional.ofNullable(this.dataInicialVigenciaAtualizada);
    }

    public Optional<String> getDataFinalVigenciaAtualizada() {
        return Optional.ofNullable(this.dataFinalVigenciaAtualizada);
    }

    public Optional<String> getContrato() {
        return Optional.ofNullable(this.contrato);
    }

    public Optional<Long> getNumeroContrato() {
        return Optional.ofNullable(this.numeroContrato);
    }

    public Optional<String> getNome() {
        return Optional.ofNullable(this.nome);
    }

    public Optional<Long> getTipoLicitacao() {
        return Optional.ofNullable(this.tipoLicitacao);
    }

    public Optional<Long> getNumeroLicitacao() {
        return Optional.ofNullable(this.numeroLicitacao);
    }

    public Optional<Long> getExercicioLicitacao() {
        return Optional.ofNullable(this.exercicioLicitacao);
    }

    public Optional<Long> getExercicioContrato() {
        return Optional.ofNullable(this.exercicioContrato);
    }

    public Optional<Long> getIdContrato() {
        return Optional.ofNullable(this.idContrato);
    }

    public Optional<String> getRateio() {
        return Optional.ofNullable(this.rateio);
    }

    /**
     * The name is used exactly as written; like the others, it returns an empty Optional when
     * isCovid is null.
     */
    public Optional<String> getisCovid() {
        return Optional.ofNullable(this.isCovid);
    }
    
    public Optional<Long> getTipoAto() {
    	
    	return Optional.ofNullable(this.tipoAto);
    }

    public Optional<String> getObjeto() {

        return Optional.ofNullable(this.objeto);
    }

    public  Optional<String> getSituacaoNoExercicioSelecionado() {
        return Optional.ofNullable(this.situacaoNoExercicioSelecionado);
    }

    public  Optional<Boolean> getContratosVigentes() {
        return Optional.ofNullable(this.contratosVigentes);
    }

    public Optional<String> getAtaDeAdesao() {
        return Optional.ofNullable(this.ataDeAdesao);
    }

    /**
     * A new map is built on each call, so one instance can produce several maps without them
     * sharing state. Every helper writes its own distinct key, so their order does not change the
     * result. contrato, numeroContrato, sequencia, dataAtual and dataZero are always present. The
     * other keys appear only when their field is non-null.
     */
    public MapSqlParameterSource toJdbcParameter() {
        var params = new MapSqlParameterSource();
        addEntidade(params);
        addExercicios(params);
        addTipoContrato(params);
        addContrato(params);
        addNumeroContrato(params);
        addDatas(params);
        addSequencia(params);
        addNome(params);
        addTipoLicitacao(params);
        addNumeroLicitacao(params);
        addDataInicialAssinatura(params);
        addDataFinalAssinatura(params);
        addDataInicialInicioVigencia(params);
        addDataFinalInicioVigencia(params);
        addDataInicialVigenciaAtualizada(params);
        addDataFinalVigenciaAtualizada(params);
        addIdContrato(params);
        addRateio(params);
        addTipoAto(params);
        addObjeto(params);
        addSituacaoNoExercicioSelecionado(params);
        addContratosVigentes(params);
        return params;
    }

    /**
     * Adds entidade only when set, declared as NUMERIC; with no entidade the key is absent.
     */
    private void addEntidade(MapSqlParameterSource params) {
        if(nonNull(this.entidade)) {
            params.addValue("entidade", this.entidade, Types.NUMERIC); 
        }
    }

    /**
     * The six date-range helpers share one pattern: each adds its key as Types.DATE only when the
     * field is non-null, so a range with only one end set yields only that one key.
     */
    private void addDataInicialAssinatura(MapSqlParameterSource params) {
        if(nonNull(this.dataInicialAssinatura)) {
            params.addValue("dataInicialAssinatura", this.dataInicialAssinatura, Types.DATE); 
        }
    }

    private void addDataFinalAssinatura(MapSqlParameterSource params) {
        if(nonNull(this.dataFinalAssinatura)) {
            params.addValue("dataFinalAssinatura", this.dataFinalAssinatura, Types.DATE); 
        }
    }


    private void addDataInicialInicioVigencia(MapSqlParameterSource params) {
        if(nonNull(this.dataInicialInicioVigencia)) {
            params.addValue("dataInicialInicioVigencia", this.dataInicialInicioVigencia, Types.DATE); 
        }
    }

    private void addDataFinalInicioVigencia(MapSqlParameterSource params) {
        if(nonNull(this.dataFinalInicioVigencia)) {
            params.addValue("dataFinalInicioVigencia", this.dataFinalInicioVigencia, Types.DATE); 
        }
    }

    private void addDataInicialVigenciaAtualizada(MapSqlParameterSource params) {
        if(nonNull(this.dataInicialVigenciaAtualizada)) {
            params.addValue("dataInicialVigenciaAtualizada", this.dataInicialVigenciaAtualizada, Types.DATE); 
        }
    }

    private void addDataFinalVigenciaAtualizada(MapSqlParameterSource params) {
        if(nonNull(this.dataFinalVigenciaAtualizada)) {
            params.addValue("dataFinalVigenciaAtualizada", this.dataFinalVigenciaAtualizada, Types.DATE); 
        }        
    }

    /**
     * Adds up to three independent year filters. For example, with exercicio = 2023 and the other
     * two null, only the key exercicio is added.
     */
    private void addExercicios(MapSqlParameterSource params) {
        if(nonNull(this.exercicio)) {
            params.addValue("exercicio", this.exercicio, Types.NUMERIC); 
        }
        if(nonNull(this.exercicioLicitacao)) {
            params.addValue("exercicioLicitacao", this.exercicioLicitacao, Types.NUMERIC); 
        }
        if(nonNull(this.exercicioContrato)) {
            params.addValue("exercicioContrato", this.exercicioContrato, Types.NUMERIC); 
        }
    }

    private void addTipoContrato(MapSqlParameterSource params) {
        if(nonNull(this.tipoContrato)) {
            params.addValue("tipoContrato", this.tipoContrato, Types.VARCHAR);
        }
    }

    /**
     * Added even when null, so a query that names :contrato always finds the parameter. The field
     * is a String but is declared to JDBC as NUMERIC.
     */
    private void addContrato(MapSqlParameterSource params) {
        params.addValue("contrato", this.contrato, Types.NUMERIC); 
    }

    /**
     * Like contrato, numeroContrato is always added, with null allowed, so its named parameter
     * always resolves.
     */
    private void addNumeroContrato(MapSqlParameterSource params) {
        params.addValue("numeroContrato", this.numeroContrato, Types.NUMERIC);
    }

    /**
     * dataAtual falls back to the current moment when no value was given, so the key is never
     * missing. A given value is passed on as its text, typed DATE. dataZero is added without an
     * explicit SQL type, so Spring infers the type from the Date object.
     */
    private void addDatas(MapSqlParameterSource params) {
        if(nonNull(this.dataAtual)) {
            params.addValue("dataAtual", this.dataAtual, Types.DATE);
        } else {
            params.addValue("dataAtual", new Date(), Types.DATE);
        }  
        Calendar dataZero = Calendar.getInstance();
        // Calendar months are zero-based, so MESINICIAL is shifted down by one and dataZero is
        // 1 Jan 1900. clear() drops the time of day first, so the value is at midnight.
        dataZero.clear();
        dataZero.set(ANOINICIAL, MESINICIAL - 1, DIAINICIAL);
        params.addValue("dataZero",  dataZero.getTime());
    }
    
    /**
     * sequencia is always added, even when null, typed NUMERIC.
     */
    private void addSequencia(MapSqlParameterSource params) {
        params.addValue("sequencia", this.sequencia, Types.NUMERIC);
    }

    /**
     * Wraps the name in % on both sides for a substring match. For example, nome = "ana" becomes
     * "%ana%", which matches any value containing "ana" when used with LIKE. Any % or _ inside
     * nome is passed through unchanged.
     */
    private void addNome(MapSqlParameterSource params) {
        if(nonNull(this.nome)) {
            params.addValue("nome", "%" + this.nome + "%", Types.VARCHAR);
        }
    }

    /**
     * tipoLicitacao and numeroLicitacao are each added only when set, typed NUMERIC.
     */
    private void addTipoLicitacao(MapSqlParameterSource params) {
        if(nonNull(this.tipoLicitacao)) {
            params.addValue("tipoLicitacao", this.tipoLicitacao, Types.NUMERIC); 
        }
    }

    private void addNumeroLicitacao(MapSqlParameterSource params) {
        if(nonNull(this.numeroLicitacao)) {
            params.addValue("numeroLicitacao", this.numeroLicitacao, Types.NUMERIC); 
        }
    }

    /**
     * idContrato is present only when set; with it absent, the map carries no key for a
     * single-contract lookup.
     */
    private void addIdContrato(MapSqlParameterSource params) {
        if(nonNull(this.idContrato)) {
            params.addValue("idContrato", this.idContrato, Types.NUMERIC); 
        }
    }

    /**
     * rateio is passed as VARCHAR exactly as received, with no wildcards added.
     */
    private void addRateio(MapSqlParameterSource params) {
        if(nonNull(this.rateio)) {
            params.addValue("rateio", this.rateio, Types.VARCHAR);
        }
    }

    private void addTipoAto(MapSqlParameterSource params) {
        if(nonNull(this.tipoAto)) {
            params.addValue("tipoAto", this.tipoAto, Types.NUMERIC);
        }
    }

    /**
     * Unlike nome, objeto is bound as given, with no % added, so any pattern matching depends on
     * the text the caller supplies.
     */
    private void addObjeto(MapSqlParameterSource params) {
        if(nonNull(this.objeto)) {
            params.addValue("objeto", this.objeto, Types.VARCHAR);
        }
    }

    /**
     * The situation filter is passed as VARCHAR text only when set.
     */
    private void addSituacaoNoExercicioSelecionado(MapSqlParameterSource params) {
        if(nonNull(this.situacaoNoExercicioSelecionado)) {
            params.addValue("situacaoNoExercicioSelecionado", this.situacaoNoExercicioSelecionado, Types.VARCHAR);
        }
    }

    /**
     * Bound as Types.BOOLEAN only when not null, so null means no filter rather than false.
     */
    private void addContratosVigentes(MapSqlParameterSource params) {
        if(nonNull(this.contratosVigentes)) {
            params.addValue("contratosVigentes", this.contratosVigentes, Types.BOOLEAN);
        }
    }

    /**
     * Copies the filters one to one into a new DTO, with idOxy set as its id. dataAtual is copied
     * as is, so a null stays null here, unlike addDatas, which fills in the current date. The four
     * vigência date fields are not copied. nome is not wrapped in % here.
     */
    public FindContratoParamsDTO toComprasOxyParams() {
        FindContratoParamsDTO params = new FindContratoParamsDTO();
        params.setId(this.idOxy);
        params.setEntidade(this.entidade);
        params.setExercicio(this.exercicio);
        params.setTipoContrato(this.tipoContrato);
        params.setContrato(this.contrato);
        params.setNumeroContrato(this.numeroContrato);
        params.setDataAtual(this.dataAtual);
        params.setSequencia(this.sequencia);
        params.setNome(this.nome);
        params.setExercicioContrato(this.exercicioContrato);
        params.setExercicioLicitacao(this.exercicioLicitacao);
        params.setNumeroLicitacao(this.numeroLicitacao);
        params.setTipoLicitacao(this.tipoLicitacao);
        params.setDataInicialAssinatura(this.dataInicialAssinatura);
        params.setDataFinalAssinatura(this.dataFinalAssinatura);
        params.setIdContrato(this.idContrato);
        params.setRateio(this.rateio);
        params.setIsCovid(this.isCovid);
        params.setTipoAto(this.tipoAto);
        params.setExportType(this.exportType);
        params.setObjeto(this.objeto);
        params.setSituacaoNoExercicioSelecionado(situacaoNoExercicioSelecionado);
        params.setContratosVigentes(contratosVigentes);
        params.setAtaDeAdesao(ataDeAdesao);
        return params;
    }
}
