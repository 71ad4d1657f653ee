/*
 * Holds one property record for the transparency portal, with fields that mirror an
 * ObrasImovelPortalDTO. The static fromOxy factory creates an instance through the no-argument
 * constructor, copies each scalar field one to one, then converts each nested coordinate entry
 * through ObraImovelCoordenadasDTO.fromOxy and appends it to this object's list. Lombok generates
 * the accessors, equality methods, both constructors and a builder.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.ObrasImovelPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ObraImovelDTO {
    private UUID idOxy;
    private UUID idBemOxy;
    private UUID idObraOxy;
    private String uf;
    private String cidadeDescricao;
    private String descricaoBairro;
    private String logradouroDescricao;
    private String cep;
    private String numero;
    private String complemento;
    private String matricula;
    private LocalDate dataMatricula;
    private String chapa;
    private BigDecimal valorAquisicao;
    private BigDecimal valorAtual;
    private String descricao;
    private Boolean baixado;
    private LocalDate dataAquisicao;

    /**
     * Starts as an empty list so that fromOxy can append to it directly; any instance made by the
     * no-argument constructor holds a list here.
     */
    private List<ObraImovelCoordenadasDTO> coordenadas = new ArrayList<>();

    public static ObraImovelDTO fromOxy(ObrasImovelPortalDTO oxy) {
        var dto = new ObraImovelDTO();
        dto.setIdOxy(oxy.getIdOxy());
        dto.setIdBemOxy(oxy.getIdBemOxy());
        dto.setIdObraOxy(oxy.getIdObraOxy());
        dto.setUf(oxy.getUf());
        dto.setCidadeDescricao(oxy.getCidadeDescricao());
        dto.setDescricaoBairro(oxy.getDescricaoBairro());
        dto.setLogradouroDescricao(oxy.getLogradouroDescricao());
        dto.setCep(oxy.getCep());
        dto.setNumero(oxy.getNumero());
        dto.setComplemento(oxy.getComplemento());
        dto.setMatricula(oxy.getMatricula());
        dto.setDataMatricula(oxy.getDataMatricula());
        dto.setChapa(oxy.getChapa());
        dto.setValorAquisicao(oxy.getValorAquisicao());
        dto.setValorAtual(oxy.getValorAtual());
        dto.setDescricao(oxy.getDescricao());
        dto.setBaixado(oxy.getBaixado());
        dto.setDataAquisicao(oxy.getDataAquisicao());

        // The source coordinate list must not be null, or the stream call throws
        // NullPointerException; an empty source leaves this list empty.
        oxy.getCoordenadas().stream()
                .map(ObraImovelCoordenadasDTO::fromOxy)
                .forEach(dto.getCoordenadas()::add);

        return dto;
    }
}
