package com.talsatro.nortevan.profile

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.edit.EditProfileActivity
import com.talsatro.nortevan.profile.edit.ProfileEditTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Job 44: the member edits first and last name and phone; the stand-in keeps them and the profile
 * shows them after the reload; an empty first name is refused by the server and its error shown.
 */
@RunWith(ServerRunner::class)
class EditProfileTest {

    @Test
    fun editsTheNameAndPhone() {
        val driver = AppDriver()
        driver.loggedInAt(Screen.PROFILE).waitFor(ProfileActivity::class)
        driver.settle(10)
        driver.click(R.id.editAccountButton).waitFor(EditProfileActivity::class)
        driver.until { field(driver, R.id.firstNameInput).value == "Anna" }
        assertEquals("+48600100200", field(driver, R.id.phoneInput).value)

        // An empty first name: the stand-in refuses it and the app shows its error.
        field(driver, R.id.firstNameInput).value = ""
        driver.click(R.id.editProfileSaveButton)
        driver.until { ShadowToast.getTextOfLatestToast() == "The first name is not valid." }
        assertEquals("Anna", ServerRunner.server.account("anna@example.com")!!["firstName"])

        field(driver, R.id.firstNameInput).value = "Ania"
        field(driver, R.id.lastNameInput).value = "Nowak"
        field(driver, R.id.phoneInput).value = "+48 600 100 300"
        driver.click(R.id.editProfileSaveButton)
        // Saved: back on the profile, which shows the new name.
        val profile = driver.waitFor(ProfileActivity::class)
        val saved = ServerRunner.server.account("anna@example.com")!!
        assertEquals(listOf("Ania", "Nowak", "+48 600 100 300"), listOf(saved["firstName"], saved["lastName"], saved["phone"]))
        driver.until { profile.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title == "Ania Nowak" }

        driver.click(R.id.editAccountButton).waitFor(EditProfileActivity::class)
        driver.until { field(driver, R.id.phoneInput).value == "+48 600 100 300" }
        assertEquals("Nowak", field(driver, R.id.lastNameInput).value)
    }

    private fun field(driver: AppDriver, id: Int) = driver.current.findViewById<ProfileEditTextInput>(id)
}
