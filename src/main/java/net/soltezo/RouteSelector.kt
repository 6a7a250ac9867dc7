package net.soltezo

import Y3.t_2
import Y3.z_2
import java.net.Proxy

/**
 * Selects the proxies through which routes to an origin server are attempted.
 *
 * @param address 地址
 * @param routeDatabase 路由数据库
 * @param call 当前的Call
 * @param eventListener 事件监听器
 */
class RouteSelector(
  val address: Y3.a_2,
  val routeDatabase: d1.a_2,
  call: c4.i_2,
  val eventListener: t_2
) {
  val call: Y3.k_2 = call

  /* State for negotiating the next proxy to use. */
  var proxies: List<Proxy> = emptyList()
  var nextProxyIndex: Int = 0

  /* Addresses for the current proxy, empty until one is chosen. */
  var addresses: List<Any> = emptyList()

  /* State for negotiating failed routes */
  val failedRoutes = ArrayList<Any>()

  init {
    val proxies: List<Proxy>
    val url: z_2 = address.i_3
    val proxy: Proxy? = address.g
    // An explicit proxy on the address wins outright; the system ProxySelector is not consulted at
    // all.
    if (proxy != null) {
      // If the user specifies a proxy, try that and only that.
      proxies = listOf(proxy)
    } else {
      val uri = url.h()
      if (uri.host == null) {
        // A URI without a host can only be reached directly.
        proxies = Z3.b_2.k(Proxy.NO_PROXY)
      } else {
        // Try each of the ProxySelector choices until one connection succeeds.
        val proxiesOrNull: List<Proxy>? = address.h
          .select(uri)

        // A null or empty selector result falls back to a direct connection, so proxies is never
        // empty and hasNext is true at least once.
        proxies = if (proxiesOrNull != null && proxiesOrNull.isNotEmpty())
          Z3.b_2.w(proxiesOrNull)
        else
          Z3.b_2.k(Proxy.NO_PROXY)
      }
    }
    this.proxies = proxies
    nextProxyIndex = 0
  }

  /** Returns true if there's another route to attempt. Every address has at least one route.  */
  operator fun hasNext(): Boolean {
    // Previously failed routes keep the selector alive after all proxies are used up, so they get
    // one more attempt at the end.
    return nextProxyIndex < proxies.size || failedRoutes.isNotEmpty() //继续判断可利用的Proxy，或者是各个Route失败的结果
  }
}
