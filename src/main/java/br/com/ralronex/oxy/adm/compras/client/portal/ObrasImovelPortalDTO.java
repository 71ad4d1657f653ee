/*
 * Describes one property tied to a work: its address, matricula and chapa, values, acquisition
 * date, baixado status and a list of dated coordinate readings.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ObrasImovelPortalDTO {

    /**
     * Three separate UUIDs: the property's own idOxy and those of its bem and obra.
     */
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
    /**
     * A boxed Boolean, so null is distinct from false.
     */
    private Boolean baixado;
    private LocalDate dataAquisicao;
    /**
     * Empty with the no-args constructor; the all-args constructor and the setter store the given
     * list, null included.
     */
    private List<ObrasImovelCoordenadasPortalDTO> coordenadas = new ArrayList<>();
}
