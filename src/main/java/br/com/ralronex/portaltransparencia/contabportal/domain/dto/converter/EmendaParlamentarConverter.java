/*
 * Converts between the EmendaParlamentarDTO of the orcamento client package and the
 * EmendaParlamentar entity, building a new target object and copying field by field. The two
 * methods mirror each other, so a new field has to be added to both. The amount fields change
 * numeric type in transit, which is the only place these conversions differ from a plain copy.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto.converter;

import br.com.ralronex.orcamento.client.dto.EmendaParlamentarDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;

import java.math.BigDecimal;

public final class EmendaParlamentarConverter {

    /**
     * Some names differ between the types: idEntidade maps to entidade, numeroExercicio to
     * exercicio, autor to autoria, tipoEmenda to tipo and descricao to objeto. toDTO applies the
     * same pairs in reverse.
     */
    public static EmendaParlamentar fromDTO(EmendaParlamentarDTO emendasDto) {
        EmendaParlamentar emendas = new EmendaParlamentar();
        emendas.setId(emendasDto.getId());
        emendas.setEntidade(emendasDto.getIdEntidade());
        emendas.setExercicio(emendasDto.getNumeroExercicio());
        emendas.setNumero(emendasDto.getNumero());
        emendas.setAutoria(emendasDto.getAutor());
        emendas.setTipo(emendasDto.getTipoEmenda());
        emendas.setFuncao(emendasDto.getFuncao());
        emendas.setObjeto(emendasDto.getDescricao());
        // The amounts are narrowed from BigDecimal to double. A null amount throws
        // NullPointerException, and digits beyond double precision are lost; for example,
        // 12345678901234567.89 becomes 12345678901234568.
        emendas.setValorPrevisto(emendasDto.getValorPrevisto().doubleValue());
        emendas.setValorRealizado(emendasDto.getValorRealizado().doubleValue());
        emendas.setAno(emendasDto.getAno());
        emendas.setOrigemEmenda(emendasDto.getOrigemEmenda());
        emendas.setFormaRepasse(emendasDto.getFormaRepasse());
        emendas.setTransferenciaEspecial(emendasDto.getTransferenciaEspecial());
        emendas.setDespesa(emendasDto.getDespesa());
        emendas.setCnpjFavorecido(emendasDto.getCnpjFavorecido());
        emendas.setNomeFavorecido(emendasDto.getNomeFavorecido());
        emendas.setNumeroEmpenho(emendasDto.getNumeroEmpenho());
        emendas.setAnoEmpenho(emendasDto.getAnoEmpenho());
        emendas.setArquivoId(emendasDto.getArquivoId());
        emendas.setVinculadoConvenio(emendasDto.getVinculadoConvenio());
        return emendas;
    }

    public static EmendaParlamentarDTO toDTO(EmendaParlamentar emenda) {
        EmendaParlamentarDTO emendaDTO = new EmendaParlamentarDTO();
        emendaDTO.setId(emenda.getId());
        emendaDTO.setIdEntidade(emenda.getEntidade());
        emendaDTO.setNumeroExercicio(emenda.getExercicio());
        emendaDTO.setNumero(emenda.getNumero());
        emendaDTO.setAutor(emenda.getAutoria());
        emendaDTO.setTipoEmenda(emenda.getTipo());
        emendaDTO.setFuncao(emenda.getFuncao());
        emendaDTO.setDescricao(emenda.getObjeto());
        // BigDecimal.valueOf(double) goes through Double.toString, so a stored 0.1 comes back as
        // 0.1, not as a long binary expansion. A null amount on the entity throws here as well.
        emendaDTO.setValorPrevisto(BigDecimal.valueOf(emenda.getValorPrevisto().doubleValue()));
        emendaDTO.setValorRealizado(BigDecimal.valueOf(emenda.getValorRealizado().doubleValue()));
        emendaDTO.setAno(emenda.getAno());
        emendaDTO.setOrigemEmenda(emenda.getOrigemEmenda());
        emendaDTO.setFormaRepasse(emenda.getFormaRepasse());
        emendaDTO.setTransferenciaEspecial(emenda.getTransferenciaEspecial());
        emendaDTO.setDespesa(emenda.getDespesa());
        emendaDTO.setCnpjFavorecido(emenda.getCnpjFavorecido());
        emendaDTO.setNomeFavorecido(emenda.getNomeFavorecido());
        emendaDTO.setNumeroEmpenho(emenda.getNumeroEmpenho());
        emendaDTO.setAnoEmpenho(emenda.getAnoEmpenho());
        emendaDTO.setArquivoId(emenda.getArquivoId());
        emendaDTO.setVinculadoConvenio(emenda.getVinculadoConvenio());
        return emendaDTO;
    }

}
