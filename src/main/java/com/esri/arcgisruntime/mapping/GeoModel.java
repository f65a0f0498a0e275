package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.a.h.c_2;
import com.esri.arcgisruntime.a.m.a_2;
import com.esri.arcgisruntime.a.m.b;
import com.esri.arcgisruntime.a.q.f;
import com.esri.arcgisruntime.a.q.i0;
import com.esri.arcgisruntime.a.q.j;
import com.esri.arcgisruntime.a.q.v;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.data.TransportationNetworkDataset;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.jni.CoreGeoModel;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.floor.FloorManager;
import com.esri.arcgisruntime.mapping.floor.GeoModelFloorDefinition;
import com.esri.arcgisruntime.portal.PortalItem;

import java.util.List;

/**
 * A GeoModel contains the basemap, the operational layers, the tables and the bookmarks, along with
 * {@link LoadSettings}, which tell the loading client how content should be loaded.
 *
 * @see LoadSettings
 */
public abstract class GeoModel implements Loadable {

  /**
   * Tracks the load state of the core model and routes its outbound requests through
   * handleRequest.
   */
  private final c_2 mLoadableInner;

  private final CoreGeoModel mCoreGeoModel;

  private Item mItem;
  private GeoModelFloorDefinition mFloorDefinition;
  private final BookmarkList mBookmarks;
  private Viewpoint mInitialViewpoint;
  private final List<FeatureTable> mTables;
  private Basemap mBasemap;
  private FloorManager mFloorManager;
  private SpatialReference mSpatialReference;
  private final a_2 mRequestHandler = new a_2();
  private final LayerList mOperationalLayers;
  private LoadSettings mLoadSettings;
  private Basemap mOldBasemap;

  /**
   * Constructs an instance using a CoreGeoModel.
   */
  protected GeoModel(CoreGeoModel geoModel) {
    mCoreGeoModel = geoModel;
    // The request callback reads mItem at call time, so requests issued after setItem pick up the
    // new portal item.
    mLoadableInner = new c_2(this, mCoreGeoModel,
                                                  coreRequest -> handleRequest(coreRequest));

    // The operational layers, tables and bookmarks are wrapped once here and exist for the life of
    // the model, so their getters never return null.
    mOperationalLayers = new LayerList(geoModel.r());

    mTables = new v<>(geoModel.t());

    mBookmarks = new BookmarkList(geoModel.j());

    // Runs when loading ends whether it succeeded or not; child wrappers are built only when the
    // status is LOADED, so a failed or cancelled load leaves them uninitialized.
    mLoadableInner.a(() -> {
      // because the core has finished loading, we must now initialize everything that might be requestable
      if (getLoadStatus() == LoadStatus.LOADED) {
        // initialize all local requestable wrappers
        initializeRequestableWrappers();
        // initialize all local requestable wrapper collections
        initializeRequestableWrapperCollections();
      }
    });
  }

  /**
   * Requests are credentialed against the item only when it is a PortalItem; any other item, or
   * none, passes null.
   */
  private void handleRequest(CoreRequest coreRequest) {
    Item item = mItem;
    com.esri.arcgisruntime.a.f.c_2 requestHandler = b.a(coreRequest, item instanceof PortalItem ? (PortalItem) item : null);

    mRequestHandler.a(coreRequest, requestHandler);
  }

  /**
   * Creates an instance wrapping a CoreGeoModel. This is a low-level method for internal use only.
   *
   * @param internalGeoModel instance
   *
   * @return The new GeoModel wrapper instance
   */
  public static GeoModel createFromInternal(CoreGeoModel internalGeoModel) {
    return j.a(internalGeoModel);
  }

  /**
   * Adds a listener to receive an event notification when the GeoModel is done loading. This notifies that loading has
   * finished whether successfully or not.
   *
   * @param listener to add
   */
  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  /**
   * Adds a listener to receive an event notification when the GeoModel status changes, for example when a
   * GeoModel has loaded.
   *
   * @param listener to add
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  /**
   * Attempts to cancel loading the GeoModel.
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Returns the basemap for the GeoModel to which the operational layers are drawn. If null, then the GeoModel
   * has no basemap.
   *
   * @return geoModel basemap
   */
  public Basemap getBasemap() {
    // Lazily wraps the core basemap. If the core model has none this stays null, so a later call
    // asks the core again.
    if (mBasemap == null) {
      mBasemap = Basemap.createFromInternal(mCoreGeoModel.i());
    }
    return mBasemap;
  }

