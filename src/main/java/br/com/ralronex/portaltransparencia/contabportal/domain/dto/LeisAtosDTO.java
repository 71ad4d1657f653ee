/*
 * Holds one law or legal act for the transparency portal, and Lombok @Data supplies its accessors,
 * equals, hashCode and toString. The static factory ofLeiUnico copies a LeiAtoDTO into a new
 * instance, reducing nested type objects to their id or description and wrapping each publication
 * and file in this module's own DTOs. Fields it never sets, such as tipo and totalArquivo, stay
 * null, so hasArquivo returns false until totalArquivo is set.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.unico.client.domain.EntidadeDTO;
import br.com.ralronex.unico.client.dto.LeiAtoDTO;
import br.com.ralronex.unico.client.dto.TipoLeiDocumentoDTO;
import br.com.ralronex.unico.client.dto.TipoLeiEscopoDTO;
import br.com.ralronex.unico.client.dto.TipoLeiNaturezaDTO;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public class LeisAtosDTO {
    private Long id;
    private Long entidade;
    private Long tipo;
    private String natureza;
    private Long numero;
    private Long exercicio;
    private String descricao;
    private LocalDate data;
    private String veiculoPublicacao;
    private LocalDate dataPublicacao;
    private Long anoInicio;
    private String numeroEdicao;
    private String sumula;
    private String tipoDocumentoLegal;
    private Long totalArquivo;
    private String sistema;
    private String geraPortalTransparencia;
    private String pagina;
    private String anoEdicao;

    /**
     * Jackson skips this field and nomeArquivo when serializing, so neither appears in the JSON
     * output.
     */
    @JsonIgnore
    private Long idArquivo;

    @JsonIgnore
    private String nomeArquivo;

    /**
     * The lists start empty rather than null, so ofLeiUnico can append to them directly through
     * the getters.
     */
    private List<LeisVinculadasDTO> leisVinculadas = new ArrayList<>();
    private List<LeisAtosArquivoDTO> arquivos = new ArrayList<>();
    private List<VeiculoPublicacaoDTO> veiculosPublicacao = new ArrayList<>();

    public boolean hasArquivo() {
        // Only a positive count counts as having files; a null or zero total yields false.
        return this.totalArquivo != null && this.totalArquivo > 0;
    }

    public static LeisAtosDTO ofLeiUnico(LeiAtoDTO leiAtoDTO) {
        LeisAtosDTO lei = new LeisAtosDTO();
        lei.setId(leiAtoDTO.getId());
        // Each Optional chain yields null instead of throwing when the nested object is absent;
        // for example, a missing entidade leaves entidade null.
        lei.setEntidade(Optional.ofNullable(leiAtoDTO.getEntidade()).map(EntidadeDTO::getId).orElse(null));
        lei.setNatureza(Optional.ofNullable(leiAtoDTO.getTipoLeiNatureza()).map(TipoLeiNaturezaDTO::getDescricao).orElse(null));
        lei.setNumero(leiAtoDTO.getNumero());
        lei.setExercicio(leiAtoDTO.getAno());
        lei.setDescricao(Optional.ofNullable(leiAtoDTO.getTipoLeiEscopo()).map(TipoLeiEscopoDTO::getDescricao).orElse(null));
        // dataCadastro fills both data and dataPublicacao, just as ano fills both exercicio and
        // anoInicio.
        lei.setData(leiAtoDTO.getDataCadastro());
        lei.setVeiculoPublicacao(leiAtoDTO.getDescricaoVeiculoPublicacao());
        lei.setDataPublicacao(leiAtoDTO.getDataCadastro());
        lei.setAnoInicio(leiAtoDTO.getAno());
        // The numeric idTce becomes its decimal string, so 42 becomes "42".
        lei.setNumeroEdicao(Optional.ofNullable(leiAtoDTO.getIdTce()).map(String::valueOf).orElse(null));
        lei.setSumula(leiAtoDTO.getSumula());
        lei.setTipoDocumentoLegal(Optional.ofNullable(leiAtoDTO.getTipoLeiDocumento()).map(TipoLeiDocumentoDTO::getDescricao).orElse(null));
        // getPublicacoes and getArquivos are streamed without a null check, so both must be
        // non-null; an empty source list leaves the target list empty.
        lei.getVeiculosPublicacao().addAll(leiAtoDTO.getPublicacoes().stream().map(VeiculoPublicacaoDTO::new).collect(Collectors.toList()));
        lei.getArquivos().addAll(leiAtoDTO.getArquivos().stream().map(LeisAtosArquivoDTO::new).collect(Collectors.toList()));
        return lei;
    }
}
