// Stand-in for the map SDK's symbology (outside code that no registry serves): symbols keep their settings; nothing is drawn.
// Loading takes effect at once.
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.a.h.c_2;
import com.esri.arcgisruntime.concurrent.DoneFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;

public class PictureMarkerSymbol extends Symbol {
    private final BitmapDrawable image;
    private final c_2 loadable = new c_2(null, null, null);
    private float angle;

    public PictureMarkerSymbol(BitmapDrawable image) {
        this.image = image;
    }

    public static ListenableFuture<PictureMarkerSymbol> createAsync(BitmapDrawable image) {
        return new DoneFuture<>(new PictureMarkerSymbol(image));
    }

    public BitmapDrawable getImage() {
        return image;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void loadAsync() {
        loadable.loadAsync();
    }

    public void addDoneLoadingListener(Runnable listener) {
        loadable.addDoneLoadingListener(listener);
    }
}
