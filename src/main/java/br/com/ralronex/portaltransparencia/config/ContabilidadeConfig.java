/*
 * Wires the contabilidade portal's services and repositories in one of two modes, chosen by the
 * ralronex.integradooxy property. When the property is "true", the ContabilidadeOxy set builds
 * implementations fed by Feign clients of other modules (contabilidade, orcamento, almoxarifado,
 * atos, unico, custos). When it is "false" or absent, the ContabilidadeSustentacao set builds
 * implementations that read through DatasourceWrapper, repositories or a shared EntityManager. A
 * third set adds a local AvaliacaoPPAService only when both integradooxy and
 * integrado-contabil-oxyorc are "false". Beans inside a set depend on each other by type; for
 * example, the exercicio, empenho and emenda report services take the set's own
 * EntidadeContabilidadeService. Spring therefore builds them in dependency order, not declaration
 * order.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.almoxarifado.client.ItemEstoqueClient;
import br.com.ralronex.almoxarifado.client.MovimentacaoClient;
import br.com.ralronex.almoxarifado.client.ORCUnidadeClient;
import br.com.ralronex.atos.client.AtosFeignClient;
import br.com.ralronex.console.client.UsuarioClient;
import br.com.ralronex.contabilidade.client.AnulacaoEmpenhoFeignClient;
import br.com.ralronex.contabilidade.client.ArquivoFeignClient;
import br.com.ralronex.contabilidade.client.ContrapartidaFeignClient;
import br.com.ralronex.contabilidade.client.ConvenioFeignClient;
import br.com.ralronex.contabilidade.client.CreditoAdicionalDotacaoFeignClient;
import br.com.ralronex.contabilidade.client.DashboardFeignClient;
import br.com.ralronex.contabilidade.client.DiariaFeignClient;
import br.com.ralronex.contabilidade.client.DiariaPrestacaoContaFeignClient;
import br.com.ralronex.contabilidade.client.DotacaoFeignClient;
import br.com.ralronex.contabilidade.client.EmLiquidacaoFeignClient;
import br.com.ralronex.contabilidade.client.EmendaParlamentarEmpenhoFeignClient;
import br.com.ralronex.contabilidade.client.EmendaParlamentarMovimentacaoFeignClient;
import br.com.ralronex.contabilidade.client.EmendaParlamentarPortalFeignClient;
import br.com.ralronex.contabilidade.client.EmendaParlamentarPortalProgramaticaFeignClient;
import br.com.ralronex.contabilidade.client.EmpenhoFeignClient;
import br.com.ralronex.contabilidade.client.EmpenhoPortalFeignClient;
import br.com.ralronex.contabilidade.client.InterferenciaFinanceiraFeignClient;
import br.com.ralronex.contabilidade.client.LiquidacaoFeignClient;
import br.com.ralronex.contabilidade.client.PagamentoFeignClient;
import br.com.ralronex.contabilidade.client.ProgramaticaPortalFeignClient;
import br.com.ralronex.contabilidade.client.RealizacaoReceitaFeignClient;
import br.com.ralronex.contabilidade.client.RenunciaReceitaContabilidadeFeignClient;
import br.com.ralronex.contabilidade.client.ReceitaFeignClient;
import br.com.ralronex.contabilidade.client.ReembolsoRessarcimentoFeignClient;
import br.com.ralronex.contabilidade.client.RetencaoLiquidacaoFeignClient;
import br.com.ralronex.contabilidade.client.RevisionFeignClient;
import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.custos.client.AlocadorCustoFeignClient;
import br.com.ralronex.orcamento.client.AudienciaPublicaFeignClient;
import br.com.ralronex.orcamento.client.CadastrosFeignClient;
import br.com.ralronex.orcamento.client.EmendaParlamentarFeignClient;
import br.com.ralronex.orcamento.client.PPAFeignClient;
import br.com.ralronex.portaltransparencia.admportal.repository.AcordoSemRecursoRepository;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.admportal.service.AcordoSemRecursoAdmService;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.admportal.service.impl.AcordoSemRecursoServiceAdmImpl;
import br.com.ralronex.portaltransparencia.admportal.service.impl.AcordoSemRecursoServiceOxyAdmImpl;
import br.com.ralronex.portaltransparencia.admportal.utils.SecurityService;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ArrecadacaoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.UltimaAtualizacaoAiseRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.UltimaAtualizacaoServidoresRepository;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.SubvencaoOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.TipoSubvencaoOxyServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.NadItemPercentualService;
import br.com.ralronex.portaltransparencia.contabportal.repository.AdiantamentoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.AudienciasPublicasRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ComprasDiretaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ConvenioRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.DashboardRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.DespesaPorNivelOxyRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.DespesaPorNivelRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.DespesaPorNivelSustentacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.DiariaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.EmendasLOARepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.EmpenhoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ExercicioRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.FornecedorAPagarRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.FornecedorRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ItemEstoqueRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.LiquidacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.MovimentacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.NivelModeloDespesaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ObjetivoEstrategicoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.PatrimonioMovimentoEmpenhoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ProgramaticaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ReceitaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ReceitaXDespesaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.RenunciaReceitaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.RepasseRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.SubvencaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.TipoSubvencaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.TipoSubvencaoService;
import br.com.ralronex.portaltransparencia.contabportal.repository.UltimaAtualizacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.AcordoSemRecursoRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.AvaliacaoPPARepositorySustentacaoImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.EntidadeContabilidadeRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.ItemEstoqueOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.ItemEstoqueRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.LiquidacaoOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.LiquidacaoSustentacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.MovimentacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.MovimentacaoRepositoryOxyImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.ObjetivoEstrategicoOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.ObjetivoEstrategicoSustentacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.ParametroRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.ReceitaOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.ReceitaSustentacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.RenunciaReceitaOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.RenunciaReceitaRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.SubvencaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.TipoSubvencaoServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.resource.CreditosAdicionaisRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.AcordoSemRecursoService;
import br.com.ralronex.portaltransparencia.contabportal.service.AdiantamentoOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.AdiantamentoService;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;
import br.com.ralronex.portaltransparencia.contabportal.service.AudienciasPublicasOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.AudienciasPublicasService;
import br.com.ralronex.portaltransparencia.contabportal.service.AudienciasPublicasSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.AvaliacaoPPAService;
import br.com.ralronex.portaltransparencia.contabportal.service.ComprasDiretaOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.ComprasDiretaService;
import br.com.ralronex.portaltransparencia.contabportal.service.ComprasDiretaSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.ConfiguracaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.ConvenioOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.ConvenioService;
import br.com.ralronex.portaltransparencia.contabportal.service.CreditosAdicionaisOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.CreditosAdicionaisSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.DashboardOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.DashboardService;
import br.com.ralronex.portaltransparencia.contabportal.service.DiariaOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.DiariaPrestacaoContaOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.DiariaPrestacaoContaService;
import br.com.ralronex.portaltransparencia.contabportal.service.DiariaService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeEmpenhoOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeEmpenhoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeEmpenhoSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeProgramaticaOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeProgramaticaService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeProgramaticaSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeReportOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeReportService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeReportSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmpenhoOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmpenhoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EmpenhoSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.ExercicioOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.ExercicioService;
import br.com.ralronex.portaltransparencia.contabportal.service.ExercicioSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorAPagarOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorAPagarService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorAPagarSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.ProgramaticaService;
import br.com.ralronex.portaltransparencia.contabportal.service.ReceitaXDespesaOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.ReceitaXDespesaService;
import br.com.ralronex.portaltransparencia.contabportal.service.ReembolsoRessarcimentoOxyServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.ReembolsoRessarcimentoService;
import br.com.ralronex.portaltransparencia.contabportal.service.ReembolsoRessarcimentoSustentacaoServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.RegistroService;
import br.com.ralronex.portaltransparencia.contabportal.service.RenunciaReceitaService;
import br.com.ralronex.portaltransparencia.contabportal.service.RepasseService;
import br.com.ralronex.portaltransparencia.contabportal.service.UltimaAtualizacaoOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.UltimaAtualizacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.VisaoCustoCubeOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.AcordoSemRecursoServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.AcordoSemRecursoServiceOxyImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.AdiantamentoSustentacaoServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.AvaliacaoPPAServiceOxyCloudImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.AvaliacaoPPAServiceSustentacaoImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.ConvenioSustentacaoServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.DashboardSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.DiariaPrestacaoContaSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.DiariaSustantacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.PassagemOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.PassagemSustentacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.ProgramaticaOxyServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.ProgramaticaSustentacaoServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.ReceitaXDespesaServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.RenunciaReceitaOxyServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.RenunciaReceitaServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.RepasseOxyServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.RepasseSustentacaoServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.UltimaAtualizacaoServiceImpl;
import br.com.ralronex.portaltransparencia.saude.service.UltimaAtualizacaoSaudeService;
import br.com.ralronex.portaltransparencia.utils.EntidadeServiceUtils;
import br.com.ralronex.portaltransparencia.utils.ExercicioParamsUtils;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.tributos.client.feign.MovimentacaoTributoFeignClient;
import br.com.ralronex.unico.client.PessoaFeignClient;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.orm.jpa.SharedEntityManagerCreator;

@Configuration
public class ContabilidadeConfig {
  /**
   * Lists two property names with havingValue "false", so both properties must be present and
   * equal "false" for this class to load. matchIfMissing keeps its default of false, so a missing
   * property disables the class. A value of "true" on integradooxy also disables it, so it never
   * runs alongside ContabilidadeOxy.
   */
  @Configuration
  @ConditionalOnProperty(value = {"ralronex.integradooxy", "ralronex.integrado-contabil-oxyorc"}, havingValue = "false")
  public static class OrcamentoSustentacao {

    // Injects the repository as its concrete class AvaliacaoPPARepositorySustentacaoImpl, so a
    // bean of that exact class must exist when this condition holds. If integradooxy is false but
    // integrado-contabil-oxyorc is missing or not "false", this file defines no
    // AvaliacaoPPAService at all.
    @Bean
    public AvaliacaoPPAService avaliacaoPPAServiceSustentacaoImpl(AvaliacaoPPARepositorySustentacaoImpl repository) {
      return new AvaliacaoPPAServiceSustentacaoImpl(repository);
    }
  }


  /**
   * Runs only when integradooxy is present and equals "true". A missing property, or the value
   * "false", leaves this class out, and beans of the same types then come from
   * ContabilidadeSustentacao.
   */
  @Configuration
  @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true")
  public static class ContabilidadeOxy {

    /**
     * Returns the concrete class CreditosAdicionaisOxyService rather than an interface. A consumer
     * that injects it by this class finds a bean only in this mode; the other mode exposes
     * CreditosAdicionaisSustentacaoService instead.
     */
    @Bean
    public CreditosAdicionaisOxyService creditosAdicionaisOxyService(CreditoAdicionalDotacaoFeignClient creditoAdicionalDotacaoFeignClient) {
      return new CreditosAdicionaisOxyService(creditoAdicionalDotacaoFeignClient);
    }

    /**
     * Has no counterpart in ContabilidadeSustentacao. This cost-cube view reads through the custos
     * module's AlocadorCustoFeignClient and exists only while integradooxy is "true".
     */
    @Bean
    public VisaoCustoCubeOxyService visaoCustoCubeOxyService(AlocadorCustoFeignClient feignClient) {
      return new VisaoCustoCubeOxyService(feignClient);
    }

    /**
     * Takes programatica data straight from ProgramaticaPortalFeignClient. In the other mode the
     * same ProgramaticaService type is backed by ProgramaticaRepository.
     */
    @Bean
    public ProgramaticaService programaticaOxyServiceImpl(
      ProgramaticaPortalFeignClient feignClient
    ) {
      return new ProgramaticaOxyServiceImpl(feignClient);
    }

    /**
     * Combines the local EntidadeRepository with the console UsuarioClient and SecurityService.
     * The resulting EntidadeContabilidadeService is injected into ExercicioOxyService,
     * EmpenhoOxyService and the emenda report and emenda empenho beans below, so Spring must build
     * this bean before any of them.
     */
    @Bean
    public EntidadeContabilidadeService entidadeContabilidadeOxyService(
      EntidadeServiceUtils entidadeUtils,
      EntidadeRepository entidadeRepository,
      UsuarioClient usuarioClient,
      SecurityService securityService
    ) {
      return new EntidadeContabilidadeOxyService(entidadeUtils, entidadeRepository, usuarioClient, securityService);
    }

    /**
     * The bean is registered under the method name as written, ExercicioOxyService with a capital
     * E. In this mode the EntidadeContabilidadeService parameter resolves to
     * entidadeContabilidadeOxyService.
     */
    @Bean
    public ExercicioService ExercicioOxyService(
            ExercicioParamsUtils exercicioUtils,
            EntidadeContabilidadeService entidadeContabilidadeService,
            ConfiguracaoService configuracaoService) {

      // The constructor takes the entidade service first and the utils second, the reverse of the
      // method's parameter list. Since the two types differ, swapping them would fail to compile
      // rather than pass the wrong object.
      return new ExercicioOxyService(entidadeContabilidadeService, exercicioUtils, configuracaoService);
    }

    /**
     * Builds despesa per level from contabilidade dotacao data and orcamento PPA data, plus the
     * local EntidadeRepository. It is declared as DespesaPorNivelRepository so callers are unaware
     * of the mode; the sustentacao version of the same interface needs only a DatasourceWrapper.
     */
    @Bean
    public DespesaPorNivelRepository despesaPorNivelInterfaceOxy(DotacaoFeignClient dotacaoFeignClient,
                                                                  PPAFeignClient ppaFeignClient,
                                                                  EntidadeRepository entidadeRepository) {
      return new DespesaPorNivelOxyRepository(dotacaoFeignClient, ppaFeignClient, entidadeRepository);
    }

    /**
     * Receita reads combine three remote sources: PPA planning, receita and realizacao de receita.
     * The bean name receitaRepositoryImpl differs from the sustentacao one, which does not matter
     * for injection by type.
     */
    @Bean
    public ReceitaRepository receitaRepositoryImpl(
      PPAFeignClient ppaFeignClient,
      ReceitaFeignClient receitaFeignClient,
      RealizacaoReceitaFeignClient realizacaoReceitaFeignClient
    ){
      return new ReceitaOxyRepositoryImpl(ppaFeignClient, receitaFeignClient, realizacaoReceitaFeignClient);
    }

    /**
     * Liquidacao needs the pagamento and retencao clients as well as the liquidacao client. The
     * same LiquidacaoFeignClient and PagamentoFeignClient beans are also passed to
     * EmpenhoOxyService below.
     */
    @Bean
    public LiquidacaoRepository liquidacaoOxyRepositoryImpl(
      PagamentoFeignClient pagamentoFeignClient,
      LiquidacaoFeignClient liquidacaoFeignClient,
      RetencaoLiquidacaoFeignClient retencaoLiquidacaoFeignClient
    ) {
      return new LiquidacaoOxyRepositoryImpl(pagamentoFeignClient, liquidacaoFeignClient, retencaoLiquidacaoFeignClient);
    }

    /**
     * This bean has the most collaborators in this mode, nine in total: empenho, anulacao,
     * liquidacao, em liquidacao, pagamento, the orcamento cadastros client (named
     * orcamentoFeignClient here), arquivos, the portal empenho client and the entidade service.
     * The constructor takes them in the same order as the parameters.
     */
    @Bean
    public EmpenhoService empenhoOxyService(
            EmpenhoFeignClient empenhoFeignClient,
            AnulacaoEmpenhoFeignClient anulacaoEmpenhoFeignClient,
            LiquidacaoFeignClient liquidacaoFeignClient,
            PagamentoFeignClient pagamentoFeignClient,
            CadastrosFeignClient orcamentoFeignClient,
            EmLiquidacaoFeignClient emLiquidacaoFeignClient,
            EntidadeContabilidadeService entidadeService,
            ArquivoFeignClient arquivoFeignClient,
            EmpenhoPortalFeignClient empenhoPortalFeignClient
    ) {
      return new EmpenhoOxyService(empenhoFeignClient, anulacaoEmpenhoFeignClient, liquidacaoFeignClient, pagamentoFeignClient, orcamentoFeignClient, emLiquidacaoFeignClient, entidadeService, arquivoFeignClient, empenhoPortalFeignClient);
    }

    /**
     * In this mode FornecedorAPagar and ComprasDireta are each built only from EmpenhoFeignClient.
     * Their sustentacao versions each have a dedicated repository instead.
     */
    @Bean
    public FornecedorAPagarService fornecedorAPagarOxyService(EmpenhoFeignClient empenhoFeignClient) {
      return new FornecedorAPagarOxyService(empenhoFeignClient);
    }

    @Bean
    public ComprasDiretaService comprasDiretaOxyService(EmpenhoFeignClient empenhoFeignClient) {
      return new ComprasDiretaOxyService(empenhoFeignClient);
    }

    /**
     * Dashboard data comes from the dotacao and receita clients plus the dedicated
     * DashboardFeignClient; the parameter is named dashboardFeingClient as it stands. The
     * sustentacao version reads everything from DashboardRepository.
     */
    @Bean
    public DashboardService dashboardOxyService(
      DotacaoFeignClient dotacaoFeignClient,
      ReceitaFeignClient receitaFeignClient,
      DashboardFeignClient dashboardFeingClient
    ) {
      return new DashboardOxyService(dotacaoFeignClient, receitaFeignClient, dashboardFeingClient);
    }

    /**
     * Built from the same DashboardFeignClient bean used by dashboardOxyService and the same
     * EmpenhoFeignClient bean used by the empenho-based services of this mode.
     */
    @Bean
    public ReceitaXDespesaService receitaXDespesaOxyService(
      DashboardFeignClient dashboardFeingClient,
      EmpenhoFeignClient empenhoFeignClient
    ) {
      return new ReceitaXDespesaOxyService(dashboardFeingClient, empenhoFeignClient);
    }

    /**
     * DiariaFeignClient feeds three beans in this mode: this one, adiantamentoOxyService and
     * passagemOxyService.
     */
    @Bean
    public DiariaService diariaOxyService(DiariaFeignClient diariaFeignClient) {
      return new DiariaOxyService(diariaFeignClient);
    }
    

    /**
     * Prestacao de contas has its own Feign client here, whereas its sustentacao counterpart is
     * built with no dependencies at all.
     */
    @Bean
    public DiariaPrestacaoContaService diariaPrestacaoContaOxyService(DiariaPrestacaoContaFeignClient diariaPrestacaoContaFeignClient) {
      return new DiariaPrestacaoContaOxyService(diariaPrestacaoContaFeignClient);
    }

    @Bean
    public AdiantamentoService adiantamentoOxyService(DiariaFeignClient diariaFeignClient) {
      return new AdiantamentoOxyService(diariaFeignClient);
    }

    /**
     * Convenios combine the atos module's AtosFeignClient with the contrapartida client.
     * AtosFeignClient is also shared with subvencaoRepository and tipoSubvencaoService in this
     * mode.
     */
    @Bean
    public ConvenioService convenioOxyService(
            AtosFeignClient atosFeignClient,
            ContrapartidaFeignClient contrapartidaFeignClient) {
      return new ConvenioOxyService(atosFeignClient, contrapartidaFeignClient);
    }

    /**
     * Needs two clients with the same simple name RevisionFeignClient, one from contabilidade and
     * one from orcamento. The contabilidade one is imported and the orcamento one is written fully
     * qualified. Spring tells them apart by their full type.
     */
    @Bean
    public UltimaAtualizacaoService ultimaAtualizacaoOxyService(
      RevisionFeignClient revisionFeignClient,
      br.com.ralronex.orcamento.client.RevisionFeignClient revisionFeignClientOrcamento
      ) {
      return new UltimaAtualizacaoOxyService(revisionFeignClient, revisionFeignClientOrcamento);
    }
    
    /**
     * Provides this mode's AvaliacaoPPAService from the dotacao and PPA clients.
     * OrcamentoSustentacao requires integradooxy to be "false", so its AvaliacaoPPAService never
     * coexists with this one.
     */
    @Bean
    public AvaliacaoPPAService avaliacaoPPAServiceOxyImpl(DotacaoFeignClient dotacaoFeignClient, PPAFeignClient ppaFeignClient) {
      return new AvaliacaoPPAServiceOxyCloudImpl(dotacaoFeignClient, ppaFeignClient);
    }

    /**
     * Built with no collaborators, unlike the sustentacao objetivoEstrategicoRepository, which
     * reads through DatasourceWrapper. Both modes use the same bean name.
     */
    @Bean
    public ObjetivoEstrategicoRepository objetivoEstrategicoRepository(){
      return new ObjetivoEstrategicoOxyRepositoryImpl();
    }

    /**
     * Repasses use the interferencia financeira client and the contabilidade RevisionFeignClient,
     * the same revision bean also given to ultimaAtualizacaoOxyService.
     */
    @Bean
    public RepasseService repasseOxyService(InterferenciaFinanceiraFeignClient feignClient, RevisionFeignClient revisionFeignClient) {
      return new RepasseOxyServiceImpl(feignClient, revisionFeignClient);
    }
    
    /**
     * The bean name audienciasPublicasService is shared with the sustentacao mode. Because only
     * one mode's condition matches, the names never clash.
     */
    @Bean
    public AudienciasPublicasService audienciasPublicasService(AudienciaPublicaFeignClient feignClient) {
      return new AudienciasPublicasOxyService(feignClient);
    }

    /**
     * Fornecedores come from the unico module's PessoaFeignClient but still receive a
     * DatasourceWrapper. This FornecedorService bean is then injected into both AcordoSemRecurso
     * beans below.
     */
    @Bean
    public FornecedorService fornecedorService(PessoaFeignClient feignClient, DatasourceWrapper datasourceWrapper) {
      return new FornecedorOxyService(feignClient, datasourceWrapper);
    }

    /**
     * Only this mode defines an EmendaParlamentarService here. It pairs the orcamento emenda
     * client with the local EloArquivoRepository.
     */
    @Bean
    public EmendaParlamentarService emendaParlamentarService(EmendaParlamentarFeignClient emendaParlamentarFeignClient, EloArquivoRepository eloArquivoRepository) {
      return new EmendaParlamentarOxyService(emendaParlamentarFeignClient, eloArquivoRepository);
    }

    /**
     * Subvencoes combine the atos and convenio clients in this mode. The sustentacao version
     * instead uses the datasource, ArquivoService and AdiantamentoRepository.
     */
    @Bean
    public SubvencaoRepository subvencaoRepository(AtosFeignClient atosFeignClient, ConvenioFeignClient convenioFeignClient) {
      return new SubvencaoOxyRepositoryImpl(atosFeignClient, convenioFeignClient);
    }

    /**
     * Returns TipoSubvencaoOxyServiceImpl as the TipoSubvencaoService type, fed only by
     * AtosFeignClient.
     */
    @Bean
    public TipoSubvencaoService tipoSubvencaoService(AtosFeignClient atosFeignClient) {
      return new TipoSubvencaoOxyServiceImpl(atosFeignClient);
    }

    /**
     * The bean name is ReembolsoRessarcimentoService, capitalised and identical to the sustentacao
     * method name, so a lookup by that name gets whichever mode is active.
     */
    @Bean
    public ReembolsoRessarcimentoService ReembolsoRessarcimentoService(ReembolsoRessarcimentoFeignClient reembolsoRessarcimentoFeignClient) {
      return new ReembolsoRessarcimentoOxyServiceImpl(reembolsoRessarcimentoFeignClient);
    }

    /**
     * Returns the concrete PassagemOxyService, not an interface. An injection point must name this
     * class or one of its supertypes to receive it. The sustentacao mode returns
     * PassagemSustentacaoService instead.
     */
    @Bean
    public PassagemOxyService passagemOxyService(DiariaFeignClient diariaFeignClient){
      return new PassagemOxyService(diariaFeignClient);
    }

    /**
     * Depends on the fornecedorService bean above and on the ArquivoContabilService and
     * AcordoSemRecursoRepository beans. The constructor takes fornecedor before arquivo, the
     * reverse of the sustentacao Adm implementation.
     */
    @Bean
    public AcordoSemRecursoAdmService AcordoSemRecursoAdmService(FornecedorService fornecedorService,
                                                                 ArquivoContabilService arquivoContabilService,
                                                                 AcordoSemRecursoRepository repository){
      return new AcordoSemRecursoServiceOxyAdmImpl(fornecedorService, arquivoContabilService, repository);
    }

    /**
     * Takes the repository by its interface and also needs the FornecedorService. The sustentacao
     * version asks for the concrete AcordoSemRecursoRepositoryImpl and no fornecedor service.
     */
    @Bean
    public AcordoSemRecursoService AcordoSemRecursoService(AcordoSemRecursoRepository repository,
                                                           FornecedorService fornecedorService){
      return new AcordoSemRecursoServiceOxyImpl(fornecedorService, repository);
    }

    /**
     * Declared with the concrete return type: renunciaReceitaService below asks for this class.
     */
    @Bean
    public RenunciaReceitaOxyRepositoryImpl renunciaReceitaOxyRepository(RenunciaReceitaContabilidadeFeignClient renunciaReceitaFeignClient,
                                                                         CadastrosFeignClient cadastrosFeignClient,
                                                                         ArrecadacaoRepository arrecadacaoRepository){
      // Combines the contabilidade renuncia client, the orcamento cadastros client and the
      // aiseportal ArrecadacaoRepository in one repository.
      return new RenunciaReceitaOxyRepositoryImpl(renunciaReceitaFeignClient, cadastrosFeignClient, arrecadacaoRepository);
    }

    /**
     * Needs a bean of the concrete class RenunciaReceitaOxyRepositoryImpl, not just any
     * RenunciaReceitaRepository: the one built by renunciaReceitaOxyRepository above.
     */
    @Bean
    public RenunciaReceitaService renunciaReceitaService(RenunciaReceitaOxyRepositoryImpl repository){
      return new RenunciaReceitaOxyServiceImpl(repository);
    }

    /**
     * Stock items and stock movements read through the almoxarifado clients in this mode.
     */
    @Bean
    public ItemEstoqueRepository itemEstoqueRepository(ItemEstoqueClient itemEstoqueClient, ORCUnidadeClient orcUnidadeClient) {
      // Passes ORCUnidadeClient along with the item client, while the movement repository below
      // needs only MovimentacaoClient. Both beans keep the same names as their sustentacao
      // counterparts.
      return new ItemEstoqueOxyRepositoryImpl(itemEstoqueClient, orcUnidadeClient);
    }

    @Bean
    public MovimentacaoRepository movimentacaoRepository(MovimentacaoClient movimentacaoClient) {
      return new MovimentacaoRepositoryOxyImpl(movimentacaoClient);
    }

    /**
     * This EmendaParlamentarContabilidadeService is the one
     * emendaParlamentarContabilidadeReportOxyService receives by interface type. It reads from the
     * portal emenda client and the emenda movimentacao client.
     */
    @Bean
    public EmendaParlamentarContabilidadeService emendaParlamentarContabilidadeOxyService(EmendaParlamentarPortalFeignClient feignClient,
                                                                                          EmendaParlamentarMovimentacaoFeignClient movimentacaoFeignClient){
      return new EmendaParlamentarContabilidadeOxyService(feignClient, movimentacaoFeignClient);
    }

    @Bean
    public EmendaParlamentarContabilidadeReportService emendaParlamentarContabilidadeReportOxyService(EmendaParlamentarContabilidadeService emendaParlamentarContabilidadeService,
                                                                                                      BaseExport baseExport,
                                                                                                      EntidadeContabilidadeService entidadeContabilidadeService){
      // The constructor takes baseExport first, then the emenda service, then the entidade
      // service, an order that differs from the method's parameters.
      return new EmendaParlamentarContabilidadeReportOxyService(baseExport, emendaParlamentarContabilidadeService, entidadeContabilidadeService);
    }

    /**
     * Programatica views of emendas come from their own portal client here; the sustentacao
     * version reuses ProgramaticaRepository.
     */
    @Bean
    public EmendaParlamentarContabilidadeProgramaticaService emendaParlamentarContabilidadeProgramaticaOxyService(EmendaParlamentarPortalProgramaticaFeignClient feignClient){
      return new EmendaParlamentarContabilidadeProgramaticaOxyService(feignClient);
    }

    /**
     * The empenho view of emendas uses its own Feign client plus BaseExport and the entidade
     * service. The sustentacao counterpart has no constructor arguments.
     */
    @Bean
    public EmendaParlamentarContabilidadeEmpenhoService emendaParlamentarContabilidadeEmpenhoOxyService(EmendaParlamentarEmpenhoFeignClient feignClient, BaseExport baseExport, EntidadeContabilidadeService entidadeService){
      return new EmendaParlamentarContabilidadeEmpenhoOxyService(feignClient, baseExport, entidadeService);
    }
  }


  /**
   * matchIfMissing = true makes this the default set. It runs when integradooxy is "false" or not
   * set at all, and is skipped when the value is "true".
   */
  @Configuration
  @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "false", matchIfMissing = true)
  public static class ContabilidadeSustentacao {
    /**
     * Reads creditos adicionais through CreditosAdicionaisRepository, which is imported from the
     * contabportal resource package. It is returned as the concrete class.
     */
    @Bean
    public CreditosAdicionaisSustentacaoService creditosAdicionaisSustentacaoService(
      CreditosAdicionaisRepository creditosAdicionaisRepository
    ) {
      return new CreditosAdicionaisSustentacaoService(creditosAdicionaisRepository);
    }

    /**
     * The same ProgramaticaRepository bean is also injected into
     * emendaParlamentarContabilidadeProgramaticaSustentacaoService further down.
     */
    @Bean
    public ProgramaticaService programaticaSustentacaoService(
      ProgramaticaRepository programaticaRepository
    ) {
      return new ProgramaticaSustentacaoServiceImpl(programaticaRepository);
    }


    /**
     * The EntidadeContabilidadeService parameter resolves to the sustentacao bean defined next.
     * This ExercicioService is in turn a dependency of empenhoSustentacaoService.
     */
    @Bean
    public ExercicioService exercicioSustentacaoService(
            ExercicioRepository exercicioRepository,
            EntidadeContabilidadeService entidadeService,
            ExercicioParamsUtils exercicioUtils) {
      return new ExercicioSustentacaoService(exercicioRepository, entidadeService, exercicioUtils);
    }

    /**
     * Uses EntidadeContabilidadeRepository, RegistroService, PortalParametroRepository and the
     * shared utils. The resulting entidade service is injected into the exercicio, liquidacao,
     * receita, empenho and emenda report beans of this mode.
     */
    @Bean
    public EntidadeContabilidadeService entidadeContabilidadeSustentacaoService(
            EntidadeContabilidadeRepository entidadeRepository,
            RegistroService registroService,
            PortalParametroRepository portalParametroRepository,
            EntidadeServiceUtils entidadeUtils
    ) {
      return new EntidadeContabilidadeSustentacaoService(
              entidadeRepository, registroService, portalParametroRepository, entidadeUtils);
    }

    /**
     * Liquidacao reads go through DatasourceWrapper. The parametro repository is requested as the
     * concrete ParametroRepositoryImpl, as are the receita and empenho beans below, so a bean of
     * that exact class must exist in this mode.
     */
    @Bean
    public LiquidacaoRepository liquidacaoSustentacaoRepositoryImpl(
            DatasourceWrapper datasourceWrapper,
            Environment environment,
            EntidadeContabilidadeService entidadeService,
            ParametroRepositoryImpl parametroContabilRepository
    ) {
      // Receives the datasource wrapper, the entidade service and the parametro repository, in
      // that order.
      return new LiquidacaoSustentacaoRepositoryImpl(datasourceWrapper, entidadeService, parametroContabilRepository);
    }

    /**
     * Needs both the concrete EntidadeContabilidadeRepositoryImpl and the
     * EntidadeContabilidadeService, along with PortalParametroService and ParametroRepositoryImpl.
     * The constructor takes them in the same order as the parameters.
     */
    @Bean
    public ReceitaRepository receitaSustentacaoRepositoryImpl(
            DatasourceWrapper dataSource,
            EntidadeContabilidadeRepositoryImpl entidadeContabilidade,
            PortalParametroService portalParametroService,
            EntidadeContabilidadeService entidadeService,
            ParametroRepositoryImpl parametroContabilRepository
    ) {
      return new ReceitaSustentacaoRepositoryImpl(
              dataSource, entidadeContabilidade, portalParametroService, entidadeService, parametroContabilRepository);
    }

    /**
     * Needs only the DatasourceWrapper, whereas the Oxy repository of the same interface needs
     * dotacao, PPA and entidade collaborators.
     */
    @Bean
    public DespesaPorNivelRepository despesaPorNivelInterfaceSustentacao(
            DatasourceWrapper dataSource
    ) {
      return new DespesaPorNivelSustentacaoRepository(dataSource);
    }

    /**
     * The service receives the exercicio service and the contabil parameter repository alongside
     * the shared EntityManager. The constructor order differs from the parameter list:
     * exercicioService comes before entityManager.
     */
    @Bean
    public EmpenhoService empenhoSustentacaoService(
            EmpenhoRepository empenhoRepository,
            NivelModeloDespesaRepository nivelModeloDespesaRepository,
            PatrimonioMovimentoEmpenhoRepository patrimonioMovRepository,
            ArquivoService arquivoService,
            EntidadeContabilidadeService entidadeService,
            NadItemPercentualService nadItemPercentualService,
            ParametroRepository parametroRepository,
            EntityManagerFactory emf,
            ExercicioService exercicioService,
            DBConfigProperties dbConfigProperties,
            ParametroRepositoryImpl parametroContabilRepository) {
      // The shared EntityManager is a thread-safe proxy: each call goes to the EntityManager bound
      // to the current transaction, or to a short-lived one that is closed after use.
      final EntityManager entityManager = SharedEntityManagerCreator.createSharedEntityManager(emf);
      // Both ParametroRepository and the concrete ParametroRepositoryImpl are passed in, as two
      // separate arguments. ExercicioService resolves to exercicioSustentacaoService and
      // EntidadeContabilidadeService to entidadeContabilidadeSustentacaoService, so both must be
      // built first.
      return new EmpenhoSustentacaoService(
              empenhoRepository, nivelModeloDespesaRepository, patrimonioMovRepository,
              arquivoService, entidadeService, nadItemPercentualService,
              parametroRepository, exercicioService, entityManager, dbConfigProperties,
              parametroContabilRepository
      );
    }


    /**
     * Uses a dedicated FornecedorAPagarRepository, unlike the Oxy version, which derives its data
     * from EmpenhoFeignClient.
     */
    @Bean
    public FornecedorAPagarService fornecedorAPagarSustencaoService(FornecedorAPagarRepository fornecedorAPagarRepository) {
      return new FornecedorAPagarSustentacaoService(fornecedorAPagarRepository);
    }

    /**
     * ArquivoService is also injected into the diaria, convenio, audiencias publicas, subvencao
     * and empenho beans of this mode.
     */
    @Bean
    public AdiantamentoService adiantamentoSustentacaoService(
            AdiantamentoRepository adiantamentoRepository,
            ArquivoService arquivoService) {
      return new AdiantamentoSustentacaoServiceImpl(adiantamentoRepository, arquivoService);
    }

    @Bean
    public ComprasDiretaService comprasDiretaSustentacaoService(ComprasDiretaRepository comprasDiretaRepository) {
      return new ComprasDiretaSustentacaoService(comprasDiretaRepository);
    }

    /**
     * The class name DiariaSustantacaoService is used as spelled. It is built from
     * DiariaRepository and ArquivoService, while the Oxy counterpart uses DiariaFeignClient.
     */
    @Bean
    public DiariaService diariaSustentacaoServicce(
      DiariaRepository diariaRepository,
      ArquivoService arquivoService) {
      return new DiariaSustantacaoService(diariaRepository, arquivoService);
    }

    /**
     * Takes no constructor arguments, so this configuration gives the implementation no repository
     * or client.
     */
    @Bean
    public DiariaPrestacaoContaService diariaPrestacaoContaSustentacaoService() {
      return new DiariaPrestacaoContaSustentacaoService();
    }

    /**
     * Dashboard data comes from a single DashboardRepository, in place of the three Feign clients
     * of the Oxy mode.
     */
    @Bean
    public DashboardService dashboardSustentacaoService(DashboardRepository repository){
      return new DashboardSustentacaoService(repository);
    }

    /**
     * Receita versus despesa rests on one ReceitaXDespesaRepository here, instead of the dashboard
     * and empenho clients of the Oxy mode.
     */
    @Bean
    public ReceitaXDespesaService receitaXDespesaServiceImpl(ReceitaXDespesaRepository receitaXDespesaRepository){
      return new ReceitaXDespesaServiceImpl(receitaXDespesaRepository);
    }

    /**
     * Convenios come from ConvenioRepository plus ArquivoService. There is no separate
     * contrapartida source as in the Oxy version.
     */
    @Bean
    public ConvenioService convenioSustentacaoServiceImpl(
      ConvenioRepository convenioRepository,
      ArquivoService arquivoService){
      return new ConvenioSustentacaoServiceImpl(convenioRepository, arquivoService);
    }

    /**
     * Brings together last-update sources for contabilidade, AISE, servidores and saude, plus
     * PortalParametroRepository. The Oxy counterpart uses two revision clients instead.
     */
    @Bean
    public UltimaAtualizacaoService ultimaAtualizacaoService(
      UltimaAtualizacaoRepository ultimaAtualizacaoRepository,
      UltimaAtualizacaoAiseRepository ultimaAtualizacaoAiseRepository,
      UltimaAtualizacaoServidoresRepository ultimaAtualizacaoServidoresRepository,
      PortalParametroRepository portalParametroRepository,
      UltimaAtualizacaoSaudeService ultimaAtualizacaoSaudeService
      ){
      return new UltimaAtualizacaoServiceImpl(ultimaAtualizacaoRepository, ultimaAtualizacaoAiseRepository, ultimaAtualizacaoServidoresRepository, portalParametroRepository, ultimaAtualizacaoSaudeService);

    }

    /**
     * Shares the bean name objetivoEstrategicoRepository with the no-argument Oxy version. This
     * one reads through DatasourceWrapper.
     */
    @Bean
    public ObjetivoEstrategicoRepository objetivoEstrategicoRepository(DatasourceWrapper datasourceWrapper){
      return new ObjetivoEstrategicoSustentacaoRepositoryImpl(datasourceWrapper);
    }

    /**
     * Repasses rely only on RepasseRepository in this mode, with no revision source.
     */
    @Bean
    public RepasseService repasseSustentacaoService(RepasseRepository repository) {
      return new RepasseSustentacaoServiceImpl(repository);
    }

    /**
     * Uses the same bean name, audienciasPublicasService, as the Oxy mode, but is built from
     * AudienciasPublicasRepository and ArquivoService.
     */
    @Bean
    public AudienciasPublicasService audienciasPublicasService(AudienciasPublicasRepository audienciasPublicasRepository, ArquivoService arquivoService) {
      return new AudienciasPublicasSustentacaoService(audienciasPublicasRepository, arquivoService);
    }

    /**
     * This repository-backed FornecedorService is the one both AcordoSemRecurso beans of this mode
     * receive.
     */
    @Bean
    public FornecedorService fornecedorService(FornecedorRepository repository) {
      return new FornecedorSustentacaoService(repository);
    }
    
    /**
     * In this mode renuncias read from the local datasource and also from the tributos Feign
     * client. Declared with the concrete return type, which renunciaReceitaService asks for.
     */
    @Bean
    public RenunciaReceitaRepositoryImpl renunciaReceitaRepository(DatasourceWrapper datasourceWrapper,
                                                               MovimentacaoTributoFeignClient movimentacaoTributoFeignClient) {
      return new RenunciaReceitaRepositoryImpl(datasourceWrapper, movimentacaoTributoFeignClient);
    }
    
    /**
     * Subvencoes rely on AdiantamentoRepository and ArquivoService as well as the datasource,
     * while the Oxy version uses the atos and convenio clients.
     */
    @Bean
    public SubvencaoRepository subvencaoRepository(DatasourceWrapper datasourceWrapper, ArquivoService arquivoService, AdiantamentoRepository adiantamentoRepository) {
      return new SubvencaoRepositoryImpl(datasourceWrapper, arquivoService, adiantamentoRepository);
    }

    /**
     * TipoSubvencaoServiceImpl reads from TipoSubvencaoRepository here, in place of
     * AtosFeignClient.
     */
    @Bean
    public TipoSubvencaoService tipoSubvencaoService(TipoSubvencaoRepository tipoSubvencaoRepository) {
      return new TipoSubvencaoServiceImpl(tipoSubvencaoRepository);
    }

    /**
     * Has no dependencies. Its bean name, ReembolsoRessarcimentoService, matches the Oxy method,
     * so lookups by name work in either mode.
     */
    @Bean
    public ReembolsoRessarcimentoService ReembolsoRessarcimentoService() {
      return new ReembolsoRessarcimentoSustentacaoServiceImpl();
    }

    /**
     * Returns the concrete PassagemSustentacaoService with no dependencies. Injection points typed
     * as PassagemOxyService find no bean in this mode.
     */
    @Bean
    public PassagemSustentacaoService passagemSustentacaoService() {
      return new PassagemSustentacaoService();
    }

    /**
     * The constructor receives the arquivo service first, then fornecedor, then the repository,
     * swapping the first two relative to the Oxy Adm implementation.
     */
    @Bean
    public AcordoSemRecursoAdmService AcordoSemRecursoAdmService(ArquivoContabilService arquivoService,
                                                                 FornecedorService fornecedorService,
                                                                 AcordoSemRecursoRepository repository){
      return new AcordoSemRecursoServiceAdmImpl(arquivoService, fornecedorService, repository);
    }

    /**
     * Asks for the concrete AcordoSemRecursoRepositoryImpl and no FornecedorService, unlike the
     * Oxy version, so a bean of that exact class must exist.
     */
    @Bean
    public AcordoSemRecursoService AcordoSemRecursoService(AcordoSemRecursoRepositoryImpl acordoSemRecursoRepository){
      return new AcordoSemRecursoServiceImpl(acordoSemRecursoRepository);
    }

    /**
     * Receives the concrete RenunciaReceitaRepositoryImpl produced by renunciaReceitaRepository
     * above, mirroring how the Oxy renuncia service takes its concrete repository.
     */
    @Bean
    public RenunciaReceitaService renunciaReceitaService(RenunciaReceitaRepositoryImpl repository){
      return new RenunciaReceitaServiceImpl(repository);
    }

    /**
     * Stock items and stock movements read from the local datasource in this mode.
     */
    @Bean
    public ItemEstoqueRepository itemEstoqueRepository(DatasourceWrapper datasourceWrapper) {
      // Keeps the bean name itemEstoqueRepository used in both modes, so consumers need no change
      // when the property flips.
      return new ItemEstoqueRepositoryImpl(datasourceWrapper);
    }

    /**
     * Movements read through the same DatasourceWrapper as the item repository, instead of
     * MovimentacaoClient.
     */
    @Bean
    public MovimentacaoRepository movimentacaoRepository(DatasourceWrapper datasourceWrapper) {
      return new MovimentacaoRepositoryImpl(datasourceWrapper);
    }

    /**
     * Takes the EmendaParlamentarContabilidadeService built by
     * emendaParlamentarContabilidadeSustentacaoService further down. Declaration order does not
     * matter, because Spring resolves the dependency by type.
     */
    @Bean
    public EmendaParlamentarContabilidadeReportService emendaParlamentarContabilidadeReportSustentacaoService(BaseExport baseExport,
                                                                                                              EmendaParlamentarContabilidadeService service,
                                                                                                              EntidadeContabilidadeService entidadeService){
      return new EmendaParlamentarContabilidadeReportSustentacaoService(baseExport, service, entidadeService);
    }

    /**
     * Reuses the ProgramaticaRepository bean that also backs programaticaSustentacaoService.
     */
    @Bean
    public EmendaParlamentarContabilidadeProgramaticaService emendaParlamentarContabilidadeProgramaticaSustentacaoService(ProgramaticaRepository programaticaRepository){
      return new EmendaParlamentarContabilidadeProgramaticaSustentacaoService(programaticaRepository);
    }

    /**
     * Emendas come from EmendasLOARepository in this mode, in place of the two emenda Feign
     * clients.
     */
    @Bean
    public EmendaParlamentarContabilidadeService emendaParlamentarContabilidadeSustentacaoService(EmendasLOARepository emendasLOARepository) {
      return new EmendaParlamentarContabilidadeSustentacaoService(emendasLOARepository);
    }

    /**
     * Built with no constructor arguments, unlike the Oxy version, which takes a Feign client,
     * BaseExport and the entidade service.
     */
    @Bean
    public EmendaParlamentarContabilidadeEmpenhoService emendaParlamentarContabilidadeEmpenhoSustentacaoService(){
      return new EmendaParlamentarContabilidadeEmpenhoSustentacaoService();
    }
  }
}
