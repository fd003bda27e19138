/*
 * Builds the banner URL from the youyou.server system property, falling back to localhost port
 * 8080.
 */
package d.r.a.c

object Api {
    fun bannerUrl(): String = System.getProperty("youyou.server", "http://localhost:8080") + "/banner"
}
