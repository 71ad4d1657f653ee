package br.com.ralronex.almoxarifado.dto;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.FieldDefaults;

/**
 * Unit of measure of a warehouse item, as ItemDTO carries it.
 */
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class UnidadeMedidaDTO implements Serializable {

        @EqualsAndHashCode.Include
        String id;

        String descricao;
}
