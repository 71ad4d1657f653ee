/*
 * Registers a party's interest in a tender in local repositories, and skips the insert when the
 * same supplier has already registered for that tender. save first stamps a fixed user and derives
 * the person type from the CPF/CNPJ digits. It then looks for an existing record by email,
 * CPF/CNPJ, tender type and tender. Only when no record is found does it draw ids from the
 * repositories' getNextId calls and persist. The argument is changed in place on both paths.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.domain.InteressadoEdital;
import br.com.ralronex.portaltransparencia.comprasportal.repository.InteressadoEditalRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.InteressadoFornecedorRepository;
import br.com.ralronex.portaltransparencia.comprasportal.service.InteressadoEditalService;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.util.Objects;

public class InteressadoEditalServiceImpl implements InteressadoEditalService {

  /**
   * The CPF and CNPJ lengths count characters after masking is removed, and they decide which
   * person-type letter is set.
   */
  private static final int CPF_LENGTH = 11;
  private static final int CNPJ_LENGTH = 14;
  private static final String PESSOAFISICA = "F";
  private static final String PESSOAJURIDICA = "J";
  /**
   * This user value is written to both the tender-interest record and its supplier record on every
   * save.
   */
  private static final String USUARIO = "WEB";

  private final InteressadoEditalRepository interessadoEditalRepository;
  private final InteressadoFornecedorRepository interessadoFornecedorRepository;

  public InteressadoEditalServiceImpl(
      InteressadoEditalRepository interessadoEditalRepository,
      InteressadoFornecedorRepository interessadoFornecedorRepository) {
    this.interessadoEditalRepository = interessadoEditalRepository;
    this.interessadoFornecedorRepository = interessadoFornecedorRepository;
  }

  /**
   * Ids are assigned only when the record's own id is null. The supplier id is checked only inside
   * that branch, so a record that already has an id keeps whatever supplier id it carries.
   */
  private void setIdInteressado(InteressadoEdital interessadoEdital) {
    if (Objects.isNull(interessadoEdital.getId())) {
      interessadoEdital.setId(interessadoEditalRepository.getNextId());
      if (Objects.isNull(interessadoEdital.getInteressadoFornecedor().getId())) {
        interessadoEdital.getInteressadoFornecedor().setId(interessadoFornecedorRepository.getNextId());
      }
    }
  }

  @Override
  public InteressadoEdital save(final InteressadoEdital interessadoEdital) {
    // Runs before the duplicate check, so even a record that is already registered comes back with
    // the user and person type filled in.
    completarDadosInteressadoEdital(interessadoEdital);
    if (!interessadoEditalCadastrado(interessadoEdital)) {
      setIdInteressado(interessadoEdital);
      // The result is whatever the repository's save returns. On the duplicate path the argument
      // is returned unsaved, with no ids assigned.
      return interessadoEditalRepository.save(interessadoEdital);
    }
    return interessadoEdital;
  }

  private void completarDadosInteressadoEdital(final InteressadoEdital interessadoEdital){
    interessadoEdital.setUsuario(USUARIO);
    interessadoEdital.getInteressadoFornecedor().setUsuario(USUARIO);
    // Masking is stripped before the length test. For example, "111.222.333-44" leaves 11
    // characters and gives "F", while "11.222.333/0001-44" leaves 14 and gives "J". Any other
    // length leaves tipoPessoa as it was.
    String cpfCnpjSomenteNumero = MaskFormatterUtils.somenteNumerosELetras(interessadoEdital.getInteressadoFornecedor().getCpfCnpj());
    if (cpfCnpjSomenteNumero.length() == CPF_LENGTH) {
      interessadoEdital.getInteressadoFornecedor().setTipoPessoa(PESSOAFISICA);
    } else if (cpfCnpjSomenteNumero.length() == CNPJ_LENGTH) {
      interessadoEdital.getInteressadoFornecedor().setTipoPessoa(PESSOAJURIDICA);
    }
  }

  private boolean interessadoEditalCadastrado(final InteressadoEdital interessadoEdital) {
    return findInteressadoJaCadastrado(interessadoEdital);
  }

  /**
   * The query uses the CPF/CNPJ exactly as held on the supplier, not the digits-only copy made
   * during completion.
   */
  private boolean findInteressadoJaCadastrado(InteressadoEdital interessadoEdital) {
    InteressadoEdital interessado =
        interessadoEditalRepository.findByInteressadoFornecedorEmailAndInteressadoFornecedorCpfCnpjAndTipoLicitacaoAndLicitacao(
            interessadoEdital.getInteressadoFornecedor().getEmail(),
            interessadoEdital.getInteressadoFornecedor().getCpfCnpj(),
            interessadoEdital.getTipoLicitacao(),
            interessadoEdital.getLicitacao());

    // A match counts as registered only if it has an id, so a returned entity with a null id lets
    // the insert go ahead.
    return Objects.nonNull(interessado) && Objects.nonNull(interessado.getId());
  }
}
