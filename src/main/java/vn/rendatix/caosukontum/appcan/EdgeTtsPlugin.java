/*
 * Registers a Capacitor plugin named "EdgeTts" that declares no methods of its own.
 */
package vn.rendatix.caosukontum.appcan;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "EdgeTts")
public class EdgeTtsPlugin extends Plugin {
}
