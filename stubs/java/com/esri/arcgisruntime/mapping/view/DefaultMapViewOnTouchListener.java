// Stand-in for the map SDK's DefaultMapViewOnTouchListener (outside code that no registry serves):
// it reads gestures from the map's touches; a double tap zooms in and a scroll pans.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.esri.arcgisruntime.geometry.Point;

/**
 * Pinch and rotate gestures do nothing here, unlike in the SDK's listener.
 */
public class DefaultMapViewOnTouchListener implements View.OnTouchListener {
    protected final MapView mMapView;
    private final GestureDetector gestureDetector;

    public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
        mMapView = mapView;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onDoubleTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return DefaultMapViewOnTouchListener.this.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    /**
     * Zooms in about the map's centre, whereas the SDK's listener zooms in about the tapped point.
     */
    public boolean onDoubleTap(MotionEvent e) {
        mMapView.setViewpointCenterAsync(mMapView.getCenter(), mMapView.getMapScale() / 2);
        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        android.graphics.Point centre = mMapView.locationToScreen(mMapView.getCenter());
        Point moved = mMapView.screenToLocation(new android.graphics.Point(
                (int) (centre.x + distanceX), (int) (centre.y + distanceY)));
        mMapView.setViewpointCenterAsync(moved);
        return true;
    }
}
