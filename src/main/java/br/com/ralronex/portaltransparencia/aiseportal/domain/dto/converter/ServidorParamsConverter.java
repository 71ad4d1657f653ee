/*
 * Moves servant search filters between the web layer's ServidorParams and the payroll client's
 * filter DTOs. toDTO builds the servant-list filter, toEntity rebuilds ServidorParams from such a
 * filter, and toLotacaoDTO builds a lotacao filter through its builder. No state is kept, and each
 * call returns a new object.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroServidoresDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import org.apache.commons.lang3.ObjectUtils;

public final class ServidorParamsConverter {

    private ServidorParamsConverter() {
    }

    public static PortalTransparenciaFiltroServidoresDTO toDTO(ServidorParams servidorParams) {
        PortalTransparenciaFiltroServidoresDTO filtroServidorDto = new PortalTransparenciaFiltroServidoresDTO();
        // entidadeAise wins when set, otherwise entidade is used. For example, entidadeAise 7 with
        // entidade 3 gives 7, while a null entidadeAise with entidade 3 gives 3. If both are null,
        // the filter's entidade is null.
        filtroServidorDto.setEntidade((Long) ObjectUtils.defaultIfNull(servidorParams.getEntidadeAise(), servidorParams.getEntidade()));
        filtroServidorDto.setExercicio(servidorParams.getExercicio());
        filtroServidorDto.setMesCompetencia(servidorParams.getMesCompetencia());
        filtroServidorDto.setNomeServidor(servidorParams.getNomeServidor());
        filtroServidorDto.setCpf(servidorParams.getCpf());
        filtroServidorDto.setSituacao(servidorParams.getSituacao());
        filtroServidorDto.setCargo(servidorParams.getCargo());
        filtroServidorDto.setNatureza(servidorParams.getNatureza());
        filtroServidorDto.setLotacao(servidorParams.getLotacao());
        filtroServidorDto.setEstagioVigente(servidorParams.getEstagioVigente());
        filtroServidorDto.setClasse(servidorParams.getClasse());
        filtroServidorDto.setValorSalarioInicial(servidorParams.getValorSalarioInicial());
        filtroServidorDto.setValorSalarioFinal(servidorParams.getValorSalarioFinal());
        filtroServidorDto.setExibirSalarioBase(servidorParams.getExibirSalarioBase());
        filtroServidorDto.setExibirVencimentos(servidorParams.getExibirVencimentos());
        filtroServidorDto.setExibirRedutorConstitucional(servidorParams.getExibirRedutorConstitucional());
        return filtroServidorDto;
    }


    /**
     * Copies back only entidade, exercicio, mesCompetencia, nomeServidor, cpf, situacao, cargo,
     * natureza and lotacao. estagioVigente, classe, the salary range and the exibir flags stay as
     * a new ServidorParams has them. entidade lands in entidadeAise, so a later toDTO call picks
     * it first.
     */
    public static ServidorParams toEntity(PortalTransparenciaFiltroServidoresDTO dto) {
        ServidorParams servidorParams = new ServidorParams();
        servidorParams.setEntidadeAise(dto.getEntidade());
        servidorParams.setExercicio(dto.getExercicio());
        servidorParams.setMesCompetencia(dto.getMesCompetencia());
        servidorParams.setNomeServidor(dto.getNomeServidor());
        servidorParams.setCpf(dto.getCpf());
        servidorParams.setSituacao(dto.getSituacao());
        servidorParams.setCargo(dto.getCargo());
        servidorParams.setNatureza(dto.getNatureza());
        servidorParams.setLotacao(dto.getLotacao());
        return servidorParams;
    }

    /**
     * Reads entidade directly, without the entidadeAise preference of toDTO, and passes the
     * params' lotacao as codigoLotacao alongside the caller-given codigoEventoDefinicao.
     */
    public static PortalTransparenciaFiltroLotacaoDTO toLotacaoDTO(ServidorParams params, Long codigoEventoDefinicao) {
        return PortalTransparenciaFiltroLotacaoDTO.builder()
                .codigoEventoDefinicao(codigoEventoDefinicao)
                .entidade(params.getEntidade())
                .exercicio(params.getExercicio())
                .mesCompetencia(params.getMesCompetencia())
                .codigoLotacao(params.getLotacao())
                .build();
    }
}
