/*
 * Declares an empty interface, so implementing it adds no methods, only a type to test against.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

public interface ActionBarButtonMarker {
}
