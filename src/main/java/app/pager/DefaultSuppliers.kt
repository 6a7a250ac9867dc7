/*
 * Holds three shared suppliers: null, the no-op overscroll, or a fresh configuration.
 */
package app.pager

object DefaultSuppliers {
    val NULL_INVOKER: () -> Any? = { null }
    val UNIT_INVOKER: () -> Any? = { NoOpOverscroll.INSTANCE }
    val NEW_INVOKER: () -> Any? = { OverscrollConfiguration() }
}
