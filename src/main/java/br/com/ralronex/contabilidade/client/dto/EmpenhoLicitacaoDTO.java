/*
 * Holds bidding data linked to a commitment. The accessors ending in Arquivo each return the
 * adesao value when it is non-null and the bidding value otherwise. Each choice is made on its
 * own, so a row with an adesao number but no adesao year combines the adesao number with the
 * bidding year.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.time.LocalDate;
import java.util.Objects;

public record EmpenhoLicitacaoDTO(
        Long id,
        Long numeroEmpenho,
        Long anoEmpenho,
        String possuiLicitacao,
        Long tipoInstrumentoConvocatorio,
        Long tipoDocumentoOrigemLicitacao,
        String numeroDocumentoOrigemLicitacao,
        Long numeroLicitacao,
        Long anoLicitacao,
        Long modalidadeLicitacaoPncp,
        LocalDate dataEmissaoLicitacao,
        Integer idTipoInstrumentoConvocatorioAdesao,
        Long numeroAdesao,
        String idModalidadeLicitacaoAdesao,
        Long anoAdesao,
        Long idDespesa
) {

    public Long tipoInstrumentoConvocatorioArquivo() {
        return Objects.nonNull(idTipoInstrumentoConvocatorioAdesao)
                ? Long.valueOf(idTipoInstrumentoConvocatorioAdesao.longValue())
                : tipoInstrumentoConvocatorio;
    }

    public Long numeroLicitacaoArquivo() {
        return Objects.nonNull(numeroAdesao)
                ? numeroAdesao
                : numeroLicitacao;
    }

    public Long anoLicitacaoArquivo() {
        return Objects.nonNull(anoAdesao)
                ? anoAdesao
                : anoLicitacao;
    }

    /**
     * The adesao modality is text and is parsed to a Long, so "5" yields 5. Non-numeric text
     * yields null and does not fall back to modalidadeLicitacaoPncp.
     */
    public Long modalidadeLicitacaoArquivo() {
        return Objects.nonNull(idModalidadeLicitacaoAdesao)
                ? parseLong(idModalidadeLicitacaoAdesao)
                : modalidadeLicitacaoPncp;
    }

    /**
     * Returns null instead of throwing when the text is not a valid long.
     */
    private static Long parseLong(String value) {
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
