package app.mapping3

// The navigation actions' shared instances, readable as plain values where this package's files
// use them in expressions (a class name alone is not a value in Kotlin).

val ChargeRefresh: app.navigation.ContractDetailsRefresh get() = app.navigation.ContractDetailsRefresh.INSTANCE
val MembershipRefresh: app.navigation.MembershipRefresh get() = app.navigation.MembershipRefresh.INSTANCE
val RefreshProducts2: app.navigation.ProductsRefresh get() = app.navigation.ProductsRefresh.INSTANCE
val RefreshReferrals: app.navigation.ReferralsRefresh get() = app.navigation.ReferralsRefresh.instance
