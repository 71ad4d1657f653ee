/*
 * Contract for revision entities that the revision listener fills with user, remote address and
 * client header data, and from which it reads the address back.
 */
package br.com.ralronex.core.jpa.hibernate.envers;

public interface RevisionEnvers {
    void setUserName(String userName);

    void setRemoteIpAddress(String remoteIpAddress);

    void setActiveView(String activeView);

    void setApplication(String application);

    void setOpenedScreens(String openedScreens);

    void setOsUser(String osUser);

    String getRemoteIpAddress();

    Number getRevisionNumber();
}
