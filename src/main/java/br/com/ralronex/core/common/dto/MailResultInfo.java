package br.com.ralronex.core.common.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Outcome of sending a mail: whether it was sent and, when it was not, why.
 */
@Getter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MailResultInfo {

	private boolean success;

	private String message;

	public static MailResultInfo ok() {
		return new MailResultInfo(true, null);
	}

	public static MailResultInfo fail(String message) {
		return new MailResultInfo(false, message);
	}
}
