/*
 * Output event that carries company availability info and a universal flag.
 */
package app.output

import com.talsatro.nortevan.data.CompanyAvailableInfo

data class CompanyNotActive(val companyInfo: CompanyAvailableInfo, val isUniversal: Boolean) : BaseAppOutput()
