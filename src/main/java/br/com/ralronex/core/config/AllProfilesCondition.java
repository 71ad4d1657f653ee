/*
 * Spring condition that matches only when every profile listed in the AllProfiles annotation is
 * active; with no annotation or no environment it matches.
 */
package br.com.ralronex.core.config;

import br.com.ralronex.core.annotation.AllProfiles;

import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Profiles;
import org.springframework.core.type.AnnotatedTypeMetadata;
import org.springframework.util.MultiValueMap;

public class AllProfilesCondition implements Condition {

	@SuppressWarnings("unchecked")
	@Override
	public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {

		// Each value entry is one AllProfiles occurrence holding a String array, so the loop
		// requires every profile from every occurrence.
		MultiValueMap<String, Object> attrs = metadata.getAllAnnotationAttributes(AllProfiles.class.getName());

		if (Objects.nonNull(context.getEnvironment()) && Objects.nonNull(attrs)) {

			for (Object value : (List<Object>) attrs.get("value")) {
				String[] neededProfiles = (String[]) value;

				// Example: for value {"a","b"} with only "a" active, allMatch fails and the
				// condition returns false.
				if (!Stream.of(neededProfiles).map(profile -> Profiles.of(profile))
						.allMatch(context.getEnvironment()::acceptsProfiles)) {
					return false;
				}
			}
		} else {
			return true;
		}
		return true;
	}
}
