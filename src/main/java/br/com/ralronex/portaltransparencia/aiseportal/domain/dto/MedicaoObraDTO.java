/*
 * Converts a work-measurement record from the Oxy portal client into this portal's DTO, copying
 * its scalar fields and classifying its attached files by name. The fromOxy method calls
 * isArquivoImagem twice, once per filter, so each attachment counts toward exactly one of
 * existeArquivo or existeImagem, and the two counts sum to the list size.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.MedicaoObraPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MedicaoObraDTO {

  /**
   * Case-insensitive; needs at least one character before the extension, so "foto.PNG" matches but
   * ".png" and "a.png.pdf" do not.
   */
  private static final Pattern IMAGEM_NOME_ARQUIVO_PATTERN = Pattern.compile("(?i).+\\.(jpeg|jpg|png)$");

  private UUID idOxy;
  private Long entidade;
  private Long exercicio;
  private Long idOrdemServico;
  private Long sequencia;
  private LocalDate data;
  private String aditivo;
  private String tipoAcompanhamento;
  private BigDecimal percentual;
  private BigDecimal acumulado;
  /**
   * Holds a count of non-image attachments, not a flag.
   */
  private Long existeArquivo;
  private Long existeImagem;
  private Long idAto;
  private Long idArquivo;
  private Long qtdeLaudo;
  private byte[] arquivo;
  private LocalDate dataPublicacao;
  private Long idArquivoLaudo;
  private String nomeArquivoLaudo;
  private String observacao;
  /**
   * The no-arg constructor starts this as an empty list, which fromOxy relies on when it calls
   * addAll.
   */
  private List<MedicaoObraArquivoDTO> arquivos = new ArrayList<>();

  /**
   * Expects dto.getArquivos() to be non-null, since it is streamed three times. idArquivoLaudo and
   * nomeArquivoLaudo are left unset.
   */
  public static MedicaoObraDTO fromOxy(final MedicaoObraPortalDTO dto) {
    var medicaoObraDTO = new MedicaoObraDTO();
    medicaoObraDTO.setIdOxy(dto.getIdAcompanhamento());
    medicaoObraDTO.setEntidade(dto.getEntidade());
    medicaoObraDTO.setExercicio(dto.getExercicio());
    medicaoObraDTO.setIdOrdemServico(dto.getIdOrdemServico());
    medicaoObraDTO.setSequencia(dto.getSequencia());
    medicaoObraDTO.setData(dto.getData());
    medicaoObraDTO.setAditivo(dto.getAditivo());
    medicaoObraDTO.setTipoAcompanhamento(dto.getTipoAcompanhamento());
    medicaoObraDTO.setPercentual(dto.getPercentual());
    medicaoObraDTO.setAcumulado(dto.getAcumulado());
    medicaoObraDTO.setIdAto(dto.getIdAto());
    medicaoObraDTO.setIdArquivo(dto.getIdArquivo());
    medicaoObraDTO.setQtdeLaudo(dto.getQtdeLaudo());
    medicaoObraDTO.setArquivo(dto.getArquivo());
    medicaoObraDTO.setDataPublicacao(null);
    medicaoObraDTO.setObservacao(dto.getObservacao());
    // Attachments with a null name fail isArquivoImagem, so they are counted here as non-images.
    medicaoObraDTO.setExisteArquivo(dto.getArquivos().stream()
      .filter(arquivoDTO -> !isArquivoImagem(arquivoDTO.getNomeArquivo()))
      .count());
    medicaoObraDTO.setExisteImagem(dto.getArquivos().stream()
      .filter(arquivoDTO -> isArquivoImagem(arquivoDTO.getNomeArquivo()))
      .count());

    medicaoObraDTO.getArquivos().addAll(dto.getArquivos().stream()
      .map(arquivoDTO -> MedicaoObraArquivoDTO.of(arquivoDTO.getIdArquivo(), arquivoDTO.getData(),
        arquivoDTO.getNomeArquivo()))
      .toList());

    return medicaoObraDTO;
  }

  private static boolean isArquivoImagem(final String nomeArquivo) {
    // The null check runs first so that matcher is never called on a null name.
    return Objects.nonNull(nomeArquivo) && IMAGEM_NOME_ARQUIVO_PATTERN.matcher(nomeArquivo).matches();
  }

}
