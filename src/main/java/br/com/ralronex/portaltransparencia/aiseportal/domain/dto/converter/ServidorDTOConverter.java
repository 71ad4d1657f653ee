/*
 * Turns payroll-client records about public servants, interns and pensioners into the portal's
 * ServidorDTO. Each static method builds a fresh ServidorDTO, fills only the fields its source
 * offers and returns it. No state is shared, so calls need no order. The list-row mapping formats
 * situacao and vinculo from enums. The detail mapping copies them as text and hands each financial
 * row to ServidorDadosFinanceiroDTOConverter. The pensioner mapping copies by matching property
 * names through Spring's BeanUtils.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaDadosServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaServidoresDTO;
import br.com.ralronex.folhapagamento.client.domain.enums.TipoSituacaoFuncional;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PensionistaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;

import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;

public final class ServidorDTOConverter {

    /**
     * Private so the class cannot be instantiated; every method here is static.
     */
    private ServidorDTOConverter() {
    }

    /**
     * Maps one row of the servant list. The source's situacao and vinculo must be non-null, since
     * getValue() is called on each; a null source throws NullPointerException at the first getter.
     */
    public static ServidorDTO portalTransparenciaServidoresDTOToServidorDTO(PortalTransparenciaServidoresDTO portalTransparenciaServidoresDTO) {
        ServidorDTO servidorDTO = new ServidorDTO();
        servidorDTO.setMatricula(portalTransparenciaServidoresDTO.getMatricula());
        servidorDTO.setNome(portalTransparenciaServidoresDTO.getNome());
        servidorDTO.setCodigoCargo(portalTransparenciaServidoresDTO.getCodigoCargo());
        servidorDTO.setDescricaoCargo(portalTransparenciaServidoresDTO.getDescricaoCargo());
        servidorDTO.setCodigoClasse(portalTransparenciaServidoresDTO.getCodigoClasse());
        servidorDTO.setDescricaoClasse(portalTransparenciaServidoresDTO.getDescricaoClasse());
        servidorDTO.setCodigoNatureza(portalTransparenciaServidoresDTO.getCodigoNatureza());
        // descricaoNatureza is taken from getDescricaoEnumClasseDefinicao, not from a getter of
        // the same name.
        servidorDTO.setDescricaoNatureza(portalTransparenciaServidoresDTO.getDescricaoEnumClasseDefinicao());
        servidorDTO.setCodigoLotacao(portalTransparenciaServidoresDTO.getCodigoLotacao());
        servidorDTO.setDescricaoLotacao(portalTransparenciaServidoresDTO.getDescricaoLotacao());
        // Starts from the enum's display value; the leave text is appended below in only one case.
        String situacaoFuncionario = portalTransparenciaServidoresDTO.getSituacao().getValue();
        // Appends the leave description only for AFASTADO with non-blank text, and
        // StringUtils.isNotBlank rejects null, empty and whitespace-only strings. For example,
        // value X with description Y gives "X - Y". Any other situation, or AFASTADO with "  ",
        // keeps just X.
        if (TipoSituacaoFuncional.AFASTADO.equals(portalTransparenciaServidoresDTO.getSituacao())
                && StringUtils.isNotBlank(portalTransparenciaServidoresDTO.getDescricaoAfastamento())) {
            situacaoFuncionario = situacaoFuncionario + " - " + portalTransparenciaServidoresDTO.getDescricaoAfastamento();
        }
        servidorDTO.setSituacao(situacaoFuncionario);
        // vinculo becomes the enum's display value, so a null vinculo throws NullPointerException
        // here.
        servidorDTO.setVinculo(portalTransparenciaServidoresDTO.getVinculo().getValue());
        servidorDTO.setDataAdmissao(portalTransparenciaServidoresDTO.getDataAdmissao());
        servidorDTO.setDataInicioContrato(portalTransparenciaServidoresDTO.getInicioContrato());
        servidorDTO.setDataFimContrato(portalTransparenciaServidoresDTO.getDataFimContrato());
        // Weekly hours are optional, and null leaves horasSemanais unset. The value is copied as
        // given, so 37.5 hours stays 37.5.
        if (Objects.nonNull(portalTransparenciaServidoresDTO.getHorasSemanais())) {
            servidorDTO.setHorasSemanais(portalTransparenciaServidoresDTO.getHorasSemanais());
        }
        servidorDTO.setRemuneracao(portalTransparenciaServidoresDTO.getRemuneracao());
        return servidorDTO;
    }

    /**
     * Maps the detail view of one servant. Unlike the list mapping, situacao and vinculo are
     * copied as given, with no formatting.
     */
    public static ServidorDTO portalTransparenciaDadosServidorDTOToServidorDTO(PortalTransparenciaDadosServidorDTO portalTransparenciaDadosServidorDTO) {
        // Builds a fresh ServidorDTO for the detail view; list-only code fields such as
        // codigoCargo and codigoLotacao are left as the new object has them.
        ServidorDTO servidorDTO = new ServidorDTO();
        servidorDTO.setEntidade(portalTransparenciaDadosServidorDTO.getEntidade());
        servidorDTO.setExercicio(portalTransparenciaDadosServidorDTO.getExercicio());
        servidorDTO.setMatricula(portalTransparenciaDadosServidorDTO.getMatricula());
        servidorDTO.setNome(portalTransparenciaDadosServidorDTO.getNome());
        servidorDTO.setCargo(portalTransparenciaDadosServidorDTO.getCargo());
        // Unlike the list mapping, no null check guards this copy, so the value is set whatever it
        // is.
        servidorDTO.setHorasSemanais(portalTransparenciaDadosServidorDTO.getHorasSemanais());
        servidorDTO.setNomeacao(portalTransparenciaDadosServidorDTO.getNomeacao());
        servidorDTO.setDescricaoCargo(portalTransparenciaDadosServidorDTO.getDescricaoCargo());
        servidorDTO.setDescricaoLotacao(portalTransparenciaDadosServidorDTO.getDescricaoLotacao());
        servidorDTO.setClasse(portalTransparenciaDadosServidorDTO.getClasse());
        servidorDTO.setVinculo(portalTransparenciaDadosServidorDTO.getVinculo());
        servidorDTO.setDescricaoClasse(portalTransparenciaDadosServidorDTO.getDescricaoClasse());
        // descricaoNatureza comes from splitDescricaoNatureza() on the source rather than from a
        // plain getter.
        servidorDTO.setDescricaoNatureza(portalTransparenciaDadosServidorDTO.splitDescricaoNatureza());
        servidorDTO.setFaixa(portalTransparenciaDadosServidorDTO.getFaixa());
        servidorDTO.setSituacao(portalTransparenciaDadosServidorDTO.getSituacao());
        servidorDTO.setCedido(portalTransparenciaDadosServidorDTO.getCedido());
        servidorDTO.setCedidoPara(portalTransparenciaDadosServidorDTO.getCedidoPara());
        servidorDTO.setDataAdmissao(portalTransparenciaDadosServidorDTO.getDataAdmissao());
        servidorDTO.setDataDemissao(portalTransparenciaDadosServidorDTO.getDataDemissao());
        servidorDTO.setLocalTrabalho(portalTransparenciaDadosServidorDTO.getLocalTrabalho());
        servidorDTO.setHorarioEntrada(portalTransparenciaDadosServidorDTO.getHorarioEntrada());
        servidorDTO.setHorarioSaidaIntervalo(portalTransparenciaDadosServidorDTO.getHorarioSaidaIntervalo());
        servidorDTO.setHorarioEntradaIntervalo(portalTransparenciaDadosServidorDTO.getHorarioEntradaIntervalo());
        servidorDTO.setHorarioSaida(portalTransparenciaDadosServidorDTO.getHorarioSaida());
        servidorDTO.setHorarioEspecial(portalTransparenciaDadosServidorDTO.getHorarioEspecial());
        servidorDTO.setHorarioTrabalho(portalTransparenciaDadosServidorDTO.getHorarioTrabalho());
        servidorDTO.setFormaInvestidura(portalTransparenciaDadosServidorDTO.getFormaInvestidura());
        servidorDTO.setAnotacoes(portalTransparenciaDadosServidorDTO.getAnotacoes());
        servidorDTO.setExibeCargaHoraria(portalTransparenciaDadosServidorDTO.getExibeCargaHoraria());
        // Each financial row is converted by ServidorDadosFinanceiroDTOConverter in source order
        // into a new list. An empty list yields an empty list, and a null list throws
        // NullPointerException at stream().
        servidorDTO.setDadosFinanceiros(portalTransparenciaDadosServidorDTO.getDadosFinanceiros().stream().map(ServidorDadosFinanceiroDTOConverter::toServidorDadosFinanceirosDTO).collect(Collectors.toList()));
        servidorDTO.setSalarioBase(portalTransparenciaDadosServidorDTO.getSalarioBase());
        servidorDTO.setTipoAposentadoria(portalTransparenciaDadosServidorDTO.getTipoAposentadoria());
        servidorDTO.setCbo(portalTransparenciaDadosServidorDTO.getCbo());
        servidorDTO.setDescricaoAtividades(portalTransparenciaDadosServidorDTO.getDescricaoAtividades());
        servidorDTO.setTipoRemuneracao(portalTransparenciaDadosServidorDTO.getTipoRemuneracao());

        return servidorDTO;
    }

    /**
     * Maps an intern onto ServidorDTO using only identity, cargo, classe, lotacao, the natureza
     * code and two dates. situacao, vinculo, remuneracao and descricaoNatureza stay as a new
     * ServidorDTO has them.
     */
    public static ServidorDTO EstagiarioDTOToServidorDTO(EstagiarioDTO estagiarioDTO) {
        ServidorDTO servidorDTO = new ServidorDTO();
        servidorDTO.setMatricula(estagiarioDTO.getMatricula());
        servidorDTO.setNome(estagiarioDTO.getNome());
        servidorDTO.setCodigoCargo(estagiarioDTO.getCodigoCargo());
        servidorDTO.setDescricaoCargo(estagiarioDTO.getDescricaoCargo());
        servidorDTO.setCodigoClasse(estagiarioDTO.getCodigoClasse());
        servidorDTO.setDescricaoClasse(estagiarioDTO.getDescricaoClasse());
        servidorDTO.setCodigoLotacao(estagiarioDTO.getCodigoLotacao());
        servidorDTO.setDescricaoLotacao(estagiarioDTO.getDescricaoLotacao());
        servidorDTO.setCodigoNatureza(estagiarioDTO.getCodigoNatureza());
        servidorDTO.setDataAdmissao(estagiarioDTO.getDataAdmissao());
        servidorDTO.setDataFimContrato(estagiarioDTO.getDataFimContrato());
        return servidorDTO;
    }

    public static ServidorDTO pensionistaToServidor(PensionistaDTO pensionistaDTO){
        ServidorDTO servidorDTO = new ServidorDTO();
        // Spring's copyProperties copies each property that is readable on the pensioner and
        // writable on ServidorDTO with the same name and an assignable type; properties without
        // such a match are left untouched.
        BeanUtils.copyProperties(pensionistaDTO, servidorDTO);
        return servidorDTO;
    }
}
