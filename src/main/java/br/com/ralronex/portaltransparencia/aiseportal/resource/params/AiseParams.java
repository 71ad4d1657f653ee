package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

/**
 * Filters of the Aise queries. EntidadeAiseService reads the portal entity through getEntidade and
 * writes the entity code of the Aise database through setEntidadeAise.
 */
public interface AiseParams {

    Long getEntidade();

    void setEntidade(Long entidade);

    Long getEntidadeAise();

    void setEntidadeAise(Long entidadeAise);

    /**
     * Filters without an exercise answer null.
     */
    default Long getExercicio() {
        return null;
    }
}
