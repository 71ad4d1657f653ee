/*
 * Carries one outsourced-company employee row, flattening the employee's ordem, nome, cargo and
 * lotacao with its company's supplier name and CNPJ. mapToDTO builds it from the entity using the
 * Lombok builder, and @Data adds accessors, equals, hashCode and toString.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.portaltransparencia.contabportal.domain.EmpresaTerceirizadaFuncionario;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmpresaTercerizadaFuncionarioDTO {
    private Long id;
    private Long ordem;
    private String nome;
    private String cargo;
    private String lotacao;
    private String fornecedorNome;
    private String fornecedorCnpj;

    /**
     * The supplier fields are read through getEmpresaTerceirizada().getFornecedor(), so a null
     * employee, company or supplier throws NullPointerException.
     */
    public static EmpresaTercerizadaFuncionarioDTO mapToDTO(EmpresaTerceirizadaFuncionario funcionario) {
        return EmpresaTercerizadaFuncionarioDTO
                .builder()
                .cargo(funcionario.getCargo())
                .nome(funcionario.getNome())
                .fornecedorCnpj(funcionario.getEmpresaTerceirizada().getFornecedor().getCnpj())
                .fornecedorNome(funcionario.getEmpresaTerceirizada().getFornecedor().getNome())
                .lotacao(funcionario.getLotacao())
                .ordem(funcionario.getOrdem())
                .build();
    }
}
