package com.melvelia.sdk.core;

/**
 * The coordinate system that the native layer reports.
 */
public final class CoordSysInfo {
}
