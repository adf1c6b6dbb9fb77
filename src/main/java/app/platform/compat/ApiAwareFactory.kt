/*
 * Chooses what b() returns from the platform SDK level, read by reflection: below 34 it builds
 * rd.b_2(), otherwise, and when the level cannot be read, sd.a_2().
 */
package app.platform.compat

open class ApiAwareFactory : kd.a_2() {
    final override fun b(): rd.c_2 {
        val sdk = SdkVersion.sdkInt
        return when {
            sdk != null && sdk < 34 -> rd.b_2()
            else -> sd.a_2()
        }
    }

    /**
     * Hermetyczne narzędzie do odczytu wersji systemu.
     */
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val field = versionClass.getField("SDK_INT")
            (field.get(null) as? Int)
        }.getOrNull()?.takeIf { it > 0 }
    }
}
