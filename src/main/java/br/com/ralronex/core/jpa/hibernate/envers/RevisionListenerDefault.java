/*
 * Fills each new audit revision with the acting user and request context when Hibernate Envers
 * creates it. When Spring Security holds an authentication, the user name comes from it and
 * ContextHolder headers supply the address and client data. The web authentication details supply
 * the address only if no header did. Without authentication the revision is stamped as a local
 * system change.
 */
package br.com.ralronex.core.jpa.hibernate.envers;

import br.com.ralronex.core.web.request.ContextHolder;

import org.apache.commons.lang.StringUtils;
import org.hibernate.envers.RevisionListener;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.WebAuthenticationDetails;

public class RevisionListenerDefault implements RevisionListener {

	private static final String LOCALUSER = "SYSTEM";
	private static final String LOCALHOST = "LOCALHOST";

	@Override
	public void newRevision(Object revisionEntity) {

		// The revision entity class must implement RevisionEnvers, otherwise this cast throws
		// ClassCastException.
		RevisionEnvers revision = (RevisionEnvers) revisionEntity;

		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if(authentication!=null){
            
            revision.setUserName(authentication.getName());

            if(ContextHolder.hasHeadersValue()){
                revision.setRemoteIpAddress(ContextHolder.getHeaderValueStr("REMOTE_IP"));
                revision.setActiveView(ContextHolder.getHeaderValueStr("ACTIVE_VIEW"));
                revision.setApplication(ContextHolder.getHeaderValueStr("APPLICATION"));
                revision.setOpenedScreens(ContextHolder.getHeaderValueStr("OPENED_SCREENS"));
                revision.setOsUser(ContextHolder.getHeaderValueStr("OSUSER"));
                // With a CLIENT_ID header the name becomes user@client, so user admin with client
                // web1 is stored as admin@web1.
                if (ContextHolder.getHeaderValueStr("CLIENT_ID") != null) {
                    revision.setUserName(String.format("%s@%s", authentication.getName(), ContextHolder.getHeaderValueStr("CLIENT_ID")));
                }
            }

            if (authentication.getDetails() != null && authentication.getDetails() instanceof WebAuthenticationDetails) {
                WebAuthenticationDetails webDetails = (WebAuthenticationDetails) authentication.getDetails();
                // The header address takes priority: the web details address is used only when
                // REMOTE_IP left the field null or empty.
                if(StringUtils.isEmpty(revision.getRemoteIpAddress()))
                    revision.setRemoteIpAddress(webDetails.getRemoteAddress());
            }

        }else{
            revision.setRemoteIpAddress(LOCALHOST);
            revision.setUserName(LOCALUSER);
        }        
        
	}
}
