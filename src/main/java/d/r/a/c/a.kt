package d.r.a.c

object a {
    fun a(): String = System.getProperty("youyou.server", "http://localhost:8080") + "/banner"
}
