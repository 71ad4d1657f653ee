/*
 * Counts visits in the TotalAcesso row dated today, using LocalDate.now(). Both counting methods
 * take the lock from TotalAcessoLockService inside their transaction. They then find today's row,
 * or start a new one with an id from getNextId, increment it and save. getRelatorioAcessos only
 * reads a date range and takes no lock.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.QTotalAcesso;
import br.com.ralronex.portaltransparencia.contabportal.domain.TotalAcesso;
import br.com.ralronex.portaltransparencia.contabportal.repository.TotalAcessoRepository;

import java.time.LocalDate;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class TotalAcessoService {
    private final TotalAcessoRepository totalAcessoRepository;
    private final TotalAcessoLockService totalAcessoLockService;

    @Transactional
    public TotalAcesso getTotalAcesso() {
        // The lock is taken first, so the lookup, the possible creation and the save below all run
        // after it is held within this transaction.
        totalAcessoLockService.lockTable();

        Optional<TotalAcesso> totalAcessoOptional = totalAcessoRepository.findOne(QTotalAcesso.totalAcesso.data.eq(LocalDate.now()));

        final TotalAcesso totalAcesso;
        if (totalAcessoOptional.isPresent()) {
            totalAcesso = totalAcessoOptional.get();
        } else {
            totalAcesso = new TotalAcesso();
            totalAcesso.setId(totalAcessoRepository.getNextId());
        }

        totalAcesso.incrementa();
        totalAcessoRepository.save(totalAcesso);

        // Returns a fresh object carrying only getTotalAcessos(), not the saved daily row.
        return TotalAcesso
                .builder()
                .totalAcessos(totalAcessoRepository.getTotalAcessos())
                .build();
    }

    @Transactional
    public TotalAcesso calculateTotalAcessoDiarioOficial() {
        totalAcessoLockService.lockTable();

        final TotalAcesso totalAcesso = totalAcessoRepository
                .findByData(LocalDate.now())
                .orElseGet(() -> {
                    final TotalAcesso newTotalAcesso  = new TotalAcesso();
                    newTotalAcesso.setId(totalAcessoRepository.getNextId());
                    return newTotalAcesso;
                });

        totalAcesso.incrementaDiarioOficial();

        // Unlike getTotalAcesso, this returns the saved daily entity itself.
        return totalAcessoRepository.save(totalAcesso);
    }

    public Page<TotalAcesso> getRelatorioAcessos(LocalDate dataInicial, LocalDate dataFinal, Pageable pageable) {
        // Equal dates pass, giving a single-day report; a null for either date throws
        // NullPointerException here instead.
        if (dataInicial.isAfter(dataFinal)) {
            throw new IllegalArgumentException("Data inicial não pode ser maior que a data final");
        }
        return totalAcessoRepository.findAllByDataBetween(dataInicial, dataFinal, pageable);
    }
}
