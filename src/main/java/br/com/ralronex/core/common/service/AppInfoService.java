/*
 * Contract for application context lookups: a user's information by login, and the exercício list
 * for an entity id.
 */
package br.com.ralronex.core.common.service;

import br.com.ralronex.core.common.dto.ExercicioInfo;
import br.com.ralronex.core.common.dto.UsuarioInfo;

import java.util.List;

public interface AppInfoService {

    UsuarioInfo getUserInfo(String login);

    List<ExercicioInfo> getExercicioInfoList(Long entidadeId);

}
