/*
 * Declares a contract for querying servant-related records, returning lists of DTOs, Optionals or
 * a raw response result. Several queries come in pairs: one variant takes a REST parameter object,
 * and a WS variant takes a request type plus a prior list of the same DTO type. The interface
 * holds no state and requires no order between calls.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.HorasExtrasDetalhesDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PermutaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ProcessoDisciplinarDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.RegistroPontoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidoresHorasExtrasDTO;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetHorasExtrasDetalhesEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetPermutasEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresCedidosRespostaResult;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresEnvio;
import br.com.ralronex.portaltransparencia.web.rest.params.HorasExtrasDetalhesParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ProcessoAdministrativoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorCedidoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Optional;

/**
 * Queries take either REST parameter objects or the request types GetServidoresEnvio and
 * GetPermutasEnvio.
 */
public interface ServidorServiceWS {

    List<ServidorDTO> getServidores(ServidorParams servidorParans);

    /**
     * Besides the request, it takes a prior list of the same DTO type; the signature does not say
     * whether oldValue is merged, returned or ignored.
     */
    List<ServidorDTO> getServidoresWS(GetServidoresEnvio servidorParans, List<ServidorDTO> oldValue);

    /**
     * Despite the WS suffix, it takes the REST ServidorParams, like getServidores.
     */
    List<RegistroPontoDTO> getRegistroPontoWS(ServidorParams servidorParans);

    /**
     * Use the returned DTO; this contract does not say whether the argument itself is modified.
     */
    ServidorDTO getServidorDadosFinanceirosWS(ServidorDTO servidor);

    List<ServidorVencimentosDescontosDTO> getVencimentoEDescontosWS(ServidorParams servidorParans);

    /**
     * Returns Optional, so callers must handle the empty case rather than checking for null.
     */
    Optional<ServidorDTO> loadServidorComDadosFinanceiros(ServidorParams params);

    /**
     * Also Optional; an empty result must be handled explicitly.
     */
    Optional<ServidoresHorasExtrasDTO> getServidoresHorasExtras(ServidorParams params);

    /**
     * Has the same request-plus-oldValue shape as getServidoresWS.
     */
    List<PermutaDTO> getPermutasWS(GetPermutasEnvio permutaParams, List<PermutaDTO> oldValue);

    /**
     * Takes no arguments, so callers cannot narrow the result.
     */
    List<PermutaDTO> getPermutas();

    /**
     * Pairs with getHorasExtrasDetalhes below, which takes HorasExtrasDetalhesParams instead of
     * the request type.
     */
    List<HorasExtrasDetalhesDTO> getHorasExtrasDetalhesWS(GetHorasExtrasDetalhesEnvio envio);

    List<HorasExtrasDetalhesDTO> getHorasExtrasDetalhes(HorasExtrasDetalhesParams params);

    List<ProcessoDisciplinarDTO> getProcessosAdministrativos(ProcessoAdministrativoParams params);

    /**
     * Reuses GetServidoresEnvio as its request type while returning EstagiarioDTO items, with the
     * same oldValue pattern.
     */
    List<EstagiarioDTO> getEstagiariosWS(GetServidoresEnvio envio, List<EstagiarioDTO> oldValue);

    List<EstagiarioDTO> getEstagiarios(ServidorParams params);

    /**
     * Returns the ws.domain result type directly rather than a DTO list.
     */
    GetServidoresCedidosRespostaResult getServidoresCedidos(ServidorCedidoParams params);


}
