/*
 * Empty holder that cannot be instantiated: the private constructor blocks instances and the class
 * declares no members.
 */
package com.alroren.core.bads;

public final class ResourceIds {
    private ResourceIds() {
    }
}