  /**
   * Returns the list of bookmarks in this GeoModel.
   *
   * @return bookmarks for this GeoModel
   */
  public BookmarkList getBookmarks() {
    return mBookmarks;
  }

  /**
   * Returns geoModel floor definition that describes floorplans in a collection of layers.
   */
  public GeoModelFloorDefinition getFloorDefinition() {
    // A floor definition set through setFloorDefinition is returned as is, without re-reading the
    // core.
    if (mFloorDefinition == null) {
      mFloorDefinition=GeoModelFloorDefinition.createFromInternal(mCoreGeoModel.k());
    }
    return mFloorDefinition;
  }

  public FloorManager getFloorManager(){
    // Cached until setFloorDefinition clears it, so the manager is rebuilt against the new
    // definition.
    if (mFloorManager == null) {
      mFloorManager = FloorManager.createFromInternal(mCoreGeoModel.l());
    }
    return mFloorManager;
  }

  /**
   * Returns the initial viewpoint for the GeoModel. If null, then the GeoModel
   * has no Viewpoint.
   *
   * @return geoModel viewpoint
   */
  public Viewpoint getInitialViewpoint() {
    if (mInitialViewpoint == null) {
      mInitialViewpoint = Viewpoint.createFromInternal(mCoreGeoModel.n());
    }
    return mInitialViewpoint;
  }

  /**
   * Returns the internal CoreGeoModel instance.
   *
   * @return a pointer to the internal CoreGeoModel instance
   */
  public CoreGeoModel getInternal() {
    return mCoreGeoModel;
  }

  /**
   * Gets the item associated with this GeoModel.
   *
   * @return the item
   */
  public Item getItem() {
    // Once setItem stores a non-null item, that instance is returned rather than a fresh wrapper
    // from the core.
    if(mItem == null) {
      mItem = j.a(mCoreGeoModel.o());
    }

    return mItem;
  }

  /**
   * An exception object with the error information that caused the GeoModel's load operation to
   * fail, otherwise `null`.
   *
   * @return the load error
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * Get the LoadSettings that tell the loading client how content should be loaded.
   *
   * @return the GeoModel LoadSettings
   */
  public LoadSettings getLoadSettings() {
    // Never null after setLoadSettings, which rejects null.
    if (mLoadSettings == null) {
      mLoadSettings = LoadSettings.createFromInternal(mCoreGeoModel.p());
    }
    return mLoadSettings;
  }

  /**
   * Returns the load status of the GeoModel.
   *
   * @return the status of loading this GeoModel
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Gets the old basemap.
   *
   * @return the old basemap.
   */
  protected Basemap getOldBasemap() {
    return mOldBasemap;
  }

  /**
   * Gets the collection of operational layers.
   *
   * @return the collection of operational layers
   */
  public LayerList getOperationalLayers() {
    return mOperationalLayers;
  }

  /**
   * Gets the GeoModel's SpatialReference.
   *
   * @return the spatial reference
   */
  public SpatialReference getSpatialReference() {
    if (mSpatialReference == null) {
      mSpatialReference = SpatialReference.createFromInternal(mCoreGeoModel.s());
    }

    return mSpatialReference;
  }

  /**
   * Gets the collection of feature tables.
   *
   * @return the collection of tables
   */
  public List<FeatureTable> getTables() {
    return mTables;
  }

  /**
   * Gets the list of transportation networks
   *
   * @return transportation networks
   */
  public List<TransportationNetworkDataset> getTransportationNetworks() {
    // Builds a new list from the core on every call; nothing is cached.
    return i0.a(mCoreGeoModel.u());
  }

  /**
   * Gets the GeoModel schema version.
   *
   * @return the version
   */
  public String getVersion() {
    return mCoreGeoModel.v();
  }

