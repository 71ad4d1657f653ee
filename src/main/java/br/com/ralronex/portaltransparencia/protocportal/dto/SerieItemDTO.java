package br.com.ralronex.portaltransparencia.protocportal.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One point of a chart series: a label (name) and the number of requests counted for it (value).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SerieItemDTO {

    private String name;

    private Long value;

}
