/*
 * Stand-in for the Pangle ad SDK's file provider (an outside ad network SDK that isn't served):
 * AndroidX's FileProvider under the SDK's name. The host app declares it with the authority
 * "<package>.TTFileProvider" and the paths it may share.
 */
package com.bytedance.sdk.openadsdk;

import androidx.core.content.FileProvider;

public class TTFileProvider extends FileProvider {
}
