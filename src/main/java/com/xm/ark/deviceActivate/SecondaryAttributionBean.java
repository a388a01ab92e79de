/*
 * Holds the recall time of a secondary attribution, serializable along with the activation result.
 */
package com.xm.ark.deviceActivate;

import java.io.Serializable;

/**
 * 二次归因：召回时间
 */
public class SecondaryAttributionBean implements Serializable {

    public long reCallTime;
}
