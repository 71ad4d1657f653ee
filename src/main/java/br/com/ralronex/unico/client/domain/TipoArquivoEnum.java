package br.com.ralronex.unico.client.domain;

/**
 * What a stored file is for; it decides where the unico file storage files it.
 */
public enum TipoArquivoEnum {

	ANEXO("Anexo"),
	DOCUMENTO("Documento"),
	IMAGEM("Imagem"),
	RELATORIO("Relatório"),
	PUBLICACAO_PORTAL("Publicação do portal da transparência");

	private final String descricao;

	TipoArquivoEnum(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
