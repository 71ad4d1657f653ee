/*
 * Supplies SMTP connection settings and sender identity, with TLS enabled unless overridden.
 */
package br.com.ralronex.core.mail;

public interface MailConfigParamsService {

	String getHost();
	
	int getPort();

	String getFrom();

	String getUserName();

	String getPassword();

	default Boolean isTLS() { return Boolean.TRUE; }

}
