/*
 * Fetches the main tab list from the server and turns it into one fragment per tab. loadTabs sends
 * the request through TabsResponse, which may substitute a cached list, and then either publishes
 * the tabs or flags the empty state. A caller then passes the tabs, with an optional shortcut, to
 * createFragments. That method sorts the tabs, maps each one to a fragment and publishes the whole
 * list in fragments.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.tiger.wxshow.fragment.CallShowTabFragment
import com.tiger.wxshow.fragment.WallpaperShowFragment
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.network.RequestParams
import com.obraren.tool.utils.DebugModeUtils
import unnamed.CallbackRequest

class MainViewModel : AbstractViewModel() {
    private val lock = LoadLock()

    /**
     * Receives a copy of a non-empty tab list from loadTabs; an empty list goes to emptyState
     * instead.
     */
    val tabs: Live<List<MainTabBean>> = Live()

    /**
     * Set to true when the list is empty, when the request fails, or when the server sent no data
     * and no cache exists.
     */
    val emptyState = Live<Boolean>()

    /**
     * Holds the fragments built by createFragments, in the same sorted order as the tabs.
     */
    val fragments: Live<List<Fragment>> = Live()

    /**
     * Requests the tab list from the host picked by DebugModeUtils plus a decoded path, casting
     * the request to CallbackRequest so it can take TabsResponse.
     */
    fun loadTabs() {
        // The first lambda gets either the server list or the cached list when the server sent
        // none; the second lambda gets every failure.
        val response = TabsResponse({
            if (it != null) {
                if (it.isEmpty()) {
                    emptyState.value = true
                } else {
                    tabs.postValue(it.toMutableList())
                }
            }
        }) {
            emptyState.value = true
        }
        (RequestParams
            .createRequestWithUrl(
                RequestParams.getHost(DebugModeUtils.isDebugMode()) + StringDecoder.decode("")
            ) as CallbackRequest)
            .request(response)
    }

    /**
     * Builds exactly one fragment per tab. Any tab whose type or url yields no fragment, or whose
     * route lookup fails, gets an ErrorFragment, so positions still line up with the sorted tabs.
     */
    fun createFragments(
        shortcutParcel: ShortcutParcel?,
        tabs: List<MainTabBean>
    ) {
        val fragments = mutableListOf<Fragment>()

        // Sorting is stable, so tabs with equal index keep their server order; for example,
        // indexes 2, 0, 1 give fragments in the order 0, 1, 2.
        tabs
            .sortedWith(TabIndexComparator())
            .forEach {
                var f: Fragment? = null

                // Only types 1 and 2 are handled; any other type leaves f null, and it becomes an
                // ErrorFragment below.
                when (it.type) {
                    1 -> {
                        // A type-1 tab yields a SceneWebFragment only for id 31; other type-1 ids
                        // fall through to ErrorFragment.
                        if (it.id == 31) {
                            f = SceneWebFragment().apply {
                                setUrl(it.url)
                            }
                        }
                    }
                    2 -> {
                        // The tab url selects a built-in page, a routed page or a web page
                        when (it.url) {
                            // Each branch compares the url with a decoded constant, and the first
                            // equal one wins; routed branches can return null, which is later
                            // replaced by ErrorFragment.
                            StringDecoder.decode("") -> {
                                f = ARouter.getInstance()
                                    .build(StringDecoder.decode(""))
                                    .navigation() as Fragment?
                            }
                            StringDecoder.decode("") -> {
                                // The two CallShowTabFragment branches differ only in the
                                // isFromWallpaper flag.
                                f = CallShowTabFragment().apply {
                                    arguments = Bundle().apply {
                                        putBoolean("isFromWallpaper", false)
                                    }
                                }
                            }
                            StringDecoder.decode("") -> {
                                f = ARouter.getInstance()
                                    .build(StringDecoder.decode(""))
                                    .navigation() as Fragment?
                            }
                            StringDecoder.decode("") -> {
                                f = ARouter.getInstance()
                                    .build(StringDecoder.decode(""))
                                    .navigation() as Fragment?
                            }
                            StringDecoder.decode("") -> {
                                f = CallShowTabFragment().apply {
                                    arguments = Bundle().apply {
                                        putBoolean("isFromWallpaper", true)
                                    }
                                }
                            }
                            StringDecoder.decode("") -> {
                                // The two WallpaperShowFragment branches differ only in the fifth
                                // and sixth arguments.
                                f = WallpaperShowFragment.newInstance(
                                    StringDecoder.decode(""), 2, 56,
                                    StringDecoder.decode(""), 3, false
                                )
                            }
                            StringDecoder.decode("") -> {
                                f = WallpaperShowFragment.newInstance(
                                    StringDecoder.decode(""), 2, 56,
                                    StringDecoder.decode(""), 2, true
                                )
                            }
                            else -> when {
                                // Urls with this prefix are parsed as a router Uri; any exception
                                // from parsing or navigation yields null, which then becomes an
                                // ErrorFragment.
                                it.url?.startsWith(StringDecoder.decode("")) == true -> {
                                    f = try {
                                        ARouter.getInstance()
                                            .build(Uri.parse(it.url))
                                            .navigation() as Fragment?
                                    } catch (e: Exception) {
                                        null
                                    }
                                }

                                // Urls with either of two other prefixes load in a FakeFragment; a
                                // null url fails every prefix test and lands in the else branch.
                                it.url?.startsWith(StringDecoder.decode("")) == true ||
                                        it.url?.startsWith(StringDecoder.decode("")) == true -> {
                                    f = FakeFragment().apply {
                                        setUrl(it.url)
                                    }
                                }

                                else -> {
                                    f = ErrorFragment()
                                }
                            }
                        }
                    }
                }

                if (f != null) {
                    // Routed fragments may have no arguments yet, so a Bundle is created before
                    // the shortcut code is added.
                    if (f.arguments == null) {
                        f.arguments = Bundle()
                    }
                    // Every built fragment gets the shortcut code, or an empty string when there
                    // is no parcel or no code.
                    f.arguments?.putString(StringDecoder.decode(""), shortcutParcel?.getShortcutCode() ?: "")
                    fragments += f
                } else {
                    fragments += ErrorFragment()
                }
            }
        // Published once after the loop, replacing the previous list in a single update.
        this.fragments.value = fragments
    }


    /**
     * Orders tabs by index through compareValues, which ranks null below any value.
     */
    private class TabIndexComparator : Comparator<MainTabBean> {
        override fun compare(o1: MainTabBean, o2: MainTabBean): Int = compareValues(o1.index, o2.index)
    }
}
