/*
 * Builder-created, mutable holder for one message's sender, comma-separated recipients, subject,
 * body, charset and format flags.
 */
package br.com.ralronex.core.mail.impl;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@ToString
public class MailParams {

	private String from;
	private String to;
	private String subject;
	private String content;
	private String encoding;
	private boolean multipart;
	private boolean html;

}
