/*
 * Marker interface with no members, used as the per-position result of
 * IScenePageOnChangeListener.getPageInfo.
 */
package com.xm.ark.statistics.support;

public interface ScenePageInfo {

}
