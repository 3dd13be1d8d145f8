/*
 * Exposes a company id as a boxed Long, which allows null.
 */
package app.navigation;

public interface CompanyIdHolder {
    Long getCompanyId();
}
