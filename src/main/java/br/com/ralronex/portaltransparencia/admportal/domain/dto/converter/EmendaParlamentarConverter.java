/*
 * Converts EmendaParlamentar entities to EmendaParlamentarDTO and back. toDTO copies fields one to
 * one and carries the attachment either as an id or as the full ArquivoContab, never both.
 * toEntity and insertDTOtoEntity both delegate to atribuirDTOemEntity. That method normalizes
 * cnpjFavorecido and rebuilds the attachment reference from a bare id when one is given. toEntity
 * fills a new entity, while insertDTOtoEntity overwrites an existing one in place, id included.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.dto.converter;

import br.com.ralronex.core.utils.CpfCnpjUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.EmendaParlamentarDTO;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.repository.ArquivoContabRepository;

import java.util.Objects;

/**
 * @description Responsible for converting fields from DTO to entity changes.
 */
public final class EmendaParlamentarConverter {

    private static ArquivoContabRepository arquivoContabRepository;

    private EmendaParlamentarConverter(ArquivoContabRepository arquivoContabRepository) {
        EmendaParlamentarConverter.arquivoContabRepository = arquivoContabRepository;
    }

    public static EmendaParlamentarDTO toDTO(EmendaParlamentar emendaParlamentar) {
        EmendaParlamentarDTO emendaParlamentarDTO = new EmendaParlamentarDTO();

        emendaParlamentarDTO.setId(emendaParlamentar.getId());
        emendaParlamentarDTO.setEntidade(emendaParlamentar.getEntidade());
        emendaParlamentarDTO.setExercicio(emendaParlamentar.getExercicio());
        emendaParlamentarDTO.setAutoria(emendaParlamentar.getAutoria());
        emendaParlamentarDTO.setTipo(emendaParlamentar.getTipo());
        emendaParlamentarDTO.setObjeto(emendaParlamentar.getObjeto());
        emendaParlamentarDTO.setFuncao(emendaParlamentar.getFuncao());
        emendaParlamentarDTO.setValorPrevisto(emendaParlamentar.getValorPrevisto());
        emendaParlamentarDTO.setValorRealizado(emendaParlamentar.getValorRealizado());
        emendaParlamentarDTO.setAno(emendaParlamentar.getAno());
        emendaParlamentarDTO.setVinculadoConvenio(emendaParlamentar.getVinculadoConvenio());
        emendaParlamentarDTO.setOrigemEmenda(emendaParlamentar.getOrigemEmenda());
        emendaParlamentarDTO.setFormaRepasse(emendaParlamentar.getFormaRepasse());
        emendaParlamentarDTO.setTransferenciaEspecial(emendaParlamentar.getTransferenciaEspecial());
        emendaParlamentarDTO.setDespesa(emendaParlamentar.getDespesa());

        // cnpjFavorecido is copied as stored; normalization is applied only in the DTO-to-entity
        // direction.
        emendaParlamentarDTO.setCnpjFavorecido(emendaParlamentar.getCnpjFavorecido());
        emendaParlamentarDTO.setNomeFavorecido(emendaParlamentar.getNomeFavorecido());
        emendaParlamentarDTO.setNumeroEmpenho(emendaParlamentar.getNumeroEmpenho());
        emendaParlamentarDTO.setAnoEmpenho(emendaParlamentar.getAnoEmpenho());
        emendaParlamentarDTO.setNumero(emendaParlamentar.getNumero());

        emendaParlamentarDTO.setArquivoNomeOriginal(emendaParlamentar.getArquivoNomeOriginal());

        // When the entity exposes an arquivoId, only that id goes into the DTO and arquivo stays
        // unset. The full arquivo object is copied only when there is no id. If both are null,
        // neither DTO field is set.
        if (Objects.nonNull(emendaParlamentar.getArquivoId())) {
            emendaParlamentarDTO.setArquivoId(emendaParlamentar.getArquivoId());
        } else if (!(emendaParlamentar.getArquivo() == null)) {
            emendaParlamentarDTO.setArquivo(emendaParlamentar.getArquivo());
        }

        return emendaParlamentarDTO;
    }

    /**
     * Fills a freshly created entity, so fields the DTO leaves null stay null.
     */
    public static EmendaParlamentar toEntity(EmendaParlamentarDTO emendaParlamentarDTO) {
        EmendaParlamentar emendaParlamentar = new EmendaParlamentar();

        atribuirDTOemEntity(emendaParlamentarDTO, emendaParlamentar);

        return emendaParlamentar;
    }

