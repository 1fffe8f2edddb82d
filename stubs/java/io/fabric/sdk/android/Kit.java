/* Stand-in for Fabric's Kit (Fabric is not served): what Fabric.with accepts. */
package io.fabric.sdk.android;

public abstract class Kit {
}
