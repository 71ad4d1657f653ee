/*
 * Converts an asset record from the oxy patrimonio client into the portal asset DTO. Along the way
 * it turns the asset type into its one-letter portal code, the incorporation into a
 * PatrimonioAlienacao and the written-off flag into "S" or "N".
 */
package br.com.ralronex.portaltransparencia.contabportal.mapper;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioBemOxy;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoBemEnum;

import java.util.Optional;

import org.springframework.core.convert.converter.Converter;

public class PatrimonioBemOxyToPatrimonioBemDTO implements
    Converter<PatrimonioBemOxy, PatrimonioBemDTO> {

  @Override
  public PatrimonioBemDTO convert(PatrimonioBemOxy source) {
    // The bem number is not set by this converter, unlike in PatrimonioBemToDTO.
    final PatrimonioBemDTO target = new PatrimonioBemDTO();
    target.setEntidade(source.getEntidade());
    target.setChapa(source.getChapa());
    target.setDescricao(source.getDescricao());
    target.setValorAtual(source.getValorAtual());
    target.setValorAquisicao(source.getValorAquisicao());
    target.setLocalAtual(source.getLocalAtual());
    target.setDataTombamento(source.getDataTombamento());
    target.setDataAquisicao(source.getDataAquisicao());
    target.setDisplayTipoPatrimonio(source.getDisplayTipo());
    target.setNotaFiscal(String.valueOf(source.getNotaFiscal()));
    target.setNumeroFrota(source.getNumeroFrota());
    // An unknown or null tipo makes fromOxyValue throw IllegalArgumentException, which aborts the
    // whole conversion; "MOVEL" is stored as "M".
    target.setTipo(TipoBemEnum.fromOxyValue(source.getTipo()).portalName);
    Optional.ofNullable(source.getIncorporacao())
        .ifPresent(patrimonioAlienacaoOxy -> {
          PatrimonioAlienacao alienacao = new PatrimonioAlienacao();
          alienacao.setIdOxy(patrimonioAlienacaoOxy.getIdOxy());
          alienacao.setTipo(patrimonioAlienacaoOxy.getTipo());
          alienacao.setDescricao(patrimonioAlienacaoOxy.getDescricao());
          // tipoAquisicao must be non-null; "PROPRIA" maps to P and any other text, blank
          // included, maps to T, whereas TipoAlienacao.fromOxy returns null for blank text.
          if (patrimonioAlienacaoOxy.getTipoAquisicao().equals("PROPRIA")) {
            alienacao.setTipoAquisicao(TipoAlienacao.P);
          } else {
            alienacao.setTipoAquisicao(TipoAlienacao.T);
          }
          target.setTipoIncorporacao(alienacao);
          target.setDisplayTipoIncorporacao(patrimonioAlienacaoOxy.getDescricao());
        });
    // A null baixado counts as not written off, so the DTO always gets either "S" or "N".
    if (source.getBaixado() != null && source.getBaixado()) {
      target.setBaixado("S");
    } else {
      target.setBaixado("N");
    }
    return target;
  }

}
