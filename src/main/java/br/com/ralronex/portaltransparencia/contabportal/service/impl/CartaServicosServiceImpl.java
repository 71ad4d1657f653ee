package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.CartaServicos;
import br.com.ralronex.portaltransparencia.contabportal.domain.CartaServicosPK;
import br.com.ralronex.portaltransparencia.contabportal.repository.CartaServicosRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.CartaServicosService;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * The portal's citizen service charter, kept in the portal's own table in both modes. The public
 * list shows only active services; the admin page lists them all.
 */
@Service
public class CartaServicosServiceImpl implements CartaServicosService {

    private final CartaServicosRepository repository;

    @Autowired
    public CartaServicosServiceImpl(CartaServicosRepository repository) {
        this.repository = repository;
    }

    /**
     * Active services of the entity whose title or description contains filtro, ignoring case. A
     * null or blank filtro keeps them all.
     */
    @Override
    public List<CartaServicos> findByEntidadeAndFiltro(Long entidade, String filtro) {
        List<CartaServicos> servicos = repository.findByIdEntidadeIdAndAtivoTrue(entidade);
        if (Objects.isNull(filtro) || filtro.isBlank()) {
            return servicos;
        }
        String termo = filtro.trim().toLowerCase(Locale.ROOT);
        return servicos.stream()
                .filter(servico -> contem(servico.getTitulo(), termo) || contem(servico.getDescricao(), termo))
                .collect(Collectors.toList());
    }

    @Override
    public Page<CartaServicos> findByEntidade(Long entidade, Pageable pageable) {
        return repository.findByIdEntidadeId(entidade, pageable);
    }

    @Override
    public CartaServicos save(CartaServicos cartaServicos) {
        return repository.save(cartaServicos);
    }

    @Override
    public CartaServicos findOne(CartaServicosPK cartaServicosPK) {
        return repository.findById(cartaServicosPK).orElse(null);
    }

    @Override
    public void remove(CartaServicos cartaServicos) {
        repository.delete(cartaServicos);
    }

    private static boolean contem(String texto, String termo) {
        return Objects.nonNull(texto) && texto.toLowerCase(Locale.ROOT).contains(termo);
    }
}
