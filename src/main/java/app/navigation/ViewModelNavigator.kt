package app.navigation

/** What the app hands out as its location and navigation events source (ConstantProvider 2: NavigationHub). */
interface ViewModelNavigator
