/*
 * Holds one ata record with Lombok accessors and a generated toString, and fills it from the
 * LicitacaoAtaPortalDTO client type through a static factory. Instances are ordered by their data
 * field, so collections of them sort chronologically. Equality is not overridden, so equals
 * compares identity.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoAtaPortalDTO;

import java.time.LocalDate;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class AtaLicitacaoDTO implements Comparable {

    /**
     * Filled from the source's getId, so it carries the source record's own UUID rather than a
     * field named idOxy.
     */
    @Getter
    @Setter
    private UUID idOxy;

    @Getter
    @Setter
    private Long entidade;

    @Getter
    @Setter
    private Long exercicio;

    @Getter
    @Setter
    private Long exercicioLicitacao;

    @Getter
    @Setter
    private Long tipolicitacao;

    @Getter
    @Setter
    private Long licitacao;

    @Getter
    @Setter
    private String tipoAta;

    @Getter
    @Setter
    private Long numeroAta;

    @Getter
    @Setter
    private LocalDate data;

    @Getter
    @Setter
    private LocalDate dataEncerramento;

    @Getter
    @Setter
    private String nomeArquivo;

    @Getter
    @Setter
    private Long ata;

    @Getter
    @Setter
    private String descricaoTipoAta;

    @Getter
    @Setter
    private Long idArquivo;

    @Getter
    @Setter
    private LocalDate dataArquivo;

    @Getter
    @Setter
    private Long tamanhoArquivo;

    // copia os dados de uma ata do Oxy do tipo LicitacaoAtaPortalDTO
    public static AtaLicitacaoDTO fromAtaComprasOxy(LicitacaoAtaPortalDTO portalAtaPortalDTO) {
        AtaLicitacaoDTO dto = new AtaLicitacaoDTO();

        dto.setIdOxy(portalAtaPortalDTO.getId());
        dto.setEntidade(portalAtaPortalDTO.getEntidade());
        dto.setExercicio(portalAtaPortalDTO.getExercicio());
        dto.setExercicioLicitacao(portalAtaPortalDTO.getExercicioLicitacao());
        dto.setTipolicitacao(portalAtaPortalDTO.getTipolicitacao());
        dto.setLicitacao(portalAtaPortalDTO.getLicitacao());
        dto.setTipoAta(portalAtaPortalDTO.getTipoAta());
        dto.setNumeroAta(portalAtaPortalDTO.getNumeroAta());
        dto.setData(portalAtaPortalDTO.getData());
        dto.setDataEncerramento(portalAtaPortalDTO.getDataEncerramento());
        dto.setNomeArquivo(portalAtaPortalDTO.getNomeArquivo());
        dto.setAta(portalAtaPortalDTO.getAta());
        dto.setDescricaoTipoAta(portalAtaPortalDTO.getDescricaoTipoAta());
        dto.setIdArquivo(portalAtaPortalDTO.getIdArquivo());
        dto.setDataArquivo(portalAtaPortalDTO.getDataArquivo());
        dto.setTamanhoArquivo(portalAtaPortalDTO.getTamanhoArquivo());

        return dto;
    }

    /**
     * Raw Comparable, so the argument is cast without a compile-time check, and comparing with
     * anything other than an AtaLicitacaoDTO throws ClassCastException. The result follows
     * LocalDate order: an earlier data gives a negative value and sorts first. A null data on
     * either side throws NullPointerException. Two atas on the same day return zero, so a TreeSet
     * or TreeMap keeps only one of them, even though equals treats them as distinct.
     */
    @Override
    public int compareTo(Object o) {
        AtaLicitacaoDTO ata = (AtaLicitacaoDTO) o;
        return this.getData().compareTo(ata.getData());
    }
}
