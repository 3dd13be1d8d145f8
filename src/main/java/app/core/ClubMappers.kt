package app.core

import com.talsatro.nortevan.data.Company
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.toCompany

/** The stored companies as the screens show them. */
fun mapClubs(companies: List<DbCompany>): List<Company> = companies.map { it.toCompany() }
