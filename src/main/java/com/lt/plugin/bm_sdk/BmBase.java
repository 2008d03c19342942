/*
 * Abstract base that joins plugin event handling with application-init hooks and declares nothing
 * itself.
 */
package com.lt.plugin.bm_sdk;

import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.PluginEvents;

public abstract class BmBase extends PluginEvents implements IPluginApplicationInit {
}
