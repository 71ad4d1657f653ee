/*
 * Holds an item's fields for transfer, with Caption annotations labeling some of them. Lombok
 * generates the accessors and an equality based on id alone.
 */
package br.com.ralronex.almoxarifado.dto;

import br.com.ralronex.core.metamodel.annotation.Caption;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class ItemDTO implements Serializable {

        /**
         * Equality uses only id, so two DTOs whose ids are both null also compare equal.
         */
        @EqualsAndHashCode.Include
        String id;

        @Caption("Especificação")
        String especificacao;

        @Caption("Descrição")
        String descricao;

        /**
         * Nested DTOs take no part in equality.
         */
        ClassificacaoDTO classificacao;

        @Caption("Código numérico")
        Long codigoNumerico;

        UnidadeMedidaDTO unidadeMedida;

        @Caption("Controla Vencimento")
        String controlaVencimento;

        Boolean ativo;

        Long govCodigoClasse;

        Long govCodigoPdm;

        String govDescricaoItem;
}
