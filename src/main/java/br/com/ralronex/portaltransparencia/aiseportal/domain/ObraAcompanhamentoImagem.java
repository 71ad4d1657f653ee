/*
 * JPA entity for the aise.OBRAACOMPANHAMENTOIMAGEM table that holds an image file's bytes and name
 * with its reference numbers. The fromOxy factory copies a portal DTO into a new instance.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.oxy.adm.compras.client.portal.ObraAcompanhamentoImagemPortalDTO;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "aise.OBRAACOMPANHAMENTOIMAGEM")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode(exclude = {"idOxy", "entidade", "exercicio", "idOrdemServico", "acompanhamento", "arquivo", "nomeArquivo"})
@ToString
public class ObraAcompanhamentoImagem implements EloEntity<Long> {

    @Id
    private Long id;

    // Marked transient, so idOxy is not persisted and is null on an instance loaded from the
    // database.
    @Transient
    private UUID idOxy;

    private Long entidade;

    private Long exercicio;

    private Long idOrdemServico;

    private Long acompanhamento;

    private byte[] arquivo;

    private String nomeArquivo;

    // Copies every id and reference field and the file name from the DTO, but not any file
    // content.
    public static ObraAcompanhamentoImagem fromOxy(ObraAcompanhamentoImagemPortalDTO dto){

        ObraAcompanhamentoImagem obraAcompanhamentoImagem = new ObraAcompanhamentoImagem();
        obraAcompanhamentoImagem.setIdOxy(dto.getIdOxy());
        obraAcompanhamentoImagem.setId(dto.getId());
        obraAcompanhamentoImagem.setEntidade(dto.getEntidade());
        obraAcompanhamentoImagem.setExercicio(dto.getExercicio());
        obraAcompanhamentoImagem.setIdOrdemServico(dto.getIdOrdemServico());
        obraAcompanhamentoImagem.setAcompanhamento(dto.getAcompanhamento());
        // Sets arquivo to a zero-length array instead of null, so a converted instance carries no
        // image bytes and callers get an empty array.
        obraAcompanhamentoImagem.setArquivo(new byte[0]);
        obraAcompanhamentoImagem.setNomeArquivo(dto.getNomeArquivo());

        return obraAcompanhamentoImagem;
    }
}
