/*
 * Stand-in for the Mintegral SDK's file provider (an ad network SDK that isn't served). It is
 * AndroidX's FileProvider under the SDK's name; the manifest registers it for
 * "<package>.mtgFileProvider".
 */
package com.mintegral.msdk.base.utils;

import androidx.core.content.FileProvider;

public class MTGFileProvider extends FileProvider {
}
