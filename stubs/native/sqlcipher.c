/*
 * Stand-in for SQLCipher's native library, libsqlcipher.so, which cannot be had for the JVM that Robolectric
 * runs: an empty shared library, so that the app's System.loadLibrary("sqlcipher") finds one. The database
 * itself is opened by stubs/android/net/zetetic/database/sqlcipher/SupportOpenHelperFactory.kt.
 * tools/android_build.py compiles it into target/native, which surefire puts on java.library.path.
 */
const char sqlcipher_stand_in[] = "sqlcipher stand-in";
