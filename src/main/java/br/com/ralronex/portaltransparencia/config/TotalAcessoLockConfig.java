package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.portaltransparencia.contabportal.repository.TotalAcessoRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.TotalAcessoLockService;

import lombok.RequiredArgsConstructor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

/**
 * The profiles are complementary, so exactly one lock service exists per run. Under "test" and
 * "dev" (H2, which has no LOCK TABLE statement), lockTable does nothing; elsewhere it delegates to
 * TotalAcessoRepository.lockTable.
 */
@Configuration
@RequiredArgsConstructor
public class TotalAcessoLockConfig {

    /**
     * Injected in every profile, though only the non-test bean uses it.
     */
    private final TotalAcessoRepository totalAcessoRepository;

    @Bean
    @Profile({"test", "dev"})
    public TotalAcessoLockService totalAcessoLockService(){
      return new TotalAcessoLockService(){
          @Override
          public void lockTable() {
              // Somente se não for teste irá travar a tabela
          }
      };
    }

    @Bean
    @Profile("!test & !dev")
    public TotalAcessoLockService totalAcessoLockServiceNotTest(){
        return new TotalAcessoLockService(){
            @Override
            public void lockTable() {
                totalAcessoRepository.lockTable();
            }
        };
    }

}
