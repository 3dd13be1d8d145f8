package support

import android.app.Application

/** The translator (AppProvider 4): the application whose resources give the app's texts. Readers only check that it is set. */
class ApplicationServices(val application: Application)