  /**
   * Called once loading has completed. Initializes all wrapper collections for
   * requestable children.
   */
  protected final void initializeRequestableWrapperCollections() {
    // initialize child wrapper collections; a model without a basemap has none to initialize
    if (mBasemap != null) {
      mBasemap.a();
    }

    mOperationalLayers.a();

    for (int i = 0; i < mTables.size(); i++) {
      FeatureTable featureTable = mTables.get(i);
    }

    // delegate to derived classes
    //
    initializeChildRequestableWrapperCollections();
  }

  /**
   * Called once loading has completed. Initializes all child wrappers for GeoModels
   * that have loaded.
   */
  protected final void initializeRequestableWrappers() {
    // initialize basemap requestable wrapper, if needed
    if (mBasemap == null) {
      // Wrapping here, rather than in getBasemap, gives the basemap a wrapper as soon as the load
      // finishes, before any caller asks for it.
      mBasemap = Basemap.createFromInternal(mCoreGeoModel.i());
    }

    // delegate to derived classes
    //
    initializeChildRequestableWrappers();
  }

  /**
   * To be implemented by deriving classes.  Initializes all child wrapper collections
   * for child data.
   */
  protected abstract void initializeChildRequestableWrapperCollections();

  /**
   * To be implemented by deriving classes.  Initializes all child wrappers for GeoModels
   * that have loaded.
   */
  protected abstract void initializeChildRequestableWrappers();

  /**
   * Loads the GeoModel. The method starts the load operation and returns immediately.
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * Removes a done loading listener.
   *
   * @param listener to remove
   * @return true if the listener was present in the collection and removed successfully; otherwise false.
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  /**
   * Removes a listener from the loadable load status changed listeners collection.
   *
   * @param listener to be removed
   * @return true if the listener was present in the collection and removed successfully; otherwise false.
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  /**
   * Retries the load operation and returns immediately, similar to {@link #loadAsync}.
   */
  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Sets a basemap on the GeoModel.
   *
   * @param basemap the geomodel basemap
   */
  public void setBasemap(Basemap basemap) {
    // Records the previous basemap before replacing it. Calling getBasemap also wraps the core
    // basemap if it was never read, so the old value is not lost as null.
    setOldBasemap(getBasemap());
    mBasemap = basemap;
    // A null basemap clears the core basemap as well.
    mCoreGeoModel.a((mBasemap == null ? null : mBasemap.getInternal()));
  }

  /**
   * Sets the floor definition for this GeoModel.
   */
  public void setFloorDefinition(GeoModelFloorDefinition geoModelFloorDefinition) {
    // The floor manager belongs to the previous definition, so it is dropped and the next
    // getFloorManager wraps the core's current one.
    this.mFloorManager = null;
    this.mFloorDefinition = geoModelFloorDefinition;
    this.mCoreGeoModel.a((geoModelFloorDefinition == null ? null : geoModelFloorDefinition.getInternal()));
  }

  /**
   * Sets the initial viewpoint for the GeoModel.
   *
   * @param initialViewpoint the geomodel initial viewpoint
   */
  public void setInitialViewpoint(Viewpoint initialViewpoint) {
    // The null check throws here, so the null branch two lines down never runs.
    f.b(initialViewpoint, "initialViewpoint");
    mInitialViewpoint = initialViewpoint;
    mCoreGeoModel.a((mInitialViewpoint == null ? null : mInitialViewpoint.getInternal()));
  }

  /**
   * Sets the item on this GeoModel.
   *
   * @param item the item
   */
  public void setItem(Item item) {
    mItem = item;
    mCoreGeoModel.a((mItem == null ? null : mItem.getInternal()));
  }

  /**
   * Set the LoadSettings that tell the loading client how content should be loaded.
   *
   * @param loadSettings to set
   */
  public void setLoadSettings(LoadSettings loadSettings) {
    // Rejects null, so calling getInternal on the next lines cannot fail.
    f.b(loadSettings, "loadSettings");
    mLoadSettings = loadSettings;
    mCoreGeoModel.a(mLoadSettings.getInternal());
  }

  /**
   * Sets the old basemap.
   *
   * @param basemap the basemap
   */
  protected void setOldBasemap(Basemap basemap) {
    mOldBasemap = basemap;
  }

  }
