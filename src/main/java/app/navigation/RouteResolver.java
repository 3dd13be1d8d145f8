/*
 * A single-method contract: routeOf takes a StringResolver and returns a String.
 */
package app.navigation;

public interface RouteResolver {
   String routeOf(StringResolver resolver);
}
