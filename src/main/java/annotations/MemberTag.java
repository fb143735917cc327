/*
 * Tags fields and methods with one string, kept in class files but unreadable through runtime
 * reflection and left out of Javadoc.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface MemberTag {
	// No default is given, so every use must supply a string, as in @MemberTag("x").
	public String value();
}
