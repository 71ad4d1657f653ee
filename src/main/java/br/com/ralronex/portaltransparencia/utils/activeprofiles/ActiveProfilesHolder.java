/*
 * Keeps the active profile names in a static field, filled by the environment listener, and
 * reports whether "onpremise" is among them.
 */
package br.com.ralronex.portaltransparencia.utils.activeprofiles;

import java.util.Arrays;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

public class ActiveProfilesHolder {

    private static final String SPRING_PROFILE_ON_PREMISE = "onpremise";

    @Getter
    @Setter
    private static String[] activeProfiles;

    public static boolean isOnPremise() {
        // Returns false until the listener has stored the profiles, since the array starts null.
        return Objects.nonNull(activeProfiles) && Arrays.asList(activeProfiles).contains(SPRING_PROFILE_ON_PREMISE);
    }

}