    /**
     * Writes the DTO onto the given entity and returns that same instance. Every mapped field is
     * overwritten, including id and arquivo, so null values in the DTO clear the entity's existing
     * values.
     */
    public static EmendaParlamentar insertDTOtoEntity(EmendaParlamentarDTO emendaParlamentarDTO, EmendaParlamentar emendaParlamentar) {

        atribuirDTOemEntity(emendaParlamentarDTO, emendaParlamentar);

        return emendaParlamentar;
    }

    /**
     * Shared mapping for toEntity and insertDTOtoEntity, so both produce identical field values
     * for the same DTO.
     */
    private static void atribuirDTOemEntity(EmendaParlamentarDTO emendaParlamentarDTO, EmendaParlamentar emendaParlamentar) {

        emendaParlamentar.setId(emendaParlamentarDTO.getId());
        emendaParlamentar.setEntidade(emendaParlamentarDTO.getEntidade());
        emendaParlamentar.setExercicio(emendaParlamentarDTO.getExercicio());
        emendaParlamentar.setAutoria(emendaParlamentarDTO.getAutoria());
        emendaParlamentar.setTipo(emendaParlamentarDTO.getTipo());
        emendaParlamentar.setObjeto(emendaParlamentarDTO.getObjeto());
        emendaParlamentar.setFuncao(emendaParlamentarDTO.getFuncao());
        emendaParlamentar.setValorPrevisto(emendaParlamentarDTO.getValorPrevisto());
        emendaParlamentar.setValorRealizado(emendaParlamentarDTO.getValorRealizado());
        emendaParlamentar.setAno(emendaParlamentarDTO.getAno());
        emendaParlamentar.setVinculadoConvenio(emendaParlamentarDTO.getVinculadoConvenio());
        emendaParlamentar.setOrigemEmenda(emendaParlamentarDTO.getOrigemEmenda());
        emendaParlamentar.setFormaRepasse(emendaParlamentarDTO.getFormaRepasse());
        emendaParlamentar.setTransferenciaEspecial(emendaParlamentarDTO.getTransferenciaEspecial());
        emendaParlamentar.setDespesa(emendaParlamentarDTO.getDespesa());

        // The entity receives the CNPJ as returned by CpfCnpjUtils.normalizeAlphaNumeric, so a
        // value read back through toDTO can differ from the one the client sent.
        emendaParlamentar.setCnpjFavorecido(CpfCnpjUtils.normalizeAlphaNumeric(emendaParlamentarDTO.getCnpjFavorecido()));
        emendaParlamentar.setNomeFavorecido(emendaParlamentarDTO.getNomeFavorecido());
        emendaParlamentar.setNumeroEmpenho(emendaParlamentarDTO.getNumeroEmpenho());
        emendaParlamentar.setAnoEmpenho(emendaParlamentarDTO.getAnoEmpenho());
        emendaParlamentar.setNumero(emendaParlamentarDTO.getNumero());

        emendaParlamentar.setArquivoNomeOriginal(emendaParlamentarDTO.getArquivoNomeOriginal());

        // An arquivoId takes precedence over an arquivo object. A stub Arquivo holding only that
        // id is wrapped in an ArquivoContab with the same id. For example, arquivoId 42 gives an
        // ArquivoContab with id 42 whose eloArquivo also has id 42. No lookup is made, so every
        // other field of both objects stays unset.
        if (emendaParlamentarDTO.getArquivoId() != null) {
            Arquivo eloArquivo = new Arquivo();
            eloArquivo.setId(emendaParlamentarDTO.getArquivoId());

            ArquivoContab arquivoContab = new ArquivoContab();
            arquivoContab.setEloArquivo(eloArquivo);
            arquivoContab.setId(eloArquivo.getId());
            emendaParlamentar.setArquivo(arquivoContab);
        } else if (!(emendaParlamentarDTO.getArquivo() == null)) {
            emendaParlamentar.setArquivo(emendaParlamentarDTO.getArquivo());
        } else {
            // Clears the attachment explicitly, so insertDTOtoEntity removes any arquivo the
            // existing entity already held when the DTO sends neither an id nor an object.
            emendaParlamentar.setArquivo(null);
        }
    }
}
