/*
 * Loadable wrapper over a native floor manager that exposes its sites, facilities and levels and
 * the three layers they come from. Load calls and listeners are all forwarded to one c_2 helper,
 * which routes the core's outgoing requests back through handleRequest. The three layers are
 * resolved lazily and kept, while the site, facility and level lists are rebuilt from the core on
 * every call.
 */
package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.a.d.j;
import com.esri.arcgisruntime.a.h.c_2;
import com.esri.arcgisruntime.a.m.a_2;
import com.esri.arcgisruntime.a.m.b;
import com.esri.arcgisruntime.a.q.i0;
import com.esri.arcgisruntime.internal.jni.CoreFloorManager;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.List;

public final class FloorManager implements Loadable {

  private static final j.a_2<CoreFloorManager, FloorManager> WRAPPER_CALLBACK =
      coreFloorManager -> new FloorManager(coreFloorManager, false);

  private static final j<CoreFloorManager, FloorManager> WRAPPER_CACHE =
      new j<>(WRAPPER_CALLBACK);

  private final CoreFloorManager mCoreFloorManager;

  /**
   * Created in the constructor with this wrapper, the core manager and the request callback; every
   * Loadable method below delegates to it.
   */
  private final c_2 mLoadableInner;
  private final a_2 mRequestHandler = new a_2();
  private Layer mFacilityLayer;
  private Layer mLevelLayer;
  private Layer mSiteLayer;

  /**
   * Private, so instances come from createFromInternal through the cache, whose WRAPPER_CALLBACK
   * passes addToCache as false.
   */
  private FloorManager(CoreFloorManager coreFloorManager, boolean addToCache) {
    mCoreFloorManager = coreFloorManager;
    mLoadableInner = new c_2(this,
            coreFloorManager,
            coreRequest -> handleRequest(coreRequest));

    if (addToCache) {
      WRAPPER_CACHE.a(this, coreFloorManager);
    }
  }

  private void handleRequest(CoreRequest coreRequest) {
    // Builds the handler with null as the second argument, where GeoModel passes its portal item,
    // then hands the request and handler to mRequestHandler.
    com.esri.arcgisruntime.a.f.c_2 requestHandler = b.a(coreRequest,null);

    mRequestHandler.a(coreRequest, requestHandler);
  }

  /**
   * Returns null for a null core manager instead of consulting the cache.
   */
  public static FloorManager createFromInternal(CoreFloorManager coreFloorManager) {
    return coreFloorManager == null ? null : WRAPPER_CACHE.a(coreFloorManager);
  }

  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  public List<FloorFacility> getFacilities() {
    return i0.a(mCoreFloorManager.i());
  }

  /**
   * Converted on first call and kept; if the core returns no layer the field stays null and
   * conversion is tried again on the next call.
   */
  public Layer getFacilityLayer() {
    if (mFacilityLayer==null) {
      mFacilityLayer = com.esri.arcgisruntime.a.q.j.a(mCoreFloorManager.j());
    }
    return mFacilityLayer;
  }

  public CoreFloorManager getInternal() { return mCoreFloorManager;
  }

  public Layer getLevelLayer() {
    if (mLevelLayer == null) {
      mLevelLayer = com.esri.arcgisruntime.a.q.j.a(mCoreFloorManager.l());
    }
    return mLevelLayer;
  }

  /**
   * Each call converts the core's current list; nothing is cached here.
   */
  public List<FloorLevel> getLevels() {
    return i0.a(mCoreFloorManager.m());
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  public Layer getSiteLayer() {
    if (mSiteLayer == null) {
      mSiteLayer = com.esri.arcgisruntime.a.q.j.a(mCoreFloorManager.n());
    }
    return mSiteLayer;
  }

  public List<FloorSite> getSites() {
    return i0.a(mCoreFloorManager.o());
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable runnable) {
    return mLoadableInner.removeDoneLoadingListener(runnable);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }
}
