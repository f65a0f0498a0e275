/*
 * Places a map marker on an ArcGIS graphics overlay, building its picture symbol from a network
 * URL or a Flutter asset with Glide. A symbol already cached under the icon URL in the plugin's
 * map view is reused at once. Otherwise Glide loads the image and an optional badge bitmap from
 * Flutter assets is drawn onto it. The resulting PictureMarkerSymbol is loaded and then passed to
 * plugin.addPoint on the main dispatcher. Only symbols without a badge are cached, because the
 * cache key is the icon URL alone.
 */
package com.lanvalia.lanvalia

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.lanvalia.lanvalia.bean.PointMarker
import com.lanvalia.lanvalia.utils.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import io.flutter.view.FlutterMain
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Returns right after a cache hit or after starting the Glide request; on a miss the point is
 * added later, from a Glide callback.
 */
suspend fun addPointWithIcon(
    marker: PointMarker,
    plugin: LanvaliaFlutterPlugin,
    overlay: GraphicsOverlay
) {
    var requestBuilder: RequestBuilder<Drawable> =
        Glide.with(LanvaliaFlutterPlugin.context).let { manager: RequestManager ->
            if (marker.iconSize == 0) {
                manager.asDrawable()
            } else {
                manager.asDrawable().override(marker.iconSize, marker.iconSize)
            }
        }
    // Any URL not starting with "http" is taken as a Flutter asset key and rewritten in place on
    // the marker. This runs before the cache lookup, so cache keys are the rewritten URLs.
    if (!marker.iconUrl.startsWith("http")) {
        marker.iconUrl = "file:///android_asset/" + FlutterMain.getLookupKeyForAsset(marker.iconUrl)
    }
    var bitmapTag: Bitmap? = null
    // If the badge asset can't be opened, bitmapTag stays null, and the marker is drawn and cached
    // as if no badge were set.
    if (marker.isBadge?.isNotEmpty() == true) {
        val assetManager = LanvaliaFlutterPlugin.context.assets
        try {
            assetManager.open("flutter_assets/" + marker.isBadge).use {
                bitmapTag = BitmapFactory.decodeStream(it)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    //取缓存
    val symbol = plugin.mapViewClass?.symbolAll?.let {
        // The lookup ignores the badge, so a hit returns the symbol stored under this URL even
        // when this marker asked for a badge.
        if (it.containsKey(marker.iconUrl)) {
            plugin.mapViewClass?.symbolAll?.get(marker.iconUrl)
        } else {
            null
        }
    }
    if (symbol != null) {
        plugin.addPoint(overlay, marker, symbol)
        return
    }
    requestBuilder
        .apply(GlideUtils.optionsMarker)
        .load(marker.iconUrl)
    requestBuilder
        .into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable, transition: Transition<in Drawable>?
            ) {
                // With a badge, the loaded drawable must be a BitmapDrawable so its bitmap can be
                // combined by creatAddRightTop; a null result falls back to the plain icon.
                val iconSymbol = if (bitmapTag != null) {
                    val bitmapDrawable = resource as BitmapDrawable
                    val bitmapMarker = bitmapDrawable.bitmap
                    val bitmap = plugin.creatAddRightTop(bitmapMarker, bitmapTag)
                    if (bitmap != null) {
                        // get() blocks until the symbol has been created from the drawable.
                        PictureMarkerSymbol.createAsync(
                            BitmapDrawable(
                                LanvaliaFlutterPlugin.context.resources,
                                bitmap
                            )
                        ).get()
                    } else {
                        PictureMarkerSymbol.createAsync(
                            bitmapDrawable
                        ).get()
                    }
                } else {
                    PictureMarkerSymbol.createAsync(resource as BitmapDrawable).get()
                }
                // The symbol is cached and added to the overlay only after it finishes loading.
                // addPoint is posted to the main dispatcher because the listener is not tied to
                // that thread.
                iconSymbol.apply {
                    loadAsync()
                    addDoneLoadingListener {
                        if (bitmapTag == null) {
                            plugin.mapViewClass?.symbolAll?.put(marker.iconUrl, this)
                        }
                        GlobalScope.launch(Dispatchers.Main) {
                            plugin.addPoint(overlay, marker, this@apply)
                        }
                    }
                }
            }

            //使用错误的占位图
            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A null error drawable means nothing is added for this marker.
                if (errorDrawable != null) {
                    val iconSymbol =
                        if (marker.isBadge?.isNotEmpty() == true) {
                            if (bitmapTag != null) {
                                val bitmapDrawable = errorDrawable as BitmapDrawable?
                                val bitmapMarker = bitmapDrawable!!.bitmap
                                val bitmap = plugin.creatAddRightTop(bitmapMarker, bitmapTag)
                                if (bitmap != null) {
                                    PictureMarkerSymbol.createAsync(
                                        BitmapDrawable(
                                            LanvaliaFlutterPlugin.context.resources,
                                            bitmap
                                        )
                                    ).get()
                                } else {
                                    PictureMarkerSymbol.createAsync(
                                        bitmapDrawable
                                    ).get()
                                }
                            } else {
                                PictureMarkerSymbol.createAsync(errorDrawable as BitmapDrawable?)
                                    .get()
                            }
                        } else {
                            PictureMarkerSymbol.createAsync(errorDrawable as BitmapDrawable?)
                                .get()
                        }
                    // This repeats the success path: the symbol is loaded first, then cached when
                    // it has no badge, then added on the main dispatcher.
                    iconSymbol.apply {
                        loadAsync()
                        addDoneLoadingListener {
                            if (bitmapTag == null) {
                                plugin.mapViewClass?.symbolAll?.put(marker.iconUrl, this)
                            }
                            GlobalScope.launch(Dispatchers.Main) {
                                plugin.addPoint(overlay, marker, this@apply)
                            }
                        }
                    }
                }
            }
        })
}
