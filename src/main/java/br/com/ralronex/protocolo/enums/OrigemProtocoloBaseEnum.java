package br.com.ralronex.protocolo.enums;

/**
 * Where a protocol linked to an administrative process comes from.
 */
public enum OrigemProtocoloBaseEnum {

	PROTOCOLO,
	SEI
}
