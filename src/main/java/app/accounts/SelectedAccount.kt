package app.accounts

import app.navigation.AccountHolder
import com.talsatro.nortevan.data.DbAccount

/** The account the user picked in [holder], or the signed-in [account] when none is picked. */
fun selectedAccountHolder(holder: AccountHolder, account: DbAccount): Any = holder.value ?: account
