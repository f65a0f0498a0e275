package com.melvelia.sdk.core;

/**
 * The result of activating one capability, as the native layer reports it.
 */
public final class ActivateResult {
}
