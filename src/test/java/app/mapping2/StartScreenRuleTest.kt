/*
 * Checks the start-screen choice that CombinerFunction(11) makes from three flags. It runs under
 * Robolectric with a plain Application and feeds the flags in the order membership, home, login.
 */
package app.mapping2

import android.app.Application
import com.talsatro.nortevan.appmodel.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start screen rule (job 1): home wins over membership, which wins over login; no flag at all is Welcome. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartScreenRuleTest {

    /**
     * Named arguments keep the three booleans in the order apply takes them.
     */
    private fun screen(membership: Boolean, home: Boolean, login: Boolean) = CombinerFunction(11).apply(membership, home, login)

    @Test
    fun theFlagsChooseTheFirstScreenInOrder() {
        assertEquals(Screen.HOME, screen(membership = true, home = true, login = true))
        assertEquals(Screen.MEMBERSHIP, screen(membership = true, home = false, login = true))
        // Membership and home are both false, so the login flag alone decides the screen.
        assertEquals(Screen.LOGIN, screen(membership = false, home = false, login = true))
        assertEquals(Screen.WELCOME, screen(membership = false, home = false, login = false))
    }
}
