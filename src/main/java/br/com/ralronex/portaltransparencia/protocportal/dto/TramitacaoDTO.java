/*
 * A view of one tramitation step built from a remote TramiteDTO. The date becomes a dd/MM/yyyy
 * string, local and situacao are reduced to their descriptions, and the funcao action is mapped to
 * the local Funcao type.
 */
package br.com.ralronex.portaltransparencia.protocportal.dto;

import br.com.ralronex.portaltransparencia.protocportal.domain.Funcao;
import br.com.ralronex.protocolo.dto.LocalDTO;
import br.com.ralronex.protocolo.dto.TramiteDTO;

import java.time.format.DateTimeFormatter;
import java.util.Optional;

import lombok.Data;

/**
 * Dto que mostra os dados de tramitação
 */

@Data
public class TramitacaoDTO {

    private Long sequencia;
	
	private String data;
	
	private String local;
	
	private Funcao funcao;
	
	private String situacao;
    
    private Long idSituacao;
	
	private String parecer;

    public static TramitacaoDTO fromOxyTramite(TramiteDTO tramiteDTO){
        TramitacaoDTO tramitacaoDTO = new TramitacaoDTO();
        tramitacaoDTO.setSequencia(tramiteDTO.getSequencia());

        // A null date throws a NullPointerException here, unlike local and situacao, which are
        // guarded below.
        String dataTramite = tramiteDTO.getData().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        tramitacaoDTO.setData(dataTramite);

        // A missing local is replaced by an empty LocalDTO, so its description can be read without
        // a null check.
        LocalDTO local = Optional.ofNullable(tramiteDTO.getLocal()).orElse(new LocalDTO());
        tramitacaoDTO.setLocal(local.getDescricao());

        // funcao is not guarded against null, so the source must always provide it.
        tramitacaoDTO.setFuncao(Funcao.fromAcao(tramiteDTO.getFuncao().getAcao()));

        // A missing situacao is likewise replaced by an empty SituacaoDTO before its description
        // and id are read.
        br.com.ralronex.protocolo.dto.SituacaoDTO situacao = Optional.ofNullable(tramiteDTO.getSituacao())
                .orElse(new br.com.ralronex.protocolo.dto.SituacaoDTO());
        tramitacaoDTO.setSituacao(situacao.getDescricao());
        tramitacaoDTO.setIdSituacao(situacao.getId());

        tramitacaoDTO.setParecer(tramiteDTO.getParecer());

        return tramitacaoDTO;
    }
}
