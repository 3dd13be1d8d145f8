/*
 * Declares no members; it only extends IdOwner under another name.
 */
package app.navigation;

public interface Identifiable extends IdOwner {
}
