/*
 * Maps one product ad ID to a position ID, with a visibility flag.
 */
package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.Keep;

/**
 * 产品广告ID与广告位ID的对应
 */
@Keep
public class AdProdID2PosAdIDBean {
    public String prodId;
    public String posAdId;
    /** 0 不可见 */
    public int visible = 1;
}
