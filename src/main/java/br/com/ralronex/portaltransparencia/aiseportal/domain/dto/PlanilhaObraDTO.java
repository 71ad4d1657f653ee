/*
 * Holds one record copied from a PlanilhaObraPortalDTO together with its list of
 * PlanilhaObraArquivoDTO entries, with accessors, equals, hashCode and toString generated by
 * Lombok. The static fromOxy factory copies the scalar fields one by one, turns the source's type
 * name into its TipoPlanilhaEnum law text, and maps each source file entry.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.PlanilhaObraPortalDTO;
import br.com.ralronex.oxy.adm.compras.domain.enums.TipoPlanilhaEnum;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class PlanilhaObraDTO {

    private UUID idOxy;
    private Long sequencia;
    private String responsavel;
    private BigDecimal valorTotal;
    private LocalDate dataBase;
    private String tipoPlanilha;
    private Long idAto;
    private Long idArquivo;
    /**
     * fromOxy sets this to an empty array and copies no bytes from the source.
     */
    private byte[] arquivo;
    private String pathArquivo;
    private String nomeArquivo;
    /**
     * Starts as an empty list so fromOxy can append to it on a new instance.
     */
    private List<PlanilhaObraArquivoDTO> arquivos = new ArrayList<>();

    public static PlanilhaObraDTO fromOxy (final PlanilhaObraPortalDTO planilhaObraPortalDTO) {

        var planilhaObraDTO = new PlanilhaObraDTO();
        planilhaObraDTO.setIdOxy(planilhaObraPortalDTO.getIdOxy());
        planilhaObraDTO.setSequencia(planilhaObraPortalDTO.getSequencia());
        planilhaObraDTO.setResponsavel(planilhaObraPortalDTO.getResponsavel());
        planilhaObraDTO.setValorTotal(planilhaObraPortalDTO.getValorTotal());
        planilhaObraDTO.setDataBase(planilhaObraPortalDTO.getDataBase());
        planilhaObraDTO.setIdAto(planilhaObraPortalDTO.getIdAto());
        planilhaObraDTO.setIdArquivo(planilhaObraPortalDTO.getIdArquivo());
        planilhaObraDTO.setPathArquivo(planilhaObraPortalDTO.getPathArquivo());
        // A zero-length array rather than null, so readers of arquivo get an empty array after
        // conversion.
        planilhaObraDTO.setArquivo(new byte[0]);
        planilhaObraDTO.setNomeArquivo(planilhaObraPortalDTO.getNomeArquivo());

        // Left null when the source type is null; otherwise the source string must match a
        // constant name exactly or valueOf throws IllegalArgumentException, and the stored value
        // is getTipoLei, not the name.
        Optional.ofNullable(planilhaObraPortalDTO.getTipoPlanilha()).ifPresent(tipo ->
                planilhaObraDTO.setTipoPlanilha(TipoPlanilhaEnum.valueOf(tipo).getTipoLei()));

        // Each source entry becomes one PlanilhaObraArquivoDTO from its id, data and name, kept in
        // source order; a null source list throws NullPointerException.
        planilhaObraDTO.getArquivos().addAll(
                planilhaObraPortalDTO.getArquivos().stream().map(arquivoDTO
                        -> PlanilhaObraArquivoDTO.of(arquivoDTO.getIdArquivo(), arquivoDTO.getData(), arquivoDTO.getNomeArquivo()))
                        .collect(Collectors.toList()));

        return planilhaObraDTO;
    }

}
